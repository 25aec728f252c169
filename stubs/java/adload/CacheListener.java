/* Stand-in for an ad SDK's internal load listener (not served here): told when an ad has loaded. */
package adload;

public interface CacheListener {
    void onAdLoaded();
}
