package app.callbacks3

import android.graphics.BitmapFactory
import app.utils.BitmapSaver
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.CreatedPackModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A sticker copied into this pack's folder (webpFile, holding its source's bytes, e.g. custom.png)
 * is written again as a still pack's stickers are (a 512x512 WebP), then joins the pack: uploaded first
 * when the user is signed in and the pack is on the server, otherwise added locally, as the screen
 * does for a sticker coming from the editor.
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
        // An animated pack's copy is already an animated WebP (from an animated pack): its bytes stay.
        if (!activity.isAnimated) BitmapSaver.saveBitmap(webpFile.absolutePath, bitmap)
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
