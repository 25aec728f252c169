/* Stand-in for a kotlinx.coroutines continuation as the app's copies name it (not served here): a marker. */
package continuations;

public interface Resumable {}
