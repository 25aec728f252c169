package app.paging

/**
 * Accepts one load state update per arming of [consumed]; throws if it was not armed.
 */
class ConsumableListener : Function1<CombinedLoadStates, Unit> {

    @JvmField
    var consumed = false

    override fun invoke(loadStates: CombinedLoadStates) {
        if (!consumed) throw NullPointerException()
        // Disarms after each accepted update, so a second call without rearming throws.
        consumed = false
    }
}
