/* Stand-in for a library's internal scroll/state callback (not served here): the scroll offsets changed; a state changed. */
package scroll;

public interface ScrollCallback {
    void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);

    void onStateChanged(int first, int second, int third, boolean enabled);
}
