/* Stand-in for a dependency-injection library's internal context holder (not served here). */
package factories;

public class ContextHolder {
    public Object context;
}
