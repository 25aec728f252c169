/* Stand-in for a library's internal pooled parser item (not served here): a marker. */
package core;

public class PooledItem {}
