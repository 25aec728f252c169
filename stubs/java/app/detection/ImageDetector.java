/* Stand-in for ML Kit's detector base (MobileVisionBase; ML Kit is not served here): the state the app reads to
   submit a detection, and the detection itself, done by subclasses. */
package app.detection;

import app.imaging.BitmapImage;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.Closeable;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImageDetector implements Closeable {
    /** Runs a detection on an executor and gives its outcome as a Task. */
    public static class TaskRunner {
        public Task<Object> submit(Executor executor, Callable<?> callable, CancellationToken token) {
            TaskCompletionSource<Object> source = new TaskCompletionSource<>(token);
            executor.execute(() -> {
                try {
                    source.trySetResult(callable.call());
                } catch (Exception e) {
                    source.trySetException(e);
                }
            });
            return source.getTask();
        }
    }

    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final TaskRunner taskRunner = new TaskRunner();
    public final Executor executor;
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();

    protected ImageDetector(Executor executor) {
        this.executor = executor;
    }

    /** The detection result for image (runs on the executor). */
    public abstract Object detect(BitmapImage image);

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            cancellationTokenSource.cancel();
        }
    }
}
