/* Stand-in for an image loader's internal MIME-type holder (not served here): a table of overrides and the platform MimeTypeMap. */
package mime;

import android.webkit.MimeTypeMap;
import java.util.HashMap;
import java.util.Map;

public final class PlatformMimeTypes {
    public static final Map<String, String> overrides = new HashMap<>();
    public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    private PlatformMimeTypes() {}
}
