/*
 * Callback run by the prompt screen, with kind selecting the action. Kind 0 records that a
 * rewarded ad paid out. Kinds 1 and 2 run after an ad, clearing the app-open-ad flag and
 * watchingAd and showing an interstitial, and kind 1 also opens the prompt status screen.
 */
package app.zaltavik

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.callbacks2.PersonStore
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.PromptAIStatusActivity

class ZaltaVikAction(
    private val fragment: PromptFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Read by the click listener, which then shows the rewarded ad instead of waiting.
            fragment.rewardEarned = true
            Unit
        }
        1 -> {
            PersonStore.prefs.setIsAppOpenAdShown(false)
            fragment.watchingAd = false
            fragment.showInterstitial()
            // An empty prompt means PromptResponseHandler never received status 1, so there is no
            // id to open and a toast is shown instead.
            if (fragment.prompt.toString().isNotEmpty()) {
                val intent = Intent(fragment.requireActivity(), PromptAIStatusActivity::class.java)
                intent.putExtra("prompt_id", fragment.prompt)
                intent.putExtra("screenRedirectStatus", fragment.showNativeAds)
                fragment.startActivity(intent)
            } else {
                Toast.makeText(
                    fragment.requireActivity(),
                    "Something went wrong. Please try again...",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        2 -> {
            PersonStore.prefs.setIsAppOpenAdShown(false)
            fragment.watchingAd = false
            fragment.showInterstitial()
            Unit
        }
        // The remaining kinds supply the billing component from the application
        3 -> ((fragment.context as Activity).application as MinoVan).appContainer.appComponent
        else -> (fragment.requireActivity().application as MinoVan).appContainer.appComponent
    }
}
