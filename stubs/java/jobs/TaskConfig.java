/* Stand-in for a job library's internal job configuration (not served here): the values a runner is built from. */
package jobs;

public class TaskConfig {
    public Object id;
    public Object type;
    public Object name;
    public Object listener;
    public Object data;
    public Object extras;
    public long delayMillis;
    public long intervalMillis;
    public long timeoutMillis;
}
