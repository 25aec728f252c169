/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl (not served here): only the members this app calls. */
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {}
