/* Stand-in for a library's internal page-advance callback (not served here): told about a pager view; answers whether it was handled. */
package scroll;

import android.view.View;

public interface ScrollListener {
    boolean onScroll(View view);
}
