/* Stand-in for the internal class p5.j_2 (Firebase Crashlytics' crash handler under R8's names, not public): only the members this app's copies use. */
package p5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class j_2 {
    public final Controller e = new Controller();

    /** The controller: its report manager m and its settings holder e. */
    public static class Controller {
        public final Reports m = new Reports();
        public final Holder e = new Holder();
    }

    public static class Reports {
        /** Sends reports; there are none here. */
        public Task<Void> g(Object settings, Executor executor) {
            return Tasks.forResult(null);
        }
    }

    public static class Holder {
        public Object a;
    }
}
