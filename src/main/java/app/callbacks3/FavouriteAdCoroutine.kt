package app.callbacks3

import app.callbacks2.debugLog
import com.zennevik.minovan.activity.FavouriteActivity

suspend fun checkRemoveAds(activity: FavouriteActivity) {

    // This result is only logged. Nothing is returned or stored.
    val isRemoveAds = activity.billingManager.isAdsRemoved()

    debugLog("Admob_remove_ads : $isRemoveAds")

    // Queried a second time; the result is not used
    activity.billingManager.isAdsRemoved()

    // Read only for the class initialization side effect
    FavouriteActivity.defaultValue
}
