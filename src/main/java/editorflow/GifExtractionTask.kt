package editorflow

import android.content.Intent
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The GIF picked on the Tenor screen (downloaded to gifPath) becomes the animated sticker: it is
 * copied to gifFile (custom.gif in dir), its frame count goes to frameCount, and the editor opens.
 * A GIF that cannot be read or copied opens nothing.
 */
class GifExtractionTask(
    private val activity: TenorActivity,
    private val dir: File,
    private val gifPath: String,
    private val frameCount: Ref.IntRef,
    private val gifFile: File,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val copied = withContext(Dispatchers.IO) {
            val bytes = File(gifPath).takeIf { it.isFile }?.readBytes() ?: return@withContext false
            frameCount.element = GifHeaderParser().setData(bytes).parseHeader().numFrames
            dir.mkdirs()
            gifFile.writeBytes(bytes)
            frameCount.element > 0
        }
        if (!copied) return
        withContext(Dispatchers.Main) {
            val intent = Intent(activity.applicationContext, EditorActivity::class.java)
            intent.putExtra("isAnimated", activity.isAnimated)
            intent.putExtra("identifier", activity.identifier)
            activity.startActivity(intent)
        }
    }
}
