/*
 * Requests an ad from the given AdLoader on the main thread with a default AdRequest, but only
 * when the AppComponent reports that ads are not removed.
 */
package app.explore

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun adLoadCoroutine(lazyAdLoader: Lazy<AppComponent>, context: AdLoader) {
    val isProUser = lazyAdLoader.value.isAdsRemoved()
    if (!isProUser) {
        withContext(Dispatchers.Main) {
            context.loadAd(
                AdRequest.Builder().build()
            )
        }
    }
}
