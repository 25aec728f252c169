/* Stand-in for a camera library's internal preview thread handler (under the name this app gives it; not served here): only the members this app calls. */
package app.camera;

import android.os.Handler;

/** Its preview thread's handler; no camera exists here, so there is none. */
public class PreviewHandler {
    public static void ensureInitialized(PreviewHandler handler) {
    }

    public static Handler handlerOf(PreviewHandler handler) {
        return null;
    }
}
