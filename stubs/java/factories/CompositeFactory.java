/* Stand-in for a dependency-injection library's internal factory (not served here): keeps its providers. */
package factories;

public class CompositeFactory {
    public final Object[] providers;

    public CompositeFactory(boolean flag, Object first, Object second, Object third) {
        this.providers = new Object[] {first, second, third};
    }
}
