/* Stand-in for an image loader's internal loader registry (not served under this name): a marker passed to loader factories. */
package app.credentials;

public class LoaderRegistry {}
