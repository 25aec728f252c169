/* Stand-in for a cache library's internal entry callbacks (not served here): an entry was released; how big an entry is. */
package release;

public interface ReleaseCallback {
    void onReleased(Object value);

    int size(Object value);
}
