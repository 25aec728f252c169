/* Stand-in for the internal class app.buffer.a0_2 (kotlinx.serialization's descriptor-array helper under R8's names, not public). */
package app.buffer;

import d9.g_2;
import java.util.List;

public final class a0_2 {
    private a0_2() {}

    /** The descriptors as an array; an empty array for null or an empty list. */
    public static g_2[] c(List<? extends g_2> descriptors) {
        if (descriptors == null || descriptors.isEmpty()) return new g_2[0];
        return descriptors.toArray(new g_2[0]);
    }
}
