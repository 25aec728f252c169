/* Stand-in for Unity Ads SDK class com.unity3d.services.ads.gmascar.managers.BiddingBaseManager (not served here): only the members this app calls. */
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager manager) {
    }
}
