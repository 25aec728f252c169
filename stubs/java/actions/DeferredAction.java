/* Stand-in for an SDK internal deferred action (under the name this app gives it; the SDK is not served here): only the members this app calls. */
package actions;

import settings.SettingsHolder;

/** The work that kind selects on holder; none exists here. */
public class DeferredAction implements Runnable {
    public DeferredAction(SettingsHolder holder, int kind) {
    }

    @Override
    public void run() {
    }
}
