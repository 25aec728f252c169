/* Stand-in for the internal class p5.l_2 (Firebase Crashlytics' report helper under R8's names, not public): only the members this app's copies use. */
package p5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class l_2 {
    private l_2() {}

    /** Logs analytics for pending reports; there are none here. */
    public static Task<Void> a(j_2.Controller controller) {
        return Tasks.forResult(null);
    }
}
