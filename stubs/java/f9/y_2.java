/* Stand-in for the internal class f9.y_2 (kotlinx.serialization's EnumSerializer under R8's names, not public): only the members this app calls. */
package f9;

public class y_2 {
    /** The enum's values. */
    public Enum<?>[] a;

    public y_2(Enum<?>[] values) {
        this.a = values;
    }
}
