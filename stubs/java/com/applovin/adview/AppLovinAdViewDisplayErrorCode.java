/* Stand-in for AppLovin SDK enum com.applovin.adview.AppLovinAdViewDisplayErrorCode (not served here): only the members this app calls. */
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
