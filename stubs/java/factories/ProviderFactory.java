/* Stand-in for a dependency-injection library's internal provider (not served here): gives an instance. */
package factories;

public interface ProviderFactory {
    Object get();
}
