/* Stand-in for Google Mobile Ads mediation adapter class com.google.ads.mediation.mintegral.MintegralMediationAdapter (not served here): only the members this app calls. */
package com.google.ads.mediation.mintegral;

import android.content.Context;

import java.util.Map;

public class MintegralMediationAdapter {
    public static void a(MintegralMediationAdapter adapter, Map<String, Object> serverParameters, Context context, Object initializationCompleteCallback) {
    }
}
