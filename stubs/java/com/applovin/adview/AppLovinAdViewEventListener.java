/* Stand-in for AppLovin SDK interface com.applovin.adview.AppLovinAdViewEventListener (not served here): only the members this app calls. */
package com.applovin.adview;

public interface AppLovinAdViewEventListener {}
