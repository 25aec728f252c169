/* Stand-in for ironSource (LevelPlay) SDK interface com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener (not served here): only the members this app calls. */
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {}
