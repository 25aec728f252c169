package app.callbacks3

import android.graphics.BitmapFactory
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.CreatedPackModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A sticker copied from another pack (webpFile, already in this pack's folder as webp) joins the
 * pack: uploaded first when the user is signed in and the pack is on the server, otherwise added
 * locally, as the screen does for a sticker coming from the editor.
 */
class SaveStickerCoroutine(
    val activity: SavedStickerDetailActivity,
    val userId: String,
    val token: String,
    val model: CreatedPackModel?,
    val webpFile: File,
    val webp: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = BitmapFactory.decodeFile(webpFile.absolutePath)
        withContext(Dispatchers.Main) {
            activity.dialog.show()
            if (userId.isNotEmpty() && token.isNotEmpty() && model != null &&
                model.privateKey.isNotEmpty() && model.isCreated == true
            ) {
                activity.uploadPackImage(webpFile, model.community_id, activity.isAnimated, webp, webp, bitmap)
            } else {
                activity.addStickerToPack(webp, SavedStickerDetailActivity.defaultPosition, bitmap)
            }
        }
    }
}
