/* Stand-in for a library's internal cache listener (not served here): a marker. */
package providers;

public interface CacheListener {}
