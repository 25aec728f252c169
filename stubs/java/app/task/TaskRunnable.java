/* Stand-in for Fresco's internal data-source notification runnable (not public; the app's copy names it app.task.TaskRunnable): tells one subscriber about its data source. */
package app.task;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

public class TaskRunnable implements Runnable {
    private final Object source;
    private final boolean failed;
    private final Object subscriber;
    private final int kind;

    public TaskRunnable(Object source, boolean failed, Object subscriber, int kind) {
        this.source = source;
        this.failed = failed;
        this.subscriber = subscriber;
        this.kind = kind;
    }

    /** Kind 21 reports progress; others report a failure or a new result. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        if (!(subscriber instanceof DataSubscriber) || !(source instanceof DataSource)) return;
        DataSubscriber s = (DataSubscriber) subscriber;
        DataSource d = (DataSource) source;
        if (kind == 21) s.onProgressUpdate(d);
        else if (failed) s.onFailure(d);
        else s.onNewResult(d);
    }
}
