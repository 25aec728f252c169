/* Stand-in for Fresco's FLog default logging delegate, named here logging.LogWriter (logging.LogWriter, not served here): only the members this app calls. */
package logging;

public class LogWriter {
    public static void println(int priority, String tag, String message) {
        android.util.Log.println(priority, tag, message);
    }
}
