/* Stand-in for a library's internal cache (not served here): keeps its key and its listeners. */
package imagecache;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import keys.CacheKey;
import providers.CacheListener;

public class ImageCache {
    public final CacheKey key;
    public final List<CacheListener> listeners = new ArrayList<>();

    public ImageCache(Context context, CacheKey key) {
        this.key = key;
    }

    public void addListener(CacheListener listener) {
        if (listener != null) listeners.add(listener);
    }
}
