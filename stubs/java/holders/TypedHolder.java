/* Stand-in for a library's internal typed holder (not served here): keeps a value and its kind. */
package holders;

public class TypedHolder {
    public final Object value;
    public final int kind;

    public TypedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
