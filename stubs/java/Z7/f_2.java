/* Stand-in for an internal consumer interface of a bundled library (Z7.f_2, not served here): only the members this app calls. */
package Z7;

public interface f_2 {
    void accept(Object value);
}
