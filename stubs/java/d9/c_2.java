/* Stand-in for the internal class d9.c_2 (kotlinx.serialization's polymorphic kinds under R8's names, not public): only the members this app calls. */
package d9;

public final class c_2 {
    private c_2() {}

    /** The open polymorphic kind. */
    public static final com.facebook.imageutils.c_2 f = new com.facebook.imageutils.c_2();
}
