/* Stand-in for the internal class g9.o_2 (kotlinx.serialization's JsonElement descriptor suppliers under R8's names; the JSON module is not served): only the members this app calls. */
package g9;

import kotlin.jvm.functions.Function0;

public final class o_2 implements Function0<Object> {
    private static final String[] NAMES = {"JsonLiteral", "JsonObject", "JsonArray"};
    private final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    /** The descriptor of kind 0 (JsonLiteral), 1 (JsonObject) or 2 (JsonArray). */
    @Override
    public Object invoke() {
        return com.facebook.imagepipeline.nativecode.c_2.e("kotlinx.serialization.json." + NAMES[kind], new com.facebook.imageutils.c_2(), new d9.g_2[0]);
    }
}
