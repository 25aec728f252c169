/* Stand-in for a library's internal result callback (ActivityResultCallback-like, not served under this name): receives a result. */
package results;

public interface ResultCallback {
    void onResult(Object value);
}
