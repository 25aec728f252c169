/* Stand-in for ironSource (LevelPlay) SDK class com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter (not served here): only the members this app calls. */
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String adUnitId) {
    }
}
