/* Stand-in for the internal class d9.k_2 (kotlinx.serialization's structure kinds under R8's names, not public): only the members this app calls. */
package d9;

public final class k_2 {
    private k_2() {}

    /** The object kind. */
    public static final com.facebook.imageutils.c_2 i = new com.facebook.imageutils.c_2();
}
