/* Stand-in for the Credential Manager Play-services provider's result receiver (under the name this app gives it; that provider is not served here): only the members this app calls. */
package launchers;

public interface ActivityLauncher {
    void onError(Object error);
}
