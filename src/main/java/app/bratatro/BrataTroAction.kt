/*
 * Runs one of four actions on a FacetStickerFragment, chosen by kind, and returns the result as
 * Any. Kind 0 returns the app's AppComponent. Kinds 1 and 2 both clear adShown and load an
 * interstitial; kind 1 then also opens the status screen with the stored token. Any other kind
 * marks the ad as ready.
 */
package app.bratatro

import android.content.Intent
import android.widget.Toast
import billing.AppComponent
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.BrataTroStatusActivity

class BrataTroAction(
    val kind: Int,
    val fragment: FacetStickerFragment
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (fragment.requireActivity().application as MinoVan).appContainer
                .appComponent as AppComponent
            1 -> {
                fragment.adShown = false
                fragment.loadInterstitialAd()
                // An empty token, for example before a successful add response, gives the toast
                // instead of the status screen.
                if (fragment.token.toString().isNotEmpty()) {
                    val intent = Intent(
                        fragment.requireActivity(), BrataTroStatusActivity::class.java
                    )
                    intent.putExtra("sticker_id", fragment.token)
                    // Clearing the token means a second call shows the toast rather than opening
                    // the screen again with the same id.
                    fragment.token = ""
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
                fragment.adShown = false
                fragment.loadInterstitialAd()
            }
            else -> {
                // Returning Unit keeps this branch a valid Any result.
                fragment.adReady = true
                Unit
            }
        }
    }
}
