/* Stand-in for AndroidX core's internal ContentInfoCompat.BuilderCompat31Impl (U5.c_2, not served here): only the members this app calls. */
package U5;

import android.content.ClipData;


public class c_2 extends R.g_2 {
    public c_2(ClipData clip, int source) {
        b = clip;
        c = source;
    }
}
