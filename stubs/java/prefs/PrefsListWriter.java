/* Stand-in for a library's internal observer that rewrites its stored list (not served here): refresh does nothing here. */
package prefs;

public class PrefsListWriter {
    /** The queue, kept in prefs under key, each item followed by separator (Firebase Messaging's queue writer). */
    public final java.util.ArrayDeque<String> items = new java.util.ArrayDeque<String>();
    public android.content.SharedPreferences prefs;
    public String key;
    public String separator;

    public void refresh() {}
}
