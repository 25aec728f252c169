/* Stand-in for Google datatransport's internal ClientMetrics (Y3.a_2, not served here): only the members this app calls. */
package Y3;

public class a_2 {
}
