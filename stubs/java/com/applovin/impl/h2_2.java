/* Stand-in for AppLovin SDK internal class com.applovin.impl.h2_2 (not served here): only the members this app calls. */
package com.applovin.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.sdk.AppLovinAd;

public class h2_2 {
    public static void b(h2_2 target, Object lifecycleOwner, AppLovinAd ad, ViewGroup container, Context context) {
    }

    public static void c(h2_2 target, Context context, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
    }
}
