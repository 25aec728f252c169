/*
 * Completes the single-sticker actions once a file name is ready. Every kind first dismisses the
 * activity's dialog. Kind 0 shares the re-saved image through a send intent that carries a content
 * URI. Kind 1 passes the re-saved file's absolute path to StickerSelectActivity with
 * isStickerToOtherPack set. Any other kind opens the editor for a non-animated sticker. Kind 1 and
 * the default branch finish this activity after starting the next screen.
 */
package app.callbacks3

import android.content.Intent
import androidx.core.content.FileProvider
import app.ads.AppOpenAdManager
import app.utils.BitmapSaver
import com.zennevik.minovan.activity.SingleStickerDetailActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.editor.EditorActivity
import java.io.File

class SingleStickerShareCallback(
    val activity: SingleStickerDetailActivity,
    val kind: Int,
) : (String) -> Unit {
    /**
     * fileName is read through BitmapSaver.loadBitmap. Kinds 0 and 1 re-save that bitmap under
     * temp_files with the name BitmapSaver returns.
     */
    override fun invoke(fileName: String) {
        when (this.kind) {
            0 -> {
                // Read only for the class initialization side effect
                SingleStickerDetailActivity.defaultValue
                activity.dialog.dismiss()
                val savedName = BitmapSaver.saveBitmap(
                    activity.applicationContext, BitmapSaver.loadBitmap(
                        activity.applicationContext, fileName
                    )
                )
                // FileProvider turns the file under filesDir into a content URI; the authority
                // must match a provider declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    activity.applicationContext,
                    "com.example.minovan.filecontentprovider", File(
                        activity.filesDir,
                        "temp_files/$savedName"
                    )
                )
                // Cleared before the send intent starts; nothing in this callback sets it back.
                AppOpenAdManager.isEnabled = false
                val intent = Intent("android.intent.action.SEND")
                // The read grant lets the receiving app open the content URI without any file
                // access of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "image/*"
                intent.putExtra("android.intent.extra.STREAM", uri)
                activity.startActivity(intent)
            }

            1 -> {
                SingleStickerDetailActivity.defaultValue
                activity.dialog.dismiss()
                val file = File(
                    activity.filesDir,
                    "temp_files/" + BitmapSaver.saveBitmap(
                        activity.applicationContext, BitmapSaver.loadBitmap(
                            activity.applicationContext, fileName
                        )
                    )
                )
                val intent = Intent(activity, StickerSelectActivity::class.java)
                intent.putExtra("isAnimated", false)
                intent.putExtra("isStickerToOtherPack", true)
                // Sends a plain file path, not a content URI, for the selection screen to read.
                intent.putExtra("sticker_path", file.absolutePath)
                activity.startActivity(intent)
                activity.finish()
            }

            else ->
                {
                    SingleStickerDetailActivity.defaultValue
                    activity.dialog.dismiss()
                    // This kind ignores fileName; the editor gets only isAnimated set to false.
                    val intent = Intent(activity.applicationContext, EditorActivity::class.java)
                    intent.putExtra("isAnimated", false)
                    activity.startActivity(intent)
                    activity.finish()
                }
        }
    }
}
