/* Stand-in for ML Kit's internal segmentation model holder (under the name this app gives it; ML Kit is not served here): only the members this app uses. */
package app.ml;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzoa;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The loaded detector, its use count and state; report logs an ML Kit event (nowhere, here). */
public class SegmentationModelHandle {
    public final AtomicInteger refCount = new AtomicInteger();
    public final AtomicBoolean busy = new AtomicBoolean();
    public AutoCloseable detector;
    public boolean closed;

    public void report(zzoa event) {
    }
}
