/*
 * Click handling for the prompt screen, with kind selecting the button. Kind 0 opens settings, and
 * kind 1 starts the remove_ads purchase through the billing component. Any other kind submits the
 * prompt and, unless ads are removed, ties the claim to a rewarded ad.
 */
package app.zaltavik

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.callbacks.UiActionRunnable
import app.callbacks2.logSelectContent
import app.dialogs.LoadingDialog
import app.purchase.PurchaseCallback
import com.zennevik.minovan.activity.SettingActivity

class ZaltaVikClickListener(
    private val fragment: PromptFragment,
    private val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.context, SettingActivity::class.java))
            1 -> {
                fragment.lazyValue.value.launchPurchase(
                    fragment.requireActivity(),
                    "remove_ads",
                    PurchaseCallback(fragment, 21)
                )
            }
            else -> {
                logSelectContent("", "ai_sticker")
                // With ads removed, the prompt is only sent, and PromptResponseHandler opens the
                // status screen itself.
                if (fragment.adClosed) {
                    if (fragment.prompt.toString().isEmpty()) {
                        fragment.sendPrompt()
                    }
                } else {
                    if (fragment.prompt.toString().isEmpty()) {
                        fragment.sendPrompt()
                    }
                    // Disabled while the ad is pending; it is re-enabled at once only when a
                    // reward was already earned.
                    fragment.binding.claimCoin.isEnabled = false
                    if (fragment.rewardEarned) {
                        fragment.binding.claimCoin.isEnabled = true
                        fragment.showRewardedAd()
                    } else {
                        val loadingDialog = LoadingDialog(
                            fragment.requireActivity(),
                            "Ads Loading Please Wait..."
                        )
                        loadingDialog.show()
                        // Schedules UiActionRunnable kind 24, with the fragment and dialog, to run
                        // on the main looper after 20000 ms, which is 20 seconds.
                        Handler(Looper.getMainLooper()).postDelayed(UiActionRunnable(24, fragment, loadingDialog), 20000L)
                    }
                }
            }
        }
    }
}
