/* Stand-in for the internal class app.buffer.x_2 (a kotlin-stdlib array-backed collection under R8's names, not public): its size c and elements e. */
package app.buffer;

public class x_2 {
    /** Number of elements. */
    public int c;
    /** The elements. */
    public Object[] e = new Object[0];
}
