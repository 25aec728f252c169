/* Stand-in for Google datatransport's internal Logging helper (X2.a_2, not served here): only the members this app calls. */
package X2;

import android.util.Log;


public class a_2 {
    /** The log tag for name. */
    public static String r(String name) {
        return "TRuntime." + name;
    }

    public static void l(String name, String message, Throwable error) {
        Log.e(r(name), message, error);
    }

    public static void j(String name, String format, Object arg) {
        Log.d(r(name), String.format(format, arg));
    }
}
