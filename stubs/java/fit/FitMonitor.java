/* Stand-in for an ad SDK's internal webview-pool health monitor, named here fit.FitMonitor (fit.FitMonitor, not served here): only the members this app calls. */
package fit;

import android.os.Handler;
import android.os.Looper;


import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FitMonitor {
    public static final AtomicInteger positiveCount = new AtomicInteger();
    public static final AtomicInteger negativeCount = new AtomicInteger();
    public static final AtomicInteger errorCount = new AtomicInteger();
    /** The size changes waiting to be judged, by pool key. */
    public static final LinkedHashMap<String, Integer> pendingDeltas = new LinkedHashMap<>();
    public static final kotlin.Lazy<Handler> handler = kotlin.LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public static Runnable statsRunnable = () -> { };
    public static Runnable cleanupRunnable = () -> { };

    /** Changes the size of the pool key by delta. */
    public static void adjust(String key, int delta) {
    }
}
