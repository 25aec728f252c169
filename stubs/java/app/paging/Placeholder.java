/* Stand-in for AndroidX Paging's internal placeholder item (not served here): a marker. */
package app.paging;

public class Placeholder {}
