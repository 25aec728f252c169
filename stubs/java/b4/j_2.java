/* Stand-in for Google datatransport's internal WorkInitializer (b4.j_2, not served here): only the members this app calls. */
package b4;

public class j_2 {
    /** The event store. */
    public Object b;
    /** The work scheduler. */
    public final Scheduler c = new Scheduler();

    public static class Scheduler {
        public void a(Object transportContext, int attempt, boolean force) {
        }
    }
}
