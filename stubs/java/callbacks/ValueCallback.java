/* Stand-in for an image library's internal result callback (not served here): receives a loaded value. */
package callbacks;

public interface ValueCallback {
    void deliverBitmap(Object result);
}
