/* Stand-in for ML Kit's MlKitException (g6.a_2; ML Kit is not served here): only the members this app calls. */
package g6;

public class a_2 extends Exception {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
