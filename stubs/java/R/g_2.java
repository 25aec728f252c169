/* Stand-in for AndroidX core's internal ContentInfoCompat.BuilderCompatImpl (R.g_2, not served here): only the members this app calls. */
package R;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;


public class g_2 implements f_2 {
    public ClipData b;
    public int c;
    public Uri d;
    public Bundle e;

    @Override
    public void b(Uri linkUri) {
        d = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        e = extras;
    }

    @Override
    public Object build() {
        return b;
    }
}
