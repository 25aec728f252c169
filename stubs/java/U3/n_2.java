/* Stand-in for Google datatransport's internal BatchedLogRequest (U3.n_2, not served here): only the members this app calls. */
package U3;

public class n_2 {
}
