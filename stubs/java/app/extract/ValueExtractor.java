/* Stand-in for Firebase platform-info's LibraryVersionComponent.VersionExtractor (under the name this app gives it; the library is not served here): only the members this app calls. */
package app.extract;

import android.content.Context;

/** Reads one version value from the context. */
public interface ValueExtractor {
    String extract(Context context);
}
