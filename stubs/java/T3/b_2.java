/* Stand-in for Google datatransport CCT backend's internal HttpResponse (T3.b_2, not served here): only the members this app calls. */
package T3;

import java.net.URL;


public class b_2 {
    public final int a;
    public final URL b;
    public final long c;

    public b_2(int code, URL redirect, long nextRequestMillis) {
        a = code;
        b = redirect;
        c = nextRequestMillis;
    }
}
