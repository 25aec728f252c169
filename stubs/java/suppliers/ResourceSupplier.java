/* Stand-in for a library's internal supplier (Dagger/Firebase Provider-like; not served here): gives a value. */
package suppliers;

public interface ResourceSupplier {
    Object get();
}
