/* Stand-in for a job library's internal job runner (not served here): keeps what it was built with; it runs nothing by itself. */
package jobs;

import java.util.concurrent.ExecutorService;

public class TaskRunner {
    public final TaskSettings settings;
    public final Object data;
    public final RetryPolicy retryPolicy;
    public final Object extras;
    public final Object listener;
    public final ExecutorService executor;

    public TaskRunner(TaskSettings settings, Object data, RetryPolicy retryPolicy, Object extras, Object listener,
            ExecutorService executor) {
        this.settings = settings;
        this.data = data;
        this.retryPolicy = retryPolicy;
        this.extras = extras;
        this.listener = listener;
        this.executor = executor;
    }
}
