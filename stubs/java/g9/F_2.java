/* Stand-in for the internal class g9.F_2 (kotlinx.serialization's JsonPrimitive serializer under R8's names; the JSON module is not served): only the members this app calls. */
package g9;

public final class F_2 {
    private F_2() {}

    /** The descriptor. */
    public static final d9.g_2 b = com.facebook.imagepipeline.nativecode.c_2.e("kotlinx.serialization.json.JsonPrimitive", new com.facebook.imageutils.c_2(), new d9.g_2[0]);
}
