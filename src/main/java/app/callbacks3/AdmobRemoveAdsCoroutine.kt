/*
 * Logs whether the billing manager reports ads as removed, then copies that same flag into
 * MainActivity.isInterstitialShown.
 */
package app.callbacks3

import app.callbacks2.debugLog
import billing.AppComponent
import com.zennevik.minovan.activity.MainActivity

internal suspend fun admobRemoveAdsCoroutine(activity: MainActivity) {
    debugLog("Admob_remove_ads" + (activity.billingManager as AppComponent).isAdsRemoved())
    MainActivity.isInterstitialShown = (activity.billingManager as AppComponent).isAdsRemoved()
}
