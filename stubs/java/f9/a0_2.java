/* Stand-in for the internal class f9.a0_2 (kotlinx.serialization's platform helpers under R8's names, not public): only the members this app calls. */
package f9;

import java.util.Arrays;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class a0_2 {
    private a0_2() {}

    /** Whether the class is an interface. */
    public static boolean g(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass).isInterface();
    }

    /** The hash of a descriptor together with its type parameters. */
    public static int e(d9.g_2 descriptor, d9.g_2[] typeParameters) {
        return 31 * descriptor.i().hashCode() + Arrays.hashCode(typeParameters);
    }
}
