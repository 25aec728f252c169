package community

import android.content.Intent
import app.ads.AdManager
import app.callbacks3.StickerPackTask

/**
 * switchIndex 0 opens a pack behind the interstitial gate. Any other value dismisses the loading
 * dialog.
 */
class CommunityActionHandler(
    private val fragment: CommunityFragment,
    private val switchIndex: Int
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return when (switchIndex) {

            0 -> {
                // Open the pack after the ad gate
                val intent = value as Intent

                AdManager.showInterstitialWhenAllowed(
                    StickerPackTask(6, fragment, intent),
                    fragment.requireContext()
                )

                // Unit is returned so the handler fits the (Any?) -> Any? shape.
                Unit
            }

            else -> {
                // Dismiss the loading dialog; value is the failed request's error (a Throwable or its text)
                if (value !is Throwable) value as String
                fragment.dialog.dismiss()
                Unit
            }
        }
    }
}
