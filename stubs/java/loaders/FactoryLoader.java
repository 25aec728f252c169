/* Stand-in for Glide's internal UriLoader built from a fetcher factory (not public): keeps the factory. */
package loaders;

public class FactoryLoader implements Loader {
    public final Object factory;

    public FactoryLoader(Object factory) {
        this.factory = factory;
    }
}
