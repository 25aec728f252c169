/*
 * StickerDetailCallback serves as the native-ad listener and the activity-result callback for the
 * saved-sticker detail screen, and its mode decides how the untyped result is read. Picked images
 * and videos are copied into temp_files under filesDir, as original.png or original.mp4, before
 * the crop screen or the trimmer opens. The add-pack result switches the add button between an
 * error state and a check-WhatsApp state. A permission result opens the camera. A camera result
 * copies the photo to original.png, saves a copy scaled to fit 1000 px as custom.png, and opens
 * the editor.
 */
package app.callbacks3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import app.callbacks2.debugLog
import app.callbacks2.showToast
import androidx.core.content.ContextCompat
import app.utils.BitmapSaver
import com.google.android.gms.ads.nativead.NativeAd
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.VideoTrimmerActivity
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Each mode casts result to the type its launcher delivers: Uri for 1 and 3, ActivityResult for 2,
 * and Boolean otherwise. A mismatched mode throws ClassCastException.
 */
class StickerDetailCallback(val activity: SavedStickerDetailActivity, private val mode: Int) :
    NativeAd.OnNativeAdLoadedListener, androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The ad view becomes visible only once an ad has loaded.
        activity.binding.nativeTemplateView.visibility = View.VISIBLE
        activity.binding.nativeTemplateView.setNativeAd(nativeAd)
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            // Picked image: copy it to temp_files/original.png and open the crop screen
            1 -> {
                // A null Uri does nothing, so no file is touched and no screen opens.
                val uri = result as Uri?
                if (uri != null) {
                    val bitmap = BitmapSaver.loadBitmapFromUri(activity.applicationContext, uri)
                    // The bitmap is decoded and saved to a temp file before the raw copy below;
                    // the returned path is discarded.
                    BitmapSaver.saveToTempFile(activity.applicationContext, bitmap).absolutePath
                    val original = File(activity.filesDir, "temp_files/original.png")
                    // Deleting the old original.png first keeps a previous image from surviving
                    // when the new copy is shorter.
                    if (original.exists()) original.delete()
                    val context = activity.applicationContext
                    // open a stream from the URI
                    val inputStream = context.contentResolver.openInputStream(uri)
                    if (inputStream != null) inputStream.use {
                        // The directory must exist before FileOutputStream is created, or the
                        // constructor throws FileNotFoundException.
                        File(context.filesDir, "temp_files").mkdirs()
                        // open a stream to copy content into
                        val outputStream =
                            FileOutputStream(File(context.filesDir, "temp_files/original.png"))
                        outputStream.use {
                        // The copy moves 1024-byte chunks and writes only the count actually read;
                        // for example, a 2300-byte file writes 1024, 1024 and then 252, and the
                        // next read returns -1 to end the loop.
                        val buffer = ByteArray(1024)
                        var read = inputStream.read(buffer)
                        while (read != -1) {
                            outputStream.write(buffer, 0, read)
                            read = inputStream.read(buffer)
                        }
                        outputStream.flush()
                        outputStream.close()
                        }
                        inputStream.close()
                    }
                    val intent = Intent(activity.applicationContext, CropActivity::class.java)
                    intent.putExtra("isAnimated", activity.isAnimated)
                    intent.putExtra("identifier", activity.identifier)
                    activity.startActivity(intent)
                }
            }

            // Result of adding the pack to WhatsApp
            2 -> {
                result as ActivityResult
                // RESULT_CANCELED means the pack was not added, so the button is re-enabled and
                // shows error styling, allowing another attempt.
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    activity.binding.addPackButton.isEnabled = true
                    activity.binding.addPackIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_error_one
                        )
                    )
                    activity.binding.addPackText.text = activity.getString(R.string.error_export_pack)
                    activity.binding.addPackButton.background = ContextCompat.getDrawable(
                        activity, R.drawable.bt_error_whatsapp_fixed
                    )
                    val data = result.data
                    if (data != null) {
                        // The "validation_error" extra is only logged, and only when the returned
                        // intent carries it.
                        val validationErrorMessage = data.getStringExtra("validation_error")
                        if (validationErrorMessage != null) {
                            debugLog("Validation failed:$validationErrorMessage")
                        }
                    }
                } else {
                    // Any other result code disables the button and shows the check-WhatsApp text
                    // and white background.
                    activity.binding.addPackButton.isEnabled = false
                    activity.binding.addPackIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_round_cancel_24
                        )
                    )
                    activity.binding.addPackText.text = activity.getString(R.string.check_whatsapp)
                    activity.binding.addPackButton.background = ContextCompat.getDrawable(
                        activity, R.drawable.bt_white_whatsapp_fixed
                    )
                }
            }

            // Picked video: copy it to temp_files/original.mp4 and open the trimmer
            3 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val tempDir = File(activity.filesDir, "temp_files")
                    // The directory is created if missing, and any earlier original.mp4 is
                    // removed, so the copy always writes a fresh file.
                    if (!tempDir.exists()) tempDir.mkdirs()
                    val tempVideo = File(tempDir, "original.mp4")
                    if (tempVideo.exists()) tempVideo.delete()
                    // The trimmer gets the absolute path of the copy in EXTRA_PATH; a failed copy
                    // only shows a toast.
                    if (BitmapSaver.copyUriToFile(activity.applicationContext, uri, tempVideo)) {
                        //opens trim activity
                        val intent =
                            Intent(activity.applicationContext, VideoTrimmerActivity::class.java)
                        intent.putExtra("EXTRA_PATH", tempVideo.absolutePath)
                        intent.putExtra("identifier", activity.identifier)
                        activity.startActivity(intent)
                    } else {
                        showToast(activity, "Something went wrong...")
                    }
                }
            }

            // A false Boolean, such as a denied permission, does nothing.
            4 -> if (result as Boolean) {
                activity.openCamera()
            }

            // Photo taken: copy it to temp_files/original.png, scale it and open the editor
            else -> {
                // Only a true result continues; a false one leaves every file unchanged.
                if (result as Boolean) {
                    val dest = File(activity.filesDir, "temp_files/original.png")
                    // copyTo without overwrite throws FileAlreadyExistsException if dest exists,
                    // so the delete must come first.
                    dest.delete()

                    // tempImageFile must be non-null here, or !! throws; after the copy, the temp
                    // file is deleted.
                    activity.tempImageFile!!.copyTo(dest)
                    activity.tempImageFile!!.delete()
                    val originalScaled =
                        BitmapSaver.loadSavedBitmap(activity.applicationContext, "original.png")!!
                    // The smaller ratio fits the longer side to 1000 px, so 4000x3000 gives 0.25
                    // and 1000x750, while 500x400 gives 2 and is enlarged to 1000x800.
                    val scale = minOf(1000f / originalScaled.width, 1000f / originalScaled.height)
                    val scaledOriginalBitmap = Bitmap.createScaledBitmap(
                        originalScaled,
                        (originalScaled.width * scale).roundToInt(),
                        (originalScaled.height * scale).roundToInt(),
                        true
                    )
                    // The scaled image goes to custom.png, and original.png keeps the full-size
                    // copy.
                    BitmapSaver.saveBitmap(
                        activity.applicationContext,
                        scaledOriginalBitmap,
                        "custom.png"
                    )
                    val i = Intent(activity, EditorActivity::class.java)
                    i.putExtra("isAnimated", activity.isAnimated)
                    i.putExtra("identifier", activity.identifier)
                    activity.startActivity(i)
                }
            }
        }
    }

}
