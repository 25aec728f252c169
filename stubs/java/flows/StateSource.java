/* Stand-in for a kotlinx.coroutines state flow as the app's copies name it (not public under this name): a marker. */
package flows;

public interface StateSource {}
