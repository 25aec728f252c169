/* Stand-in for AndroidX Paging's internal load-state dispatcher (not served here): the flag flow, the listeners and the main-thread runnable the app's copies read. */
package app.paging;

import android.os.Handler;
import android.os.Looper;
import app.runnables.ValueRunnable;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class LoadStateHolder {
    /** True while load-state updates must be held back. */
    public final MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(false);
    public final CopyOnWriteArrayList<Function1<CombinedLoadStates, Unit>> listeners = new CopyOnWriteArrayList<>();
    public final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public final ValueRunnable listenerRunnable = new ValueRunnable();
}
