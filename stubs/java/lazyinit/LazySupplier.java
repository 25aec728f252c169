/* Stand-in for a dependency-injection library's internal lazy provider (not served here): gives a value. */
package lazyinit;

public interface LazySupplier {
    Object provide();
}
