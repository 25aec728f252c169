/* Stand-in for a bundled plugin's internal intent handler, named here app.platform.IntentHandler (app.platform.IntentHandler, not served here): only the members this app calls. */
package app.platform;

import android.content.Intent;


public interface IntentHandler {
    void handleIntent(Intent intent);
}
