/* Stand-in for a dependency-injection library's internal delegating provider (not served here): keeps its delegate. */
package providers;

public class DelegatingProvider {
    public final Object delegate;

    public DelegatingProvider(Object delegate, int kind) {
        this.delegate = delegate;
    }
}
