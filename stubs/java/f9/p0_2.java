/* Stand-in for the internal class f9.p0_2 (kotlinx.serialization's Triple serializer under R8's names, not public): only the members this app calls. */
package f9;

public class p0_2<A, B, C> {
    /** A part's serializer: only its descriptor is read. */
    public interface Part {
        d9.g_2 getDescriptor();
    }

    public final Part a;
    public final Part b;
    public final Part c;

    public p0_2(Part a, Part b, Part c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
