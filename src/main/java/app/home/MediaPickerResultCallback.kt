/*
 * Handles the results of the sticker screen's activity-result launchers, one instance per launcher
 * selected by stepNumber, and casts the raw result to the Boolean or Uri that launcher produces. A
 * true result at step 0 starts the camera. A true result at step 1 moves host.tempFile into
 * temp_files/original.png and opens TemplateActivity. Uri results are decoded and saved inside a
 * coroutine on host.lazyInstance, and a follow-up is then posted to the UI thread:
 * NoOpClickListener for images, or DelegatingRunnable for a video copied to
 * temp_files/original.mp4.
 */
package app.home

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.callbacks.DelegatingRunnable
import com.zennevik.minovan.editor.TemplateActivity
import kotlinx.coroutines.launch
import app.utils.BitmapSaver
import java.io.File

class MediaPickerResultCallback(
    val host: StickerOptionsFragment,
    // selects which launcher's result this callback handles
    val stepNumber: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (this.stepNumber) {
            0 -> {
                if (result as Boolean) {
                    host.launchCamera()
                }
            }

            1 -> {
                if (result as Boolean) {
                    val tempFile = File(host.requireActivity().filesDir, "temp_files/original.png")
                    // The old copy is deleted first because copyTo without overwrite throws if the
                    // target already exists.
                    tempFile.delete()
                    host.tempFile!!.copyTo(tempFile)
                    // Both host.tempFile uses rely on the !! and throw if the host has no temp
                    // file.
                    host.tempFile!!.delete()
                    val bitmap = BitmapSaver.loadBitmap(host.requireActivity(), "original.png")
                    BitmapSaver.saveBitmap(host.requireActivity(), bitmap)
                    val intent = Intent(host.requireActivity(), TemplateActivity::class.java)
                    intent.putExtra("isAnimated", host.isAnimated)
                    intent.putExtra("identifier", host.identifier)
                    host.startActivity(intent)
                }
            }

            2 -> {
                if (result != null) {
                    val uri = result as Uri
                    host.lazyInstance.launch {
                        val bitmap = BitmapSaver.loadBitmapFromUri(host.requireActivity(), uri)
                        // The returned path is discarded, so only the side effect of saving is
                        // kept.
                        BitmapSaver.saveToTempFile(host.requireActivity(), bitmap).absolutePath
                        host.requireActivity().runOnUiThread(NoOpClickListener(host, 1))
                    }
                } else if (host.dialog != null && host.dialog!!.isShowing) {
                    host.dialog!!.dismiss()
                }
            }

            3 -> {
                if (result != null) {
                    val uri = result as Uri
                    host.lazyInstance.launch {
                        val bitmap = BitmapSaver.loadBitmapFromUri(host.requireActivity(), uri)
                        BitmapSaver.saveToTempFile(host.requireActivity(), bitmap).absolutePath
                        host.requireActivity().runOnUiThread(NoOpClickListener(host, 0))
                    }
                }
            }

            else -> {
                val uri = result as Uri?
                host.lazyInstance.launch {
                    if (uri != null) {
                        val tempDir = File(host.requireActivity().filesDir, "temp_files")
                        // mkdirs creates temp_files on first use, and deleting any previous
                        // original.mp4 leaves the copy a fresh target.
                        if (!tempDir.exists()) tempDir.mkdirs()
                        val outFile = File(tempDir, "original.mp4")
                        if (outFile.exists()) outFile.delete()
                        // This local result shadows the callback's parameter and is handed,
                        // together with outFile, to DelegatingRunnable.
                        val result = BitmapSaver.copyUriToFile(host.requireActivity(), uri, outFile)
                        host.requireActivity().runOnUiThread(
                            DelegatingRunnable(
                                host,
                                result,
                                outFile,
                                8
                            )
                        )
                    } else {
                        // With no video picked, NoOpClickListener with type 2 runs on the UI
                        // thread instead.
                        host.requireActivity().runOnUiThread(NoOpClickListener(host, 2))
                    }
                }
            }
        }
        return
    }
}
