/* Stand-in for Google datatransport's SynchronizationGuard, named here app.storage.EventDatabase (app.storage.EventDatabase, not served here): only the members this app calls. */
package app.storage;

public interface EventDatabase {
    /** Runs task inside the store's transaction. */
    Object runGuarded(Object task);
}
