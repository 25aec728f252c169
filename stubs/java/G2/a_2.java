/* Stand-in for the internal class G2.a_2 (a library loader type under R8's names, not public): only the members this app's copies use. */
package G2;

public class a_2 {}
