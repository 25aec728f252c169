/* Stand-in for a library's internal value provider (not served here): gives a value. */
package providers;

public interface Provider {
    Object get();
}
