/*
 * Starts a load on both ad loaders, each with a fresh default AdRequest; an unset loader fails its
 * !! check.
 */
package app.ui

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref

fun loadAdPair(
    adLoader: Ref.ObjectRef<AdLoader?>,
    nativeadLoader: Ref.ObjectRef<AdLoader?>) {
    adLoader.element!!.loadAd(AdRequest.Builder().build())
    nativeadLoader.element!!.loadAd(AdRequest.Builder().build())
}
