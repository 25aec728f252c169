/* Stand-in for the internal class g9.c_2 (kotlinx.serialization's Json under R8's names, not public): only the members this app calls. */
package g9;

public class c_2 {
}
