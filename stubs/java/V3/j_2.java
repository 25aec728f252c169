/* Stand-in for Google datatransport's internal TransportContext (V3.j_2, not served here): only the members this app calls. */
package V3;

public class j_2 {
}
