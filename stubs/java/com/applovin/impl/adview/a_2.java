/* Stand-in for AppLovin SDK internal class com.applovin.impl.adview.a_2 (not served here): only the members this app calls. */
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void a(a_2 target, MotionEvent event) {
    }

    public static void t(a_2 target, WebView webView) {
    }

    public static void n(a_2 target, AppLovinAd ad) {
    }
}
