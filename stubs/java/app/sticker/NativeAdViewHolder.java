/* Stand-in for a library-internal phantom reference that tracks native resources (under the name this app gives it, app.sticker.NativeAdViewHolder; not served here): only the members this app uses. */
package app.sticker;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Enqueued once its referent is gone; owners is the set that keeps it reachable until then. */
public class NativeAdViewHolder extends PhantomReference<Object> {
    public final Set<Object> owners;

    public NativeAdViewHolder(Object referent, ReferenceQueue<Object> queue, Set<Object> owners) {
        super(referent, queue);
        this.owners = owners;
    }
}
