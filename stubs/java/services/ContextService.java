/* Stand-in for a dependency-injection library's internal context-bound service (not served here): keeps the application context. */
package services;

import android.content.Context;

public class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
