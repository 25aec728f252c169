/* Stand-in for AppLovin SDK class com.applovin.adview.AppLovinFullscreenAdViewObserver (not served here): only the members this app calls. */
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {}
