/* Stand-in for AndroidX core's internal ContentInfoCompat.BuilderCompat (R.f_2, not served here): only the members this app calls. */
package R;

import android.net.Uri;
import android.os.Bundle;


public interface f_2 {
    /** Sets the link URI. */
    void b(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
