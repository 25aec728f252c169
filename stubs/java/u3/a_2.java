/* Stand-in for the internal class u3.a_2 (Fresco's internal animated-drawable backend under R8's names, not public): only the members this app's copies use. */
package u3;

public class a_2 {
    /** The animation information. */
    public O6.b_2 c;
    /** Frame durations. */
    public int[] e = new int[0];
}
