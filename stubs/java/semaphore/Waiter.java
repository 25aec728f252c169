/* Stand-in for kotlinx.coroutines' internal kotlinx.coroutines.Waiter (not public): a marker for a suspended acquirer. */
package semaphore;

public interface Waiter {}
