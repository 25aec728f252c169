/* Stand-in for Fresco's CloseableReference, named here references.ResourceReference (references.ResourceReference, not served here): only the members this app calls. */
package references;

public class ResourceReference {
    public final Object value;

    private ResourceReference(Object value) {
        this.value = value;
    }

    public static ResourceReference of(Object value) {
        return new ResourceReference(value);
    }

    public void close() {
    }
}
