/*
 * Logs whether the activity's billing manager, cast to AppComponent, reports ads as removed.
 */
package app.callbacks3

import app.callbacks2.debugLog
import billing.AppComponent
import com.zennevik.minovan.activity.PromptAIActivity

internal suspend fun promptAiCoroutine(activity: PromptAIActivity) {
    debugLog("Admob_remove_ads : " + (activity.billingManager as AppComponent).isAdsRemoved())
    (activity.billingManager as AppComponent).isAdsRemoved()
}
