package app.paging

/**
 * Collects [flow], passing every value through a [LoadStateCollector] into the given collector.
 */
class CollectLoadStatesSuspend(
    val flow: kotlinx.coroutines.flow.Flow<CombinedLoadStates>,
    val owner: LoadStateHolder
) {
    /**
     * Each call wraps the downstream anew, so every collection checks the flag.
     */
    suspend operator fun invoke(downstream: kotlinx.coroutines.flow.FlowCollector<CombinedLoadStates>) {
        flow.collect(LoadStateCollector(downstream, owner))
    }
}
