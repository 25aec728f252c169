/* Stand-in for the internal class d9.j_2 (kotlinx.serialization's SerialKind constants under R8's names, not public): only the members this app calls. */
package d9;

import com.facebook.imageutils.c_2;

public final class j_2 {
    private j_2() {}

    /** The contextual kind. */
    public static final c_2 f = new c_2();
    /** The enum kind. */
    public static final c_2 g = new c_2();
}
