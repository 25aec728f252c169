/* Stand-in for AndroidX Paging's internal placeholder-list contract (not served here): a marker. */
package app.paging;

public interface Placeholders {}
