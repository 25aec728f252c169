package ads

import androidx.lifecycle.MutableLiveData
import app.explore.ExploreViewModel
import com.google.android.gms.ads.nativead.NativeAd
import community.CommunityViewModel
import search.SearchViewModel

/**
 * Puts a loaded native ad into the list of the view model it was given (community packs, explore
 * packs or search results); the loader holder passed beside it is not needed once the ad is in.
 * Kind 1 places the ad lower down (index 6, or 7 when an ad already leads, and only in a list that
 * longer); other kinds put it first. An ad with no place is destroyed.
 */
class NativeAdListener(private val kind: Int, private val first: Any?, private val second: Any?) :
    NativeAd.OnNativeAdLoadedListener {

    constructor(viewModel: Any, kind: Int) : this(kind, viewModel, null)

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val items = itemsOf(first) ?: itemsOf(second)
        val list = items?.value
        val index = if (kind != 1) 0 else if (list?.firstOrNull() is NativeAd) 7 else 6
        if (items == null || list == null || (index > 0 && list.size <= index)) {
            nativeAd.destroy()
            return
        }
        list.add(index, nativeAd)
        items.setValue(list)
    }

    private fun itemsOf(owner: Any?): MutableLiveData<ArrayList<Any>>? = when (owner) {
        is CommunityViewModel -> owner.items
        is ExploreViewModel -> owner.stickerPacks
        is SearchViewModel -> owner.tagsLiveData
        else -> null
    }
}
