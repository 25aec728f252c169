/* Stand-in for the library-internal class Q (an R8 name in the root package, not served here): only the members this app calls. */
public final class Q {
    private Q() {}

    /** Returns the value R8 keyed under kind; there is no such library here, so kind itself. */
    public static Object e_2(int kind) {
        return kind;
    }
}
