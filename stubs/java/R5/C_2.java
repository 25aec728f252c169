/* Stand-in for Firebase Messaging's internal TopicsSubscriber (R5.C_2, not served here): only the members this app calls. */
package R5;

import com.google.android.gms.tasks.TaskCompletionSource;


public class C_2 {
    /** The pending operations store. */
    public final A_2 h = new A_2();

    /** Registers source to complete when operation is done. */
    public void a(z_2 operation, TaskCompletionSource<Object> source) {
    }

    /** Starts syncing the pending operations; the stand-in has no server. */
    public void h() {
    }
}
