/* Stand-in for an image loader's internal model loader (not served under this name): a marker for what a loader factory builds. */
package app.credentials;

public interface Loader {}
