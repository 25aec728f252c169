/* Stand-in for an ad SDK's internal ad cache (not served here): loaded ads by request key. */
package adcache;

import java.util.HashMap;
import java.util.Map;

public class CacheMap {
    public final Map<Object, Object> entries = new HashMap<>();
}
