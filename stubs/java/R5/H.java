/* Stand-in for Firebase Messaging's internal WithinAppServiceConnection.BindRequest (R5.H, not served here): only the members this app calls. */
package R5;

import com.google.android.gms.tasks.TaskCompletionSource;


public class H {
    public final TaskCompletionSource<Object> b = new TaskCompletionSource<>();
}
