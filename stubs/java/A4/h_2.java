/* Stand-in for Google datatransport CCT backend's internal HttpRequest (A4.h_2, not served here): only the members this app calls. */
package A4;

public class h_2 {
    /** The URL. */
    public Object b;
    /** The request body. */
    public Object c;
    /** The API key, or null. */
    public Object d;
}
