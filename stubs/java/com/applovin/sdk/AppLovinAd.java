/* Stand-in for AppLovin SDK interface com.applovin.sdk.AppLovinAd (not served here): only the members this app calls. */
package com.applovin.sdk;

public interface AppLovinAd {}
