/* Stand-in for AndroidX DataStore internal object State.UnInitialized (R8-renamed to datastate.ResultUninitialized, not served here): only the members this app calls. */
package datastate;

public final class ResultUninitialized extends ResultState<Object> {
}
