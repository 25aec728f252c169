/* Stand-in for kotlinx.coroutines' internal kotlinx.coroutines.sync.SemaphoreImpl (not public): the atomically updated field and resume() the app's cancel handler uses. */
package semaphore;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class SemaphoreImpl {
    public volatile Object owner;
    public static final AtomicReferenceFieldUpdater<SemaphoreImpl, Object> fieldUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreImpl.class, Object.class, "owner");

    /** Hands a permit back; this stand-in keeps no permits. */
    public void resume(Object value) {}
}
