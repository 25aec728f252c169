/* Stand-in for an ad SDK's internal pending cache entry (not served here): the cache, the request and the loaded ad. */
package adcache;

public class CacheEntry {
    public Object cache;
    public Object request;
    public Object ad;
}
