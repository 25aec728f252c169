/* Stand-in for androidx.navigation's NavController (Navigation is not served here): only the members this app
   calls. The app has no navigation graph, so there is no destination to go to: navigate only logs the request. */
package androidx.navigation;

import android.os.Bundle;
import android.util.Log;

public class NavController {
    public void navigate(int resId, Bundle args) {
        Log.w("NavController", "no navigation graph here; not navigating to " + resId + " " + args);
    }
}
