/* Stand-in for AndroidX DataStore internal class State.ReadException (R8-renamed to datastate.ResultFailure, not served here): only the members this app calls. */
package datastate;

public final class ResultFailure extends ResultState<Object> {
    public final Throwable error;

    public ResultFailure(Throwable error) {
        this.error = error;
    }
}
