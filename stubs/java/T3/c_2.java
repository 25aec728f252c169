/* Stand-in for Google datatransport's internal CctTransportBackend (T3.c_2, not served here): only the members this app calls. */
package T3;

public class c_2 {
    /** The request encoder. */
    public E5.c_2 a = new E5.c_2();
    /** The read timeout in ms. */
    public int g = 40000;
}
