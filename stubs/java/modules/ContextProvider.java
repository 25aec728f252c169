/* Stand-in for a dependency-injection module's internal context provider (not served here): keeps its source. */
package modules;

public class ContextProvider {
    public final Object source;

    public ContextProvider(Object source, int kind) {
        this.source = source;
    }
}
