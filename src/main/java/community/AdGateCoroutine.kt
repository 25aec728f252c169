/*
 * Loads both ads on the main dispatcher unless the app component reports ads removed; each loader
 * is read from its reference only when loading starts.
 */
package community

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun adGate(
    lazyComponent: Lazy<AppComponent>,
    firstAdLoaderRef: Ref.ObjectRef<AdLoader>,
    secondAdLoaderRef: Ref.ObjectRef<AdLoader>
) {
    val isPremium = lazyComponent.value.isAdsRemoved()

    if (!isPremium) {

        withContext(Dispatchers.Main) {

            loadAds(firstAdLoaderRef.element, secondAdLoaderRef.element)
        }

    }
}
