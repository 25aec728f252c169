/*
 * Handles the server's reply to a like or unlike of the pack shown in StickerPackDetailActivity.
 * It always shows the reply message and dismisses the loading dialog. Only when status is 1 does
 * it change the liked list: action 1 removes the current pack, and any other action adds it. It
 * then updates packFound and the like icon and saves the whole list through PersonStore. The packs
 * list is changed in place, so the caller's list sees the change.
 */
package app.callbacks3

import android.widget.Toast
import app.callbacks2.PersonStore
import app.callbacks2.logSelectContent
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.PackLikeUnlike
import java.util.ArrayList

class StickerPackLikeCallback(

    private val activity: StickerPackDetailActivity,
    private val action: Int,
    private val packs: ArrayList<MixStickerPackModel>

) : (PackLikeUnlike) -> Unit {

    override fun invoke(result: PackLikeUnlike) {

        Toast.makeText(
            activity,
            result.message,
            Toast.LENGTH_SHORT
        ).show()

        activity.loadingDialog().dismiss()

        if (result.status == 1) {

            if (action == 1) {

                // The range is fixed when the loop starts, so the break after removal is needed;
                // without it the loop could index past the shorter list. With three packs and a
                // match at index 1, that pack is removed and the loop stops with two packs left.
                for (i in 0 until packs.size) {

                    if (packs[i].unique_key
                        == activity.uniqueKeyValue
                    ) {

                        packs.removeAt(i)
                        break
                    }
                }

                activity.packFound = 0

                activity.binding.likeIcon
                    .setImageResource(2131231176)

            } else {

                logSelectContent(
                    activity.stickerDetail.c_name,
                    "like_pack"
                )

                // The first community image becomes the pack's image, or an empty string when
                // there are none. That entry must be a String or the cast throws.
                val imageUri = if (
                    activity.stickerDetail.community_images.isNotEmpty()
                ) {

                    activity.stickerDetail
                        .community_images[0] as String

                } else ""

                packs.add(

                    MixStickerPackModel(
                        activity.stickerDetail.id,
                        activity.stickerDetail.c_name,
                        activity.stickerDetail.publisher_name,
                        activity.uniqueKeyValue,
                        "",
                        imageUri,
                        activity.stickerDetail.is_animated
                    )
                )

                activity.packFound = 1

                activity.binding.likeIcon
                    .setImageResource(2131231175)
            }

            // The list is saved only on status 1, after the add or the remove.
            PersonStore.getInstance().saveLikedPacks(packs)
        }
    }
}
