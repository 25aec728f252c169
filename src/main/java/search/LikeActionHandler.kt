/*
 * Handles two search-screen actions, chosen by kind. Kind 0 takes an Intent and a pack name, logs
 * the selection and opens the pack through StickerPackTask behind the interstitial-ad gate. Any
 * other kind likes or unlikes a community pack for the logged-in user: it shows the fragment's
 * progress dialog, sends the request with a short retry, and passes the reply to
 * LikeResponseHandler.
 */
package search

import android.content.Intent
import app.ads.AdManager
import app.callbacks2.*
import app.callbacks3.StickerPackTask
import app.network.ApiClient
import com.zennevik.minovan.model.MixStickerPackModel
import community.LikeResponseHandler

class LikeActionHandler(private val fragment: SearchFragment, private val kind: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Both arguments are untyped, so a caller passing other types gets a
                // ClassCastException here.
                val intent = p1 as Intent
                val packName = p2 as String
                logSelectContent(
                    packName, "search_sticker"
                )
                AdManager.showInterstitialWhenAllowed(
                    StickerPackTask(14, fragment, intent),
                    fragment.requireContext()
                )
            }

            else -> {
                val isUnlike = p1 as Boolean
                val item = p2 as MixStickerPackModel
                val username: String = PersonStore.getInstance().getUsername()
                val userId: String = PersonStore.getInstance().getUserId()
                // Both stored user fields must be non-empty; otherwise no request is sent and a
                // toast asks the user to log in.
                if (username.isNotEmpty() && userId.isNotEmpty()) {
                    // progressDialog is lateinit and set in SearchFragment.onViewCreated, so this
                    // path needs the fragment's view to have been created.
                    fragment.progressDialog.show()
                    // true sends the unlike request and false the like request; both take user id,
                    // username and pack id in that order.
                    val call = if (isUnlike) {
                        ApiClient.api.unlikeCommunityPack(
                            PersonStore.getInstance().getUserId(),
                            PersonStore.getInstance().getUsername(),
                            item.id
                        )
                    } else {
                        ApiClient.api.likeCommunityPack(
                            PersonStore.getInstance().getUserId(),
                            PersonStore.getInstance().getUsername(),
                            item.id
                        )
                    }
                    subscribeWithShortRetry(
                        fragment.requireActivity(),
                        call,
                        LikeResponseHandler(fragment, isUnlike, item, 1),
                        SwitchCallback(fragment, 18),
                        SwitchSupplier(5)
                    )
                } else {
                    fragment.requireActivity().showToast("Please login to like pack...")
                }
            }
        }
    }
}
