/* Stand-in for a dependency-injection library's internal context provider (not served here): keeps the application context. */
package helpers;

import android.content.Context;

public class ProviderHelper {
    public final Context context;

    public ProviderHelper(Context context, int kind) {
        this.context = context;
    }
}
