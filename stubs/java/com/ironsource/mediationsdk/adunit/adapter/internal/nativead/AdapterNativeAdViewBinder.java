/* Stand-in for ironSource (LevelPlay) SDK class com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder (not served here): only the members this app calls. */
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {}
