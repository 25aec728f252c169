/* Stand-in for the internal class Z8.h_2 (an obfuscated kotlinx.coroutines internal, not public): only the member this app calls. */
package Z8;

public class h_2 {
    /** Cancels; this stand-in holds nothing to cancel. */
    public void b() {}
}
