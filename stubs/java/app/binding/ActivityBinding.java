/* Stand-in for a library-internal loader of a bundled asset (under the name this app gives it, app.binding.ActivityBinding; not served here): only the members this app calls. */
package app.binding;

import android.content.res.AssetManager;

public class ActivityBinding {
    /** What was loaded from assets; nothing is bundled here, so it fails. */
    public static Object create(AssetManager assets) {
        throw new UnsupportedOperationException("No bundled data here");
    }
}
