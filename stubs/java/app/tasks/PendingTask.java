/* Stand-in for a library-internal callable task with its completion source (under the name this app gives it; not served here): only the members this app uses. */
package app.tasks;

/** source is completed with the callable's result; fail reports an error. */
public class PendingTask {
    public final Source source = new Source();

    public void fail(Exception e) {
    }

    /** The task's outcome, settable once. */
    public static class Source {
        private boolean done;

        public synchronized boolean trySetResult(Object result) {
            if (done) return false;
            done = true;
            return true;
        }

        public synchronized boolean cancel() {
            if (done) return false;
            done = true;
            return true;
        }
    }
}
