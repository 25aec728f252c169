package app.paging

import T8.k
import kotlinx.coroutines.yield

/**
 * Forwards each load state to [upstream]. While the owner's flag is set, it first yields and
 * then waits until the flag is cleared.
 */
class LoadStateCollector(val upstream: T8.i<CombinedLoadStates>, val owner: LoadStateHolder) :
    T8.i<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (owner.flow.g() as Boolean) {
            // Yielding gives other coroutines a turn before the wait starts.
            yield()
            // Suspend until the flag is cleared.
            owner.flow.k { flagSet: Boolean -> !flagSet }
        }

        // Values go out in order, so one held back by the flag also holds back every later one.
        upstream.emit(value)
    }
}
