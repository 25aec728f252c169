/* Stand-in for an image loader's internal model-loader factory (not served under this name): builds a loader from a registry. */
package app.loaders;

import app.credentials.Loader;
import app.credentials.LoaderRegistry;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
