/* Stand-in for Fresco's FLog, named here logging.Logger (logging.Logger, not served here): only the members this app calls. */
package logging;

public class Logger {
    public static final Delegate delegate = new Delegate();

    public static class Delegate {
        public boolean isLoggable(int level) {
            return android.util.Log.isLoggable("Fresco", level);
        }
    }

    public static void logVerbose(Object source, Class<?> caller, String format) {
        if (delegate.isLoggable(2)) {
            android.util.Log.v(caller.getSimpleName(), String.format(format, source));
        }
    }
}
