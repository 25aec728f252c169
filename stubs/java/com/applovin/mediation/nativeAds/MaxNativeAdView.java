/* Stand-in for AppLovin SDK class com.applovin.mediation.nativeAds.MaxNativeAdView (not served here): only the members this app calls. */
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView view) {
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
