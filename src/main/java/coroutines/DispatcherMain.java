package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** The app-wide scope on the main thread, for work that outlives a screen. */
public final class DispatcherMain implements kotlinx.coroutines.CoroutineScope {
    public static final DispatcherMain INSTANCE = new DispatcherMain();

    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    private DispatcherMain() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
