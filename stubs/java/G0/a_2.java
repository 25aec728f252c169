/* Stand-in for the internal class G0.a_2 (an R8 name for a Kotlin-runtime type check, not public): only the members this app calls. */
package G0;

public final class a_2 {
    private a_2() {}

    /** Whether the type is the runtime's own type reference. */
    public static boolean p(Object type) {
        return type instanceof kotlin.jvm.internal.TypeReference;
    }
}
