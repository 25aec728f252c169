/* Stand-in for Glide's ModelLoaderFactory as the app's copies name it (not under this name in the served library): builds a loader from a registry. */
package loaders;

public interface LoaderFactory {
    Loader buildLoader(LoaderRegistry registry);
}
