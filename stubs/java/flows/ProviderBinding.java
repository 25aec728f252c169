/* Stand-in for a dependency-injection library's internal provider binding (not served here): keeps its providers. */
package flows;

public class ProviderBinding {
    public final Object first;
    public final Object second;

    public ProviderBinding(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
