/* Stand-in for AppLovin SDK class com.applovin.adview.AppLovinFullscreenActivity (not served here): only the members this app calls. */
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity) {
    }

    public static void b(AppLovinFullscreenActivity activity, long delayMillis) {
    }
}
