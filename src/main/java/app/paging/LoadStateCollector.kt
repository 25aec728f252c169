package app.paging

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

/**
 * Forwards each load state to [upstream]. While the owner's flag is set, it first yields and
 * then waits until the flag is cleared.
 */
class LoadStateCollector(val upstream: kotlinx.coroutines.flow.FlowCollector<CombinedLoadStates>, val owner: LoadStateHolder) :
    kotlinx.coroutines.flow.FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (owner.flow.value as Boolean) {
            // Yielding gives other coroutines a turn before the wait starts.
            yield()
            // Suspend until the flag is cleared.
            owner.flow.first { flagSet: Boolean -> !flagSet }
        }

        // Values go out in order, so one held back by the flag also holds back every later one.
        upstream.emit(value)
    }
}
