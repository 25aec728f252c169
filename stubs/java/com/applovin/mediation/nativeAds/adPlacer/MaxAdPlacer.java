/* Stand-in for AppLovin SDK class com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer (not served here): only the members this app calls. */
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }

    public static void b(MaxAdPlacer placer, int position, Collection<?> items) {
    }
}
