/* Stand-in for Firebase Messaging's internal intent-processing request (under the name this app gives it; the library is not served here): only the members this app uses. */
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** An intent handed to the messaging service, and the task completed when it has been handled. */
public class IntentTask {
    public final Intent intent;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<Void>();

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
