/* Stand-in for AndroidX core's ViewCompat internals (R.Y_2, not served here): only the members this app calls. */
package R;

import android.view.View;


public class Y_2 {
    /** performReceiveContent: the stand-in consumes nothing and hands the payload back. */
    public static Object j(View view, Object payload) {
        return payload;
    }
}
