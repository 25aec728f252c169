/* Stand-in for Google Mobile Ads mediation adapter class com.google.ads.mediation.vungle.VungleMediationAdapter (not served here): only the members this app calls. */
package com.google.ads.mediation.vungle;

import com.vungle.ads.VungleError;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";

    /** Describes the Vungle error; the real adapter returns an AdMob AdError. */
    public static Object getAdError(VungleError error) {
        return "Vungle error: " + error;
    }
}
