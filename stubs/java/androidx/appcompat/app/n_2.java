/* Stand-in for AppCompat internal class androidx.appcompat.app.n_2 (serial executor of the compat delegate, not public): only the members this app calls. */
package androidx.appcompat.app;

public class n_2 {
    /** Schedules the next queued task; nothing is queued here. */
    public void a() {
    }
}
