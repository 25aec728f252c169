/* Stand-in for an ad-SDK internal throttler (under the name this app gives it; the SDK is not served here): only the members this app calls. */
package throttle;

public class Throttler {
    /** Sends what the throttler held back; nothing is held back here. */
    public static void flush(Throttler throttler) {
    }
}
