/* Stand-in for Glide's ModelLoader as the app's copies name it (not under this name in the served library): a marker for what loader factories build. */
package loaders;

public interface Loader {}
