/* Stand-in for AppLovin SDK's internal global-layout listener, named here app.callbacks.GlobalLayoutCallback (app.callbacks.GlobalLayoutCallback, not served here): only the members this app calls. */
package app.callbacks;

import android.view.ViewTreeObserver;


public interface GlobalLayoutCallback extends ViewTreeObserver.OnGlobalLayoutListener {
}
