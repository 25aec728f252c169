/* Stand-in for a dependency-injection module's internal application-context holder (not served here). */
package core;

import android.content.Context;

public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
