/* Stand-in for Google UMP's internal consent manager (under the name this app gives it; UMP is not served here): only the members this app calls. */
package consent;

public class ConsentManager {
    /** Runs the work the manager held back; nothing is held back here. */
    public static void runDeferred(ConsentManager manager) {
    }
}
