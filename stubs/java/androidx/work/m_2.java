/* Stand-in for WorkManager internal class androidx.work.m_2 (a job-backed future, not public): only the members this app calls. */
package androidx.work;

public class m_2 {
    /** The settable future behind the job. */
    public final Future a = new Future();

    /** Stand-in for the settable future: only the members this app calls. */
    public static class Future {
        private boolean done;

        public boolean isDone() {
            return done;
        }

        public boolean cancel(boolean mayInterrupt) {
            done = true;
            return true;
        }

        /** Sets the failure. */
        public boolean j(Throwable failure) {
            done = true;
            return true;
        }
    }
}
