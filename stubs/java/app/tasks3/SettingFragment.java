/* Stand-in for a library-internal dismissible entry (under the name this app gives it, app.tasks3.SettingFragment; not served here): only the members this app uses. */
package app.tasks3;

public class SettingFragment {
    public boolean dismissed;
}
