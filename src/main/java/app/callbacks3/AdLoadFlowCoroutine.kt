/*
 * Requests an ad only when the app component says ads have not been removed.
 */
package app.callbacks3

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdLoadFlowCoroutine(
    private val viewModelLazy: Lazy<*>,
    private val adLoaderRef: Ref.ObjectRef<AdLoader>,
) {
    suspend fun load() {
        // The lazy value must be an AppComponent, or this cast throws ClassCastException.
        if (!(viewModelLazy.value as AppComponent).isAdsRemoved()) {
            // The ad is requested on the main thread.
            withContext(Dispatchers.Main) { AdLoadCoroutine(adLoaderRef).load() }
        }
    }
}
