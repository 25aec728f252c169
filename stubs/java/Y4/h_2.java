/* Stand-in for Google datatransport's internal function lambda (Y4.h_2, not served here): only the members this app calls. */
package Y4;

public class h_2 {
    public h_2(int kind) {
    }
}
