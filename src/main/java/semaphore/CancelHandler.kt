/*
 * On cancellation with kind 0, the owning SemaphoreImpl is resumed with null. Any other kind also
 * clears its atomically updated field first.
 */
package semaphore

internal class CancelHandler(private val owner: SemaphoreImpl, private val waiter: Waiter, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable): Unit = when (kind) {
        0 -> owner.resume(null)
        else -> {
            // Clear the owner's atomically updated field before resuming
            SemaphoreImpl.fieldUpdater.set(owner, null)
            owner.resume(null)
        }
    }
}
