/*
 * Receives a success flag. On success it reloads the pack by id into the activity and then posts a
 * UI-thread task carrying the pack details. On failure it posts the error toast task.
 */
package app.callbacks3

import app.callbacks.MultiArgRunnable
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.whatsappCode.getStickerPackById

internal class PackLoadHandler(
    private val activity: SavedStickerDetailActivity,
    private val packId: String,
    private val packName: String,
    private val publisher: String,
    private val trayImage: String,
) : Function1<Boolean, Unit> {
    override operator fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            val stickerPackById = getStickerPackById(packId)
            // The !! throws if no pack with this id is found, even after a reported success.
            activity.stickerPack = stickerPackById!!
            activity.runOnUiThread(
                MultiArgRunnable(
                    packId,
                    activity,
                    packName,
                    publisher,
                    trayImage,
                    1
                )
            )
        } else {
            activity.runOnUiThread(ErrorToastTask(activity, 1))
        }
    }
}
