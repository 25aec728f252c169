/*
 * Handles two kinds of pack action for PackListFragment, chosen by mode. Mode 0 takes an Intent
 * and a String and hands a StickerPackTask to showInterstitialWhenAllowed. Other modes toggle a
 * community like on a pack through StickerApi, showing the fragment's progress dialog while the
 * request runs, with LikeResponseHandler getting the result. Both arguments are cast to the types
 * the mode expects, so mismatched arguments throw ClassCastException.
 */
package app.ui

import app.ads.AdManager.showInterstitialWhenAllowed
import app.callbacks2.PersonStore
import app.callbacks2.SwitchCallback
import app.callbacks2.SwitchSupplier
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.StickerPackTask
import app.network.StickerApi
import community.LikeResponseHandler
import com.zennevik.minovan.model.MixStickerPackModel
import android.content.Intent

class PackActionHandler(
    private val fragment: PackListFragment,
    private val mode: Int
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        when (mode) {
            0 -> {
                val intent = p1 as Intent
                // The String is only type-checked; a non-String throws here.
                p2 as String
                val packListFragment = fragment
                val context = packListFragment.requireContext()
                showInterstitialWhenAllowed(
                    StickerPackTask(15, packListFragment, intent),
                    context
                )
            }

            else -> {
                val isLiked = p1 as Boolean
                val stickerPackModel = p2 as MixStickerPackModel
                val userId = PersonStore.getInstance().userId()
                val accessToken = PersonStore.getInstance().accessToken()
                val packListFragment = fragment
                // Both the user id and the access token must be non-empty; otherwise the user is
                // told to log in and no request is sent.
                if (userId.isNotEmpty() && accessToken.isNotEmpty()) {
                    packListFragment.progressDialog.show()
                    // isLiked is the pack's current state, so true sends an unlike and false sends
                    // a like.
                    val subscribe = if (isLiked) {
                        StickerApi.helper.unlikeCommunityPack(
                            PersonStore.getInstance().userId(),
                            PersonStore.getInstance().accessToken(),
                            stickerPackModel.id
                        )
                    } else {
                        StickerApi.helper.likeCommunityPack(
                            PersonStore.getInstance().userId(),
                            PersonStore.getInstance().accessToken(),
                            stickerPackModel.id
                        )
                    }
                    packListFragment.requireActivity().subscribeWithShortRetry(
                        subscribe,
                        LikeResponseHandler(
                            packListFragment,
                            isLiked,
                            stickerPackModel,
                            2
                        ),
                        SwitchCallback(packListFragment, 20),
                        onFinally = SwitchSupplier(5)
                    )
                } else {
                    packListFragment.requireActivity().showToast("Please login to like pack...")
                }
            }
        }
        // Every mode returns Unit.
        return Unit
    }
}
