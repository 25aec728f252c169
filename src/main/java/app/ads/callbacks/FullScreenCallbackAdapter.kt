/*
 * Routes full-screen ad events to whatever object target holds, with kind choosing both the cast
 * and the call. Kinds 0 and 2 forward to a FullScreenAdHolder's callback, and kinds 1 and 3 to a
 * FullScreenAdRelay's callback. Kind 4 treats target as a function that runs when a rewarded ad is
 * dismissed; on dismissal, any kind other than 0 to 4 treats target as an AppOpenAdManager.
 * AppOpenAdManager.isShowingAd is shared state: it is set true only when a kind 5 ad shows, and
 * reset false in that dismissal branch. A target of the wrong type for its kind fails with
 * ClassCastException on the first event forwarded to it.
 */
package app.ads.callbacks

import app.ads.AdManager
import app.ads.AppOpenAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.functions.Function0
import app.callbacks2.activityStack
import app.callbacks2.debugLog
import mediation.FullScreenAdHolder
import mediation.FullScreenAdRelay
import java.util.Stack

// Forwards full-screen ad events to the object in [target]; [kind] says what that object is.
class FullScreenCallbackAdapter(
    val target: Any?,
    val kind: Int
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // Kinds 0 to 3 call the superclass first and then forward; kind 4 and kinds above 5 reach
        // only the superclass.
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdHolder).callback.onAdOpened()
            }

            1 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdRelay).callback.onAdOpened()
            }

            2 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdHolder).callback.onAdOpened()
            }

            3 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdRelay).callback.onAdOpened()
            }

            // Kind 5 skips the superclass and only raises the flag that the last dismissal branch
            // clears.
            5 -> AppOpenAdManager.isShowingAd = true
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        val b = target
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                (b as FullScreenAdHolder).callback.onAdClosed()
            }

            1 -> {
                super.onAdDismissedFullScreenContent()
                (b as FullScreenAdRelay).callback.onAdClosed()
            }

            2 -> {
                super.onAdDismissedFullScreenContent()
                (b as FullScreenAdHolder).callback.onAdClosed()
            }

            3 -> {
                super.onAdDismissedFullScreenContent()
                (b as FullScreenAdRelay).callback.onAdClosed()
            }

            // The shared rewarded ad is cleared before target runs, so the function already sees
            // it gone; target must be a Function0.
            4 -> {
                AdManager.rewardedAd = null
                val stack: Stack<*> = activityStack
                (b as Function0<*>).invoke()
            }

            else -> {
                // Every kind other than 0 to 4 lands here, including 5, so target must then be an
                // AppOpenAdManager.
                val n = b as AppOpenAdManager
                n.appOpenAd = null
                AppOpenAdManager.isShowingAd = false
                // The reload runs only after the old ad and the showing flag are cleared, so the
                // next show starts from a freshly loaded ad.
                n.loadAd()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Kinds above 4 get no handling here, not even the superclass call.
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as FullScreenAdHolder).callback.onAdFailedToShow(adError.code, adError.toString())
            }

            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as FullScreenAdRelay).callback.onAdFailedToShow(adError.code, adError.toString())
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as FullScreenAdHolder).callback.onAdFailedToShow(adError.code, adError.toString())
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as FullScreenAdRelay).callback.onAdFailedToShow(adError.code, adError.toString())
            }

            // A failed rewarded show drops the ad but does not run the function in target; that
            // happens only on dismissal.
            4 -> {
                debugLog("RewardedAd- onAdFailedToShowFullScreenContent ${adError.message}")
                AdManager.rewardedAd = null
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (target as FullScreenAdHolder).callback.onAdImpression()
            }

            1 -> {
                super.onAdImpression()
                (target as FullScreenAdRelay).callback.onAdImpression()
            }

            2 -> {
                super.onAdImpression()
                (target as FullScreenAdHolder).callback.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (target as FullScreenAdRelay).callback.onAdImpression()
            }

            else -> super.onAdImpression()
        }
    }

    override fun onAdClicked() {
        // Clicks are forwarded only for kinds 2 and 3; kinds 0 and 1 reach just the superclass
        // here.
        when (kind) {
            2 -> {
                super.onAdClicked()
                (target as FullScreenAdHolder).callback.onAdClicked()
            }

            3 -> {
                super.onAdClicked()
                (target as FullScreenAdRelay).callback.onAdClicked()
            }

            else -> super.onAdClicked()
        }
    }
}
