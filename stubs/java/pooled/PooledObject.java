/* Stand-in for an object-pool library's internal pooled-object type (not served here): a marker for instances handed to a pool. */
package pooled;

public interface PooledObject {}
