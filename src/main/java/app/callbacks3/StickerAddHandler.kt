/*
 * Handles the server reply to adding an image to a pack, where status 1 means success. With
 * addToPack the GIF is added locally under the returned image id. Otherwise the activity's
 * addStickerToPack continues with the image path and bitmap. Any other status closes the progress
 * dialog and shows an error toast.
 */
package app.callbacks3

import android.graphics.Bitmap
import android.widget.Toast
import app.callbacks2.debugLog
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.PackImageAdd
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.addGifStickerToStickerPack

internal class StickerAddHandler(
    private val activity: SavedStickerDetailActivity,
    private val addToPack: Boolean,
    private val gifPath: String,
    private val imagePath: String,
    private val bitmap: Bitmap,
) : Function1<PackImageAdd, Unit> {
    override operator fun invoke(imageAdd: PackImageAdd) {
        if (imageAdd.status == 1) {
            debugLog("image_response : $imageAdd")
            Toast.makeText(activity, "Sticker Added successfully", Toast.LENGTH_SHORT).show()
            // Only this success branch dismisses the dialog here; the else branch leaves it open.
            if (addToPack) {
                activity.dialog.dismiss()
                addGifStickerToStickerPack(activity, activity.stickerPack, gifPath, imageAdd.image_id.toString())
                val stickers = activity.stickerPack.stickers as ArrayList<Sticker>
                debugLog("stickerSize : ${stickers.size}")
                activity.refreshStickerList()
                // A size of 1 means this was the pack's first sticker, which triggers submitting
                // the community pack with its tray image and the custom icon name.
                if (stickers.size == 1) {
                    activity.submitCommunityPack(
                        activity.createdStickerPack.community_id,
                        activity.stickerPack.publisher,
                        activity.stickerPack.name,
                        activity.createdStickerPack.isPublic.toString(),
                        activity.stickerPack.identifier,
                        "custom_icon.png",
                        activity.stickerPack.trayImageFile
                    )
                }
            } else {
                activity.addStickerToPack(imagePath, imageAdd.image_id, bitmap)
            }
        } else {
            activity.dialog.dismiss()
            Toast.makeText(activity, "Something went wrong..", Toast.LENGTH_SHORT).show()
        }
    }
}
