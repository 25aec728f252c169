/* Stand-in for AndroidX Browser's internal engagement-signals callback, named here q.ScrollListener (q.ScrollListener, not served here): only the members this app calls. */
package q;

import android.os.Bundle;


public interface ScrollListener {
    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);
}
