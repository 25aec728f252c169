package app.bratatro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import app.callbacks2.debugLog
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import app.utils.BitmapSaver
import com.zennevik.minovan.editor.EditorActivity
import java.io.File
import java.io.FileOutputStream

/* The helpers of the face sticker screen (FacetStickerFragment). */

private const val WORK_IMAGE = "temp_files/face_cut.png"

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Writes bitmap as a JPEG of at most 1024 px a side into the cache folder (a smaller upload than
 * the picked file) and returns its path; file is the picked file, whose name it keeps.
 */
fun compressImage(file: File, bitmap: Bitmap): String {
    val scale = minOf(1f, 1024f / maxOf(bitmap.width, bitmap.height))
    val scaled = if (scale < 1f) {
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    } else bitmap
    val out = File(System.getProperty("java.io.tmpdir") ?: ".", "compressed_" + file.nameWithoutExtension + ".jpg")
    FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return out.absolutePath
}

/** Saves bitmap as a PNG in the folder path and returns the file's path. */
fun checkAndSaveFile(bitmap: Bitmap, path: File): String {
    path.mkdirs()
    val file = File(path, "face_${System.currentTimeMillis()}.png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}

/** Takes the crop window of the cropper as the face sticker's picture (resultBitmap). */
fun FacetStickerFragment.getCroppedImage(tag: String) {
    debugLog("$tag: face photo cropped")
    val cropped = binding.cropImageView.croppedImage ?: return
    resultBitmap = cropped
    binding.resultImageView.setImageBitmap(cropped)
}

/** Prepares the folders the face sticker flow writes to; run off the main thread. */
suspend fun FacetStickerFragment.glBitmap() {
    val files = context?.filesDir ?: return
    File(files, "temp_files").mkdirs()
    File(files, "images").mkdirs()
}

/**
 * Waits for the face sticker of token (get_face_sticker_status.php, asked every 3 s while it is
 * queued or being cut out) and downloads it into temp_files/face_cut.png, which the next
 * openScreen hands to the editor. onReady gets the cut-out on the main thread, or null when it
 * failed or was cancelled.
 */
fun fetchResponseImage(token: String, context: Context, onReady: (Bitmap?) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    val work = File(context.filesDir, WORK_IMAGE)
    subscribeWithShortRetry(context, ApiClient.api.getBrataTroStatus(token), { reply ->
        val status = reply.face_sticker.process_status
        if (reply.status == 1 && (status == "0" || status == "1")) {
            main.postDelayed({ fetchResponseImage(token, context, onReady) }, 3_000L)
        } else if (reply.status == 1 && status == "2") {
            Thread {
                val ok = BitmapSaver.downloadFile(context, reply.face_sticker.output_image, WORK_IMAGE)
                val image = if (ok) BitmapFactory.decodeFile(work.path) else null
                main.post { onReady(image) }
            }.start()
        } else {
            work.delete()
            onReady(null)
        }
    }, {
        work.delete()
        onReady(null)
    }, {})
}

/** The face sticker's next screen: the sticker editor (EditorActivity edits temp_files/custom.png). */
object GLStickerImageActivity {
    /**
     * For a face sticker (isFacet) the cut-out just fetched is moved into custom.png and edited;
     * without one (the reward comes before the fetch), and for other pictures, bitmap is written
     * there. isAi marks an AI picture.
     */
    fun openScreen(activity: Activity, bitmap: Bitmap, isAi: Boolean, isFacet: Boolean) {
        if (!isFacet || !File(activity.filesDir, WORK_IMAGE).renameTo(File(activity.filesDir, "temp_files/custom.png"))) {
            BitmapSaver.saveBitmap(activity, bitmap, "custom.png")
        }
        debugLog("face sticker to the editor (ai: $isAi, face: $isFacet)")
        activity.startActivity(Intent(activity, EditorActivity::class.java).putExtra("isAnimated", false))
    }
}
