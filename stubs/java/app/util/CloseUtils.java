/* Stand-in for Firebase Crashlytics' internal CommonUtils, named here app.util.CloseUtils (app.util.CloseUtils, not served here): only the members this app calls. */
package app.util;

import java.io.Closeable;


public class CloseUtils {
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                android.util.Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
