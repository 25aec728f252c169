/* Stand-in for AppLovin SDK internal class com.applovin.impl.l2_2 (not served here): only the members this app calls. */
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinAd;

public class l2_2 {
    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
    }

    public static void A(boolean flag, MaxAdRevenueListener listener, MaxAd ad) {
    }

    public static void H(boolean flag, MaxAdRequestListener listener, String adUnitId) {
    }
}
