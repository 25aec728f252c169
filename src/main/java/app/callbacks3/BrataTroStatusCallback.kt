/*
 * Handles the results of the face-sticker status screen's background work, with type choosing what
 * to do with the value it receives. Type 0 handles a cancel reply. Type 2 handles one status reply
 * and either schedules the next poll or stops polling. Types 3, 4 and the default close the
 * progress dialog and then share the result image, open the editor, or hand the image to the
 * sticker-select screen. Polling state is shared with the activity: pollRunnable is posted to and
 * removed from activity.handler, and stickerStatus is set here so that BrataTroStatusAction can
 * later save that image.
 */
package app.callbacks3

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import app.ads.AppOpenAdManager
import app.callbacks2.debugLog
import app.utils.BitmapSaver
import com.bumptech.glide.Glide
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.BrataTroStatusActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.model.CancelBrataTro
import com.zennevik.minovan.model.GetStatusBrataTro

import java.io.File

class BrataTroStatusCallback(
    private val activity: BrataTroStatusActivity,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * result is cast according to type. Callers must pass a CancelBrataTro for 0, a
     * GetStatusBrataTro for 2, and a String file name for 3 and the default, or a
     * ClassCastException is thrown. Types 1 and 4 ignore result.
     */
    override fun invoke(result: Any?) {
        when (type) {

            // ==========================
            // TYPE 0 : CANCEL FACE STICKER
            // ==========================
            0 -> {
                val status = (result as CancelBrataTro)

                // The dialog is dismissed whatever the status. Only status 1 shows the message,
                // stops polling and closes the screen, so any other status leaves the user on this
                // screen.
                activity.progressDialog.dismiss()

                if (status.status == 1) {
                    Toast.makeText(
                        activity,
                        status.message,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Pending posts of pollRunnable are removed before finish, so no queued status
                    // poll runs for the finished activity.
                    activity.pollRunnable?.let {
                        activity.handler.removeCallbacks(it)
                    }

                    activity.finish()
                }
            }

            // ==========================
            // TYPE 1 : DISMISS PROGRESS
            // ==========================
            1 -> {
                activity.progressDialog.dismiss()
            }

            // ==========================
            // TYPE 2 : GET FACE STICKER STATUS
            // ==========================
            2 -> {
                val status = (result as GetStatusBrataTro)

                debugLog("face_sticker_get : $status")

                if (status.status == 1) {
                    // process_status is compared as a string. "0" and "1" are handled the same
                    // way, by scheduling another poll. "2" shows the result. Any other value ends
                    // polling and shows nothing.
                    when (status.face_sticker.process_status) {

                        "0" -> {
                            // Reposts pollRunnable to run again after 10000 ms, which is 10
                            // seconds. pollRunnable must be non-null here, or !! throws a
                            // NullPointerException.
                            activity.handler
                                .postDelayed(
                                    activity.pollRunnable!!,
                                    10000L
                                )
                        }

                        "1" -> {
                            activity.handler
                                .postDelayed(
                                    activity.pollRunnable!!,
                                    10000L
                                )
                        }

                        "2" -> {
                            // Storing the output image in stickerStatus is what later lets
                            // BrataTroStatusAction write it to temp_files/custom.png for sharing
                            // or for adding to a pack.
                            activity.stickerStatus =
                                status.face_sticker.output_image

                            val binding = activity.binding

                            // The processing layout is hidden while the result image and the
                            // action layout are shown, all in the same step.
                            binding.processingLayout.visibility =
                                View.GONE
                            binding.resultLayout.visibility =
                                View.VISIBLE
                            binding.actionLayout.visibility =
                                View.VISIBLE

                            // Glide loads the output image asynchronously into resultImage and
                            // shows ic_netwok_error_ub if the load fails.
                            Glide
                                .with(activity.applicationContext)
                                .load(status.face_sticker.output_image)
                                .error(R.drawable.ic_netwok_error_ub)
                                .into(binding.resultImage)

                            // Clears any queued run of pollRunnable, so no further status request
                            // is left scheduled once the result is shown.
                            activity.pollRunnable?.let {
                                activity.handler.removeCallbacks(it)
                            }
                        }

                        else -> {
                            activity.pollRunnable?.let {
                                activity.handler.removeCallbacks(it)
                            }
                        }
                    }
                } else {
                    // A reply whose status is not 1 also ends polling and leaves the processing
                    // layout as it was.
                    activity.pollRunnable?.let {
                        activity.handler.removeCallbacks(it)
                    }
                }
            }

            // ==========================
            // TYPE 3 : SHARE STATUS IMAGE
            // ==========================
            3 -> {
                // The String is the file name returned by BrataTroStatusAction's odd types or
                // default, for example "custom.png".
                val path = (result as String)

                activity.progressDialog.dismiss()

                // The bitmap is loaded from the returned name and re-saved as temp_files/custom.png.
                // The shared file is that new copy in filesDir/temp_files.
                val bitmap: Bitmap =
                    BitmapSaver.loadBitmap(
                        activity.applicationContext,
                        path
                    )

                val savedName =
                    BitmapSaver.saveBitmap(
                        activity.applicationContext,
                        bitmap
                    )

                // The path is rebuilt from filesDir, temp_files and the name saveBitmap returned,
                // so it points at the copy just written.
                val file = File(
                    activity.filesDir,
                    "temp_files/$savedName"
                )

                // The authority must match a FileProvider declared for the app, and the file must
                // lie under one of its configured paths, or getUriForFile throws an
                // IllegalArgumentException.
                val uri: Uri =
                    FileProvider.getUriForFile(
                        activity.applicationContext,
                        "com.example.minovan.filecontentprovider",
                        file
                    )

                // The app-open ad flag is turned off before the share activity starts, and nothing
                // in this callback turns it back on.
                AppOpenAdManager.isEnabled = false

                val shareIntent =
                    Intent(Intent.ACTION_SEND)

                // The read-URI grant lets the receiving app open the content URI without holding
                // any file permission of its own.
                shareIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                shareIntent.type = "image/*"

                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    uri
                )

                // This screen is not finished, so it stays open behind the share target.
                activity.startActivity(shareIntent)
            }

            // ==========================
            // TYPE 4 : EDIT STATUS IMAGE
            // ==========================
            4 -> {
                // Type 4 uses no result. It opens the editor with isAnimated false and finishes
                // this screen, so this screen is removed from the back stack.
                activity.progressDialog.dismiss()

                val intent = Intent(
                    activity.applicationContext,
                    EditorActivity::class.java
                )

                intent.putExtra("isAnimated", false)

                activity.startActivity(intent)
                activity.finish()
            }

            // ==========================
            // DEFAULT : ADD TO OTHER PACK
            // ==========================
            else -> {
                // Uses the same load-and-resave step as type 3, but the copy's absolute path is
                // handed to StickerSelectActivity instead of being shared.
                val path = (result as String)

                activity.progressDialog.dismiss()

                val bitmap: Bitmap =
                    BitmapSaver.loadBitmap(
                        activity.applicationContext,
                        path
                    )

                val savedName =
                    BitmapSaver.saveBitmap(
                        activity.applicationContext,
                        bitmap
                    )

                val file = File(
                    activity.filesDir,
                    "temp_files/$savedName"
                )

                val intent = Intent(
                    activity,
                    StickerSelectActivity::class.java
                )

                intent.putExtra("isAnimated", false)
                // The copy is passed as an absolute file path under sticker_path, and this screen
                // finishes right after starting the sticker-select screen.
                intent.putExtra(
                    "isStickerToOtherPack",
                    true
                )
                intent.putExtra(
                    "sticker_path",
                    file.absolutePath
                )

                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
