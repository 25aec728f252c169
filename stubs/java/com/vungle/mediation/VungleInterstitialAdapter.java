/* Stand-in for Vungle AdMob mediation adapter interface com.vungle.mediation.VungleInterstitialAdapter (not served here): only the members this app calls. */
package com.vungle.mediation;

public class VungleInterstitialAdapter {
    /** The listener the adapter reports to; this stand-in never has one, so it returns null. */
    public static Listener k(VungleInterstitialAdapter adapter) {
        return null;
    }

    public interface Listener {
        void onAdOpened(Object adapter);

        void onAdLeftApplication(Object adapter);

        void onAdClosed(Object adapter);

        void onAdClicked(Object adapter);

        void onAdLoaded(Object adapter);

        void onAdFailedToLoad(Object adapter, Object error);
    }
}
