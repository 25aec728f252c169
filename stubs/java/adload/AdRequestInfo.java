/* Stand-in for an ad SDK's internal ad request (not served here): its cache key. */
package adload;

public class AdRequestInfo {
    public Object key;
}
