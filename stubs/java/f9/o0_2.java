/* Stand-in for the internal class f9.o0_2 (kotlinx.serialization's String serializer under R8's names, not public): only the members this app calls. */
package f9;

public final class o0_2 {
    private o0_2() {}

    /** The descriptor. */
    public static final d9.g_2 b = com.facebook.imagepipeline.nativecode.c_2.e("kotlin.String", new com.facebook.imageutils.c_2(), new d9.g_2[0]);
}
