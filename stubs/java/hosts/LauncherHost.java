/* Stand-in for the Credential Manager Play-services provider's hidden host activity (under the name this app gives it; that provider is not served here): only the members this app calls. */
package hosts;

/** Holds the launcher that is told the outcome of the selector UI. */
public interface LauncherHost {
    Object launcher();
}
