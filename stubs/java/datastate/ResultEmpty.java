/* Stand-in for AndroidX DataStore internal class State.Final (R8-renamed to datastate.ResultEmpty, not served here): only the members this app calls. */
package datastate;

public final class ResultEmpty extends ResultState<Object> {
}
