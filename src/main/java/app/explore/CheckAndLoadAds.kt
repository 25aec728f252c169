/*
 * Starts loading one ad with the given loader unless the component reports ads removed. The check
 * runs in the caller's context, and only the load call moves to the main thread.
 */
package app.explore

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkAndLoadAds(adClient: Lazy<AppComponent>, nativeAdLoader: Ref.ObjectRef<AdLoader>) {
    adClient.value.let {
        if (!it.isAdsRemoved()) {
            withContext(Dispatchers.Main) {
                nativeAdLoader.element.loadAds(AdRequest.Builder().build(), 1)
            }
        }
    }
}
