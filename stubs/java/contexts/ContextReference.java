/* Stand-in for a dependency-injection library's internal context reference (not served here). */
package contexts;

public class ContextReference {
    public Object value;
}
