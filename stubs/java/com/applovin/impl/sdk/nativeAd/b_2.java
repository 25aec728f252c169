/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.nativeAd.b_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 target, AppLovinNativeAdImpl ad) {
    }
}
