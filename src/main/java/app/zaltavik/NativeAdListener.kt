package app.zaltavik

import com.google.android.gms.ads.nativead.NativeAd
import app.favourite.FavouriteFragment

/**
 * A loaded native ad, placed by kind: 9 shows it in the favourites screen's ad container (once the
 * screen is still showing). Other kinds drop the ad.
 */
class NativeAdListener(private val target: Any, private val kind: Int) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            9 -> {
                val fragment = target as FavouriteFragment
                if (!fragment.isAdded) {
                    nativeAd.destroy()
                    return
                }
                fragment.showNativeAd(nativeAd)
            }
            else -> nativeAd.destroy()
        }
    }
}
