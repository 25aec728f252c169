/* Stand-in for a library's internal value supplier (not served here): gives a value. */
package bitmaps;

public interface ValueHolder {
    Object get();
}
