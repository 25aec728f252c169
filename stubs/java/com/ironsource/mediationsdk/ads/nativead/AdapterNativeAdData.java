/* Stand-in for ironSource (LevelPlay) SDK class com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData (not served here): only the members this app calls. */
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {}
