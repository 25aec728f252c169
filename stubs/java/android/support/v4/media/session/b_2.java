/* Stand-in for the internal class android.support.v4.media.session.b_2 (R8 put Firebase Messaging and FFmpegKit helpers under this name; neither served): only the members this app calls. */
package android.support.v4.media.session;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** The topics-subscriber task; it never completes here. */
    @SuppressWarnings("rawtypes")
    public final Task h = new TaskCompletionSource<Object>().getTask();

    /** The messaging instance. */
    public static b_2 g() {
        return INSTANCE;
    }

    /** Runs an FFmpeg command asynchronously; nothing runs here and the callback is not called. */
    public static void e(String command, Object callback) {
    }
}
