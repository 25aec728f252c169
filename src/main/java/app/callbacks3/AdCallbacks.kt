/*
 * Reacts to two asynchronous events on a StickerPackDetailActivity by changing that activity's
 * binding views. An activity result switches the action button, icon, status text and button
 * background between a warning state and a success state. A loaded native ad is shown in both ad
 * templates.
 */
package app.callbacks3

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import app.callbacks2.debugLog
import com.google.android.gms.ads.nativead.NativeAd
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.StickerPackDetailActivity

class AdCallbacks(
    private val activity: StickerPackDetailActivity
) : NativeAd.OnNativeAdLoadedListener, androidx.activity.result.ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        with(activity) {
            // Only RESULT_CANCELED counts as failure; every other result code, RESULT_OK included,
            // takes the success branch. The button is enabled again here so the user can retry.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                binding.actionButton.isEnabled = true
                binding.icon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_warning))
                binding.statusText.text = getString(R.string.txt_disabled)
                binding.actionButton.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_red)

                // Result canceled: the pack was not added
                val intent = result.data
                // The extra is read only when result data is present, and it is only logged, never
                // shown to the user.
                intent?.getStringExtra("validation_error")?.let { errorDetails ->
                    debugLog("Validation failed:$errorDetails")
                }

            } else {
                binding.actionButton.isEnabled = false
                binding.icon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_success))
                binding.statusText.text = getString(R.string.txt_enabled)
                binding.actionButton.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_gray)
            }
            return

        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        with(activity) {
            binding.adTemplateTop.visibility = View.VISIBLE
            binding.adTemplateBottom.visibility = View.VISIBLE
            // The same NativeAd instance is bound to both templates.
            binding.adTemplateTop.setNativeAd(nativeAd)
            binding.adTemplateBottom.setNativeAd(nativeAd)
        }
    }

}
