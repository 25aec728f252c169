/* Stand-in for AppLovin SDK class com.applovin.mediation.nativeAds.MaxNativeAd (not served here): only the members this app calls. */
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {}
