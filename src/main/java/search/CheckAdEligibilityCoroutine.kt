/*
 * Starts an ad load through the referenced AdLoader only while the component reports that ads are
 * not removed.
 */
package search

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun checkAdEligibility(component: Lazy<AppComponent>, adLoaderRef: Ref.ObjectRef<AdLoader>) {
    if (!component.value.isAdsRemoved()) {
        // adLoaderRef.element must already be assigned; the load call is made on the main thread.
        withContext(Dispatchers.Main) {
            adLoaderRef.element.loadAd(AdRequest.Builder().build())
        }
    }
}
