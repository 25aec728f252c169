/* Stand-in for Firebase encoders' internal EncodingException (C5.b_2, not served here): only the members this app calls. */
package C5;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
