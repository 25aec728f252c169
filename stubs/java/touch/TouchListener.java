/* Stand-in for AndroidX Core's internal ContentInfoCompat.Compat (not public; the app's copy names it touch.TouchListener): the platform ContentInfo and its parts. */
package touch;

import android.content.ClipData;
import android.view.ContentInfo;

public interface TouchListener {
    ContentInfo getContentInfo();

    int getSource2();

    ClipData getClip2();

    int getFlags();
}
