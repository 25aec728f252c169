/* Stand-in for a library's internal predicate callback (not served here). */
package filter;

public interface FilterCallback {
    boolean test(Object value);
}
