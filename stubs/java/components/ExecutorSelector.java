/* Stand-in for ML Kit's executor selector component (ML Kit is not served here): gives the executor detections run on. */
package components;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public class ExecutorSelector {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "segmenter");
        thread.setDaemon(true);
        return thread;
    });

    /** A background executor. */
    public final Supplier<Executor> executorProvider = () -> WORKER;
}
