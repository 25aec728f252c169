/* Stand-in for AndroidX core's InputContentInfoCompat with its internal implementation field (j6.d_2, not served here): only the members this app calls. */
package j6;

public class d_2 {
    /** The implementation (a T.g_2). */
    public Object b;
}
