/* Stand-in for Vungle (Liftoff) SDK internal interface com.vungle.ads.L_2 (not served here): only the members this app calls. */
package com.vungle.ads;

public interface L_2 {
    void onAdStart(BaseAd baseAd);

    void onAdImpression(BaseAd baseAd);

    void onAdLeftApplication(BaseAd baseAd);

    void onAdFailedToPlay(BaseAd baseAd, VungleError error);

    void onAdEnd(BaseAd baseAd);

    void onAdClicked(BaseAd baseAd);

    void onAdLoaded(BaseAd baseAd);

    void onAdFailedToLoad(BaseAd baseAd, VungleError error);
}
