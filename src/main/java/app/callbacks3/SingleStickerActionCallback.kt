/*
 * Runs the actions of the single-sticker screen, picked by kind. Kinds 0, 2 and 4 show the
 * activity's dialog and return Unit. Kinds 1, 3 and any other value download the sticker from
 * stickerUrl into temp_files/custom.png under the app context and return the bare name custom.png.
 */
package app.callbacks3

import app.utils.BitmapSaver
import com.zennevik.minovan.activity.SingleStickerDetailActivity

class SingleStickerActionCallback(
    val activity: SingleStickerDetailActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Read only for the class initialization side effect
                SingleStickerDetailActivity.defaultValue
                activity.dialog.show()
            }

            // This download path is repeated in kind 3 and the default branch, so a change to the
            // saved name has to be made in all three places.
            1 -> {
                SingleStickerDetailActivity.defaultValue
                BitmapSaver.downloadFile(
                    activity.applicationContext,
                    activity.stickerUrl.toString(),
                    "temp_files/custom.png"
                )
                // Returns only the file name, without the temp_files folder, so the caller must
                // resolve it against that folder itself.
                return "custom.png"
            }

            2 -> {
                SingleStickerDetailActivity.defaultValue
                activity.dialog.show()
            }

            3 -> {
                SingleStickerDetailActivity.defaultValue
                BitmapSaver.downloadFile(
                    activity.applicationContext,
                    activity.stickerUrl.toString(),
                    "temp_files/custom.png"
                )
                return "custom.png"
            }

            4 -> {
                SingleStickerDetailActivity.defaultValue
                activity.dialog.show()
            }

            else -> {
                SingleStickerDetailActivity.defaultValue
                BitmapSaver.downloadFile(
                    activity.applicationContext,
                    activity.stickerUrl.toString(),
                    "temp_files/custom.png"
                )
                return "custom.png"
            }
        }
        // Reached only by kinds 0, 2 and 4, since every download kind returns early.
        return Unit
    }
}
