/* Stand-in for AndroidX core's internal InputContentInfoCompat implementation interface (T.g_2, not served here): only the members this app calls. */
package T;

import android.content.ClipDescription;
import android.net.Uri;


public interface g_2 {
    /** The platform InputContentInfo. */
    Object a();

    /** The content URI. */
    Uri b();

    /** Requests the read permission. */
    void c();

    /** The link URI. */
    Uri d();

    ClipDescription getDescription();
}
