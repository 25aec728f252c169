/* Stand-in for a library's internal default holder (not served here): a marker with its kind. */
package defaults;

public class DefaultTarget {
    public final int kind;

    public DefaultTarget(int kind) {
        this.kind = kind;
    }
}
