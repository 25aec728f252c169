/* Stand-in for Dagger's internal DoubleCheck.provider (not served here): here the provider is returned as it is. */
package inject;

public final class Providers {
    private Providers() {}

    public static Object cached(Object provider) {
        return provider;
    }
}
