/* Stand-in for AndroidX Paging's CombinedLoadStates (androidx.paging is not served here): a load-state snapshot the app's copies pass around. */
package app.paging;

public class CombinedLoadStates {}
