package app.paging

/**
 * Collects [flow], passing every value through a [LoadStateCollector] into the given collector.
 */
class CollectLoadStatesSuspend(
    val flow: T8.h_2<CombinedLoadStates>,
    val owner: LoadStateHolder
) {
    /**
     * Each call wraps the downstream anew, so every collection checks the flag.
     */
    suspend operator fun invoke(downstream: T8.i<CombinedLoadStates>) {
        flow.collect(LoadStateCollector(downstream, owner))
    }
}
