/* Stand-in for AppLovin SDK class com.applovin.adview.AppLovinAdView (not served here): only the members this app calls. */
package com.applovin.adview;

public class AppLovinAdView {}
