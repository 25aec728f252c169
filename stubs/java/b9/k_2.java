/* Stand-in for the internal class b9.k_2 (kotlinx.serialization's SerializationException under R8's names, not public): only the members this app calls. */
package b9;

public class k_2 extends IllegalArgumentException {
    public k_2(String message) {
        super(message);
    }
}
