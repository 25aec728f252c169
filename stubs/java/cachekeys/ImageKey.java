/* Stand-in for Fresco's CacheKey, named here cachekeys.ImageKey (cachekeys.ImageKey, not served here): only the members this app calls. */
package cachekeys;

public class ImageKey {
    /** The key text. */
    public String key;

    public ImageKey(String key) {
        this.key = key;
    }
}
