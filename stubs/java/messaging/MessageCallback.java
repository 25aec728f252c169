/* Stand-in for androidx.webkit's WebMessageListener as its internals call it (not served under this name): receives a posted web message. */
package messaging;

import android.net.Uri;
import android.webkit.WebView;

public interface MessageCallback {
    void onPostMessage(WebView view, WebMessage message, Uri sourceOrigin, boolean isMainFrame, Object replyProxy);
}
