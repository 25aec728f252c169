/*
 * Serves as both the result callback for a launched activity and the listener for a loaded native
 * ad, acting on the same fragment. A result code of 0 with a validation error only logs it, while
 * any nonzero code runs task 12 for every pack in myPacks. Each task then hands off to a kind 1
 * PackActionCallback, which clears that pack's pending row. A native ad is shown in the fragment's
 * ad views, or destroyed if the fragment is no longer added.
 */
package app.sticker.ui3

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.launchInScope
import app.callbacks3.StickerPackTask
import com.google.android.gms.ads.nativead.NativeAd

class ResultAdListener(private val fragment: MyPacksFragment) :
    NativeAd.OnNativeAdLoadedListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Code 0 is Activity.RESULT_CANCELED. A cancelled result without validation_error falls
        // through and does nothing.
        if (result.resultCode == 0) {
            val data = result.data
            if (data != null) {
                val stringExtra = data.getStringExtra("validation_error")
                if (stringExtra != null) {
                    debugLog("Validation failed:$stringExtra")
                    return
                }
            }
        } else {
            // The size is read once, but each pass reads myPacks again to get the identifier.
            val size = PersonStore.instance.myPacks.size
            for (index in 0 until size) {
                val identifier = PersonStore.instance.myPacks[index].identifier
                val fragment = this.fragment
                launchInScope(
                    fragment.lifecycleScope,
                    SwitchSupplier(5),
                    StickerPackTask(12, fragment, identifier),
                    PackActionCallback(fragment, identifier, 1),
                )
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val fragment = this.fragment
        // An ad that arrives after the fragment is detached is destroyed without touching the
        // binding.
        if (!fragment.isAdded()) {
            nativeAd.destroy()
            return
        }
        fragment.binding.nativeAdContainer.setVisibility(View.VISIBLE)
        fragment.binding.nativeAdView.setVisibility(View.VISIBLE)
        fragment.binding.nativeAdView.setNativeAd(nativeAd)
    }
}
