/* Stand-in for the internal class h9.l_2 (kotlinx.serialization's JSON naming helpers under R8's names, not public): only the members this app calls. */
package h9;

public final class l_2 {
    private l_2() {}

    /** Checks the descriptor against the Json settings; nothing to check here. */
    public static void l(d9.g_2 descriptor, g9.c_2 json) {
    }
}
