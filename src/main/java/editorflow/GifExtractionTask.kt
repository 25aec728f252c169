package editorflow

import android.content.Intent
import android.support.v4.media.session.b_2 as Ffmpeg
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.function.IntConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * The GIF picked on the Tenor screen (downloaded to gifPath) becomes the animated sticker: FFmpeg
 * writes it to gifFile (custom.gif in dir) at 512x512, fitted and padded as the video route does,
 * its frame count goes to frameCount, and the editor opens. A GIF that cannot be read or converted
 * opens nothing.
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
            if (!File(gifPath).isFile) return@withContext false
            dir.mkdirs()
            val command = "-y -i \"$gifPath\" -vf \"scale=512:512:force_original_aspect_ratio=decrease," +
                "format=rgba,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=0x00000000,split[a][b];[a]palettegen=reserve_transparent=1[p];[b][p]paletteuse\" \"${gifFile.absolutePath}\""
            val code = suspendCoroutine { done -> Ffmpeg.e(command, IntConsumer { done.resume(it) }) }
            if (code != 0 || !gifFile.isFile) return@withContext false
            frameCount.element = GifHeaderParser().setData(gifFile.readBytes()).parseHeader().numFrames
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
