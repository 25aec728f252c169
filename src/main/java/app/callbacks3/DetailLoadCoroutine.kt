/*
 * Reads the ad-removal flag from the activity's native ad loader and, on the main dispatcher, runs
 * HideButtonCoroutine when ads are removed or ShowButtonCoroutine when they are not.
 */
package app.callbacks3

import billing.AppComponent
import com.zennevik.minovan.activity.StickerPackDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun detailLoadCoroutine(activity: StickerPackDetailActivity) {
    if ((activity.nativeAdLoader.value as AppComponent).isAdsRemoved()) {
        withContext(Dispatchers.Main) {
            app.callbacks3.HideButtonCoroutine(activity).run()
        }
    } else {
        withContext(Dispatchers.Main) {
            app.callbacks3.ShowButtonCoroutine(activity).run()
        }
    }
}
