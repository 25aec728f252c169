package app.zaltavik

import billing.AppComponent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the ad on the main thread only for users who have not purchased
suspend fun premiumAdCheckCoroutine(stateFlow: Lazy<AppComponent>, adLoaderRef: Ref.ObjectRef<*>) {
  // isAdsRemoved is read on the caller's dispatcher; only loadAd switches to Main.
  val shouldLoad = !stateFlow.value.isAdsRemoved()
  if (shouldLoad) {
    withContext(Dispatchers.Main) { adLoadCoroutine(adLoaderRef) }
  }
}
