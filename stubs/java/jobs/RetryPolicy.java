/* Stand-in for a job library's internal retry timing (not served here). */
package jobs;

public class RetryPolicy {
    public final long delayMillis;
    public final long intervalMillis;
    public final long timeoutMillis;

    public RetryPolicy(long delayMillis, long intervalMillis, long timeoutMillis) {
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
    }
}
