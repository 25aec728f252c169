/* Stand-in for AppLovin SDK internal class com.applovin.impl.mediation.ads.MaxFullscreenAdImpl (not served here): only the members this app calls. */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.mediation.d_2;

public class MaxFullscreenAdImpl {
    public static void i(MaxFullscreenAdImpl ad) {
    }

    public static void j(MaxFullscreenAdImpl ad, Activity activity, Context context, d_2.b_2 state) {
    }

    public static void c(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) {
    }

    public static class b_2 {
        public static void d(b_2 target) {
        }
    }
}
