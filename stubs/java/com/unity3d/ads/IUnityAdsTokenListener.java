/* Stand-in for Unity Ads SDK interface com.unity3d.ads.IUnityAdsTokenListener (not served here): only the members this app calls. */
package com.unity3d.ads;

public interface IUnityAdsTokenListener {}
