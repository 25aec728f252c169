/* Stand-in for AndroidX Core's internal font-provider query wrapper (FontsContractCompat's ContentQueryWrapper, not public): queries a fonts provider, then closes. */
package loading;

import android.database.Cursor;
import android.net.Uri;

public interface LoadCallback {
    Cursor queryFonts(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
