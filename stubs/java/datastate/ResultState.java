/* Stand-in for AndroidX DataStore internal class State (R8-renamed to datastate.ResultState, not served here): only the members this app calls. */
package datastate;

/** A data store's state: not read yet, read (with its value), or failed (with its error). */
public abstract class ResultState<T> {
}
