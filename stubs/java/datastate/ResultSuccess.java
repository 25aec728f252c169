/* Stand-in for AndroidX DataStore internal class State.Data (R8-renamed to datastate.ResultSuccess, not served here): only the members this app calls. */
package datastate;

public final class ResultSuccess extends ResultState<Object> {
    public final Object value;

    public ResultSuccess(Object value) {
        this.value = value;
    }
}
