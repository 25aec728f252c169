/* Stand-in for Google datatransport's internal SynchronizationGuard.CriticalSection (d4.b_2, not served here): only the members this app calls. */
package d4;

public interface b_2 {
    Object execute();
}
