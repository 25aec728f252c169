/* Stand-in for an internal success-callback interface of a bundled library (Z.e_2, not served here): only the members this app calls. */
package Z;

public interface e_2 {
    Object invoke(Object value);
}
