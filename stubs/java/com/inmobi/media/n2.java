/* Stand-in for InMobi SDK internal class com.inmobi.media.n2 (not served here): only the members this app calls. */
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class n2 {
    public static void a(n2 target, i2_2 entry, Handler handler, o2_2 value, WebView webView) {
    }
}
