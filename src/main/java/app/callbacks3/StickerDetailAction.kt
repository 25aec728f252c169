/*
 * StickerDetailAction runs one of several actions for the saved-sticker detail screen, chosen by
 * an integer mode fixed at construction. Depending on the mode, it returns the app component,
 * launches the image or video picker, opens the camera or requests camera permission, starts an
 * editor screen, or hides the info text. Any mode outside 0 to 7 runs the whitelist check. Every
 * branch reads its launchers, sticker pack, identifier and view binding from the same activity.
 */
package app.callbacks3

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import app.ads.AppOpenAdManager
import app.actions.Action
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.editor.activity.EmojiActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.editor.activity.TextBackgroundActivity
import com.zennevik.minovan.whatsappCode.WhitelistCheck
import billing.AppComponent

/**
 * Only modes 0 and any value outside 0..7 return a meaningful value; the caller must know which
 * mode it built to use the result of invoke.
 */
class StickerDetailAction(val activity: SavedStickerDetailActivity, val mode: Int) : Action {

    override fun invoke(): Any {
        when (mode) {

            0 -> {
                // This throws ClassCastException unless the application is MinoVan and its
                // component is an AppComponent.
                return (activity.application as MinoVan).appContainer.appComponent as AppComponent

            }
            1 -> {
                // The flag is switched off before the picker opens, and no branch here turns it
                // back on.
                AppOpenAdManager.isEnabled = false
                // Animated packs may pick only videos and static packs only images;
                // StickerDetailCallback handles a picked Uri as an image in mode 1 and as a video
                // in mode 3.
                if (activity.stickerPack.animatedStickerPack) {
                    activity.videoPickerLauncher.launch(
                        PickVisualMediaRequest(VideoOnly)
                    )

                } else {
                    activity.imagePickerLauncher.launch(
                        PickVisualMediaRequest(
                            ImageOnly
                        )
                    )


                }
            }
            2 -> {
                AppOpenAdManager.isEnabled = false
                // If CAMERA is not granted, the permission is requested first, and
                // StickerDetailCallback mode 4 calls openCamera when it gets true; if it is
                // already granted, the camera opens at once.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    activity.requestPermissionLauncher.launch(

                        Manifest.permission.CAMERA
                    )

                } else {
                    activity.openCamera()
                }
            }
            3 -> {
                // Modes 3, 5 and 6 send the same two extras, the animated flag and the pack
                // identifier, so each editor knows which pack to add to; mode 4 sends no extras.
                val mIntent = Intent(activity, TenorActivity::class.java)
                mIntent.putExtra("isAnimated", activity.stickerPack.animatedStickerPack)
                mIntent.putExtra("identifier", activity.identifier)
                activity.startActivity(mIntent)
            }

            4 -> {
                val mIntent = Intent(activity, PromptAIActivity::class.java)
                activity.startActivity(mIntent)
            }

            5 -> {
                val mIntent = Intent(activity, TextBackgroundActivity::class.java)
                mIntent.putExtra("isAnimated", activity.stickerPack.animatedStickerPack)
                mIntent.putExtra("identifier", activity.identifier)
                activity.startActivity(mIntent)
            }

            6 -> {
                val mIntent = Intent(activity, EmojiActivity::class.java)
                mIntent.putExtra("isAnimated", activity.stickerPack.animatedStickerPack)
                mIntent.putExtra("identifier", activity.identifier)
                activity.startActivity(mIntent)
            }

            7 -> {
                // Mode 7 only hides the info text; it never shows it again.
                activity.binding.infoText.visibility = View.GONE
            }

            else -> {
                // Every mode outside 0..7, including negative ones, returns the result of
                // WhitelistCheck.isWhitelisted for this pack's identifier.
                return WhitelistCheck.isWhitelisted(activity, activity.identifier)
            }
        }
        // Modes 1 through 7 all end here and return Unit.
        return Unit
    }
}
