/* Stand-in for an SDK internal settings holder (under the name this app gives it; the SDK is not served here): only the members this app uses. */
package settings;

/** Settings and the queue their deferred work goes on. */
public class SettingsHolder {
    public Object queue;
}
