/* Stand-in for a bundled plugin channel's internal error value, named here app.platform.PlatformError (app.platform.PlatformError, not served here): only the members this app calls. */
package app.platform;

public class PlatformError {
    public final String message;

    public PlatformError(String message) {
        this.message = message;
    }
}
