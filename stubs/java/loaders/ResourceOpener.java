/* Stand-in for Glide's internal resource opener (not public): a shared instance. */
package loaders;

public final class ResourceOpener {
    public static final ResourceOpener instance = new ResourceOpener();

    private ResourceOpener() {}
}
