package app.explore

import android.view.View
import androidx.core.widget.g_2
import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdListener(private val fragment: ExploreFragment) : NativeAd.OnNativeAdLoadedListener, g_2 {
    override fun onNativeAdLoaded(
        nativeAd: NativeAd
    ) {
        // The ad can arrive after the fragment is detached, so binding is only touched while it is
        // added; a late ad is destroyed.
        if (fragment.isAdded) {
            fragment.binding.j.visibility = View.VISIBLE
            fragment.binding.j.setNativeAd(nativeAd)
        } else {
            nativeAd.destroy()
        }
    }

}
