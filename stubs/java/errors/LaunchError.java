/* Stand-in for the Credential Manager Play-services provider's launch error (under the name this app gives it; that provider is not served here): only the members this app calls. */
package errors;

/** The selector UI could not be started; flags are the provider's own. */
public class LaunchError extends Exception {
    public LaunchError(String message, int flags) {
        super(message);
    }
}
