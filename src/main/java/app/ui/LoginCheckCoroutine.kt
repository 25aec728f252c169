package app.ui

import billing.AppComponent
import com.google.android.gms.ads.AdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Loads both ads on the main thread unless ads are removed.
suspend fun checkLoginAndLoadAds(
    appComponent: Lazy<AppComponent>,
    adLoader: Ref.ObjectRef<AdLoader?>,
    nativeadLoader: Ref.ObjectRef<AdLoader?>){
    // Reading value initialises the lazy component on the caller's dispatcher. Only the ad
    // requests switch to Main.
    if (!appComponent.value.isAdsRemoved()) {
        withContext(Dispatchers.Main) {
            loadAdPair(adLoader, nativeadLoader)
        }
    }
}
