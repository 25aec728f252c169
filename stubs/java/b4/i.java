/* Stand-in for Google datatransport's internal Uploader lambda holder (b4.i, not served here): only the members this app calls. */
package b4;

public class i {
    /** The event store. */
    public Object i;
}
