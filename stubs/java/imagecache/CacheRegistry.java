/* Stand-in for a library's internal cache registry (not served here): the caches by id. */
package imagecache;

import java.util.HashMap;
import java.util.Map;

public final class CacheRegistry {
    public static final Map<String, Object> caches = new HashMap<>();

    private CacheRegistry() {}
}
