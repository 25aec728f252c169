/* Stand-in for an image loader's internal context-bound model loader (not served under this name): keeps its context and mode. */
package app.credentials;

import android.content.Context;

public class ContextLoader implements Loader {
    public final Context context;
    public final int mode;

    public ContextLoader(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
