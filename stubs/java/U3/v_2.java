/* Stand-in for Google datatransport's internal LogResponse (U3.v_2, not served here): only the members this app calls. */
package U3;

import java.io.Reader;


public class v_2 {
    /** The next request wait in ms. */
    public long a;

    /** Parses a LogResponse; the stand-in reads nothing and asks for no wait. */
    public static v_2 a(Reader reader) {
        return new v_2();
    }
}
