/* Stand-in for Glide's Option.CacheKeyUpdater as the app's copies name it (not under this name in the served library): adds a value to a cache-key digest. */
package cachekeys;

import java.security.MessageDigest;

public interface CacheKeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
