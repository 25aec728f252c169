/* Stand-in for a library's internal result sink (not served here): completes with a value. */
package jobs;

public interface ResultSink {
    boolean complete(Object value);
}
