/* Stand-in for an internal builder (ClientMetrics) of Google datatransport (j1.g_2, not served here): only the members this app calls. */
package j1;

public class g_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public g_2(int kind) {
    }
}
