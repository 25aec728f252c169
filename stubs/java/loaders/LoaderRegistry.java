/* Stand-in for Glide's MultiModelLoaderFactory as the app's copies name it (not under this name in the served library): a marker. */
package loaders;

public class LoaderRegistry {}
