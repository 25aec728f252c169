/* Stand-in for a library's internal cache key (not served here): an id and a preparation step. */
package keys;

public interface CacheKey {
    String cacheId();

    Object prepare();
}
