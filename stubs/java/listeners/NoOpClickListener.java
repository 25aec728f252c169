/* Stand-in for an SDK internal work queue (under the name this app gives it, listeners.NoOpClickListener; the SDK is not served here): only the members this app calls. */
package listeners;

/** Runs each queued action at once. */
public class NoOpClickListener {
    public void enqueue(Runnable action) {
        action.run();
    }
}
