/* Stand-in for Vungle (Liftoff) SDK class com.vungle.ads.BaseAd (not served here): only the members this app calls. */
package com.vungle.ads;

public class BaseAd {}
