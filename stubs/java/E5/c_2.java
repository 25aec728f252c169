/* Stand-in for Firebase encoders' internal JSON DataEncoder (E5.c_2, not served here): only the members this app calls. */
package E5;

public class c_2 {
    /** The encoder configuration (an E5.d_2). */
    public Object b = new d_2();
}
