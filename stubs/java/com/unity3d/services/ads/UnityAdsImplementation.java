/* Stand-in for Unity Ads SDK class com.unity3d.services.ads.UnityAdsImplementation (not served here): only the members this app calls. */
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener listener) {
    }
}
