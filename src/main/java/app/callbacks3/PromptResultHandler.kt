/*
 * Handles results of work started from PromptAIStatusActivity; the mode decides how obj is read.
 * Modes 0 and 1 take a file name, reload the bitmap and re-save it into temp_files, then either
 * share it or pass its path to StickerSelectActivity. Mode 2 reacts to a CancelPrompt. Modes 3 and
 * 4 close the dialog, and mode 4 also opens EditorActivity. Any other mode reads a GetPromptStatus
 * and either reschedules activity.statusPoller or shows the finished image. Each cast is
 * unchecked, so a value of the wrong type throws ClassCastException.
 */
package app.callbacks3

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ads.AppOpenAdManager
import app.utils.BitmapSaver
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.activity.PromptAIStatusActivity
import com.zennevik.minovan.activity.StickerSelectActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.model.CancelPrompt
import com.zennevik.minovan.model.GetPromptStatus
import java.io.File
import kotlin.jvm.functions.Function1

class PromptResultHandler(val activity: PromptAIStatusActivity, val mode: Int)
    : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (this.mode) {
            0 -> {
                val fileName = obj as String
                this.activity.dialog.dismiss()
                // The shared file is built under filesDir/temp_files from the name that saveBitmap
                // returns, not from the input name. FileProvider only returns a URI if the given
                // authority's configured paths cover that folder.
                FileProvider.getUriForFile(
                    this.activity.getApplicationContext(),
                    "com.sampledev.minovan.filecontentprovider",
                    File(
                        this.activity.getFilesDir(),
                        "temp_files/" + BitmapSaver.saveBitmap(
                            this.activity.getApplicationContext(),
                            BitmapSaver.loadBitmap(
                                this.activity.getApplicationContext(),
                                fileName
                            )
                        )
                    )
                ).also {
                    AppOpenAdManager.isEnabled = false
                    // The read-grant flag lets the receiving app open the content URI.
                    val d: Intent = Intent("android.intent.action.SEND").
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).
                        setType("image/*").
                    putExtra("android.intent.extra.STREAM", it)
                    this.activity.startActivity(d)
                }
                return Unit
            }
            1 -> {
                val fileName = obj as String
                this.activity.dialog.dismiss()
                File(
                    this.activity.getFilesDir(),
                    "temp_files/" + BitmapSaver.saveBitmap(
                        this.activity.getApplicationContext(),
                        BitmapSaver.loadBitmap(
                            this.activity.getApplicationContext(),
                            fileName
                        )
                    )
                ).also { file ->
                    Intent(this.activity, StickerSelectActivity::class.java).also { d ->
                        d.putExtra("isAnimated", false)
                        d.putExtra("isStickerToOtherPack", true)
                        // The absolute path of the re-saved file is passed so
                        // StickerSelectActivity can open it, with isAnimated set to false.
                        d.putExtra("sticker_path", file.absolutePath)
                        this.activity.startActivity(d)
                    }
                }
                return Unit
            }
            2 -> {
                val cancelPrompt = obj as CancelPrompt
                this.activity.dialog.dismiss()
                // Only status 1 is acted on. Any other status leaves the dialog dismissed and the
                // screen open.
                if (cancelPrompt.status == 1) {

                    Toast.makeText(
                        this.activity,
                        cancelPrompt.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    // If screenRedirect is set, the activity just finishes. Otherwise
                    // PromptAIActivity is started before finishing, so the user lands there.
                    if (this.activity.screenRedirect) {
                        this.activity.finish()
                    } else {
                        Intent(
                            this.activity.getApplicationContext(),
                            PromptAIActivity::class.java
                        ).also {
                            this.activity.startActivity(`it`)
                            this.activity.finish()
                        }
                    }
                }
                return Unit
            }
            3 -> {
                this.activity.dialog.dismiss()
                return Unit
            }
            4 -> {
                this.activity.dialog.dismiss()
                Intent(this.activity.getApplicationContext(), EditorActivity::class.java).also { d ->
                    d.putExtra("isAnimated", false)
                    this.activity.startActivity(d)
                }
                return Unit
            }
            else -> {
                val getPromptStatus = obj as GetPromptStatus
                // Process status "0" and "1" both repost the poller after 10000 ms, so the status
                // is checked again every 10 seconds. Status "2" carries the output. The repost
                // uses !!, so statusPoller must be set.
                if (getPromptStatus.status == 1) {
                    if (getPromptStatus.process_status == "0") {
                        this.activity.handler.postDelayed(
                            this.activity.statusPoller!!,
                            10000L
                        )
                    } else if (getPromptStatus.process_status == "1") {
                        this.activity.handler.postDelayed(
                            this.activity.statusPoller!!,
                            10000L
                        )
                    } else if (getPromptStatus.process_status == "2") {
                        this.activity.outputUrl = getPromptStatus.output
                        this.activity.binding.loadingView.setVisibility(View.GONE)
                        this.activity.binding.resultView.setVisibility(View.VISIBLE)
                        this.activity.binding.actionView.setVisibility(View.VISIBLE)
                        val d: RequestManager = Glide.with(this.activity.getApplicationContext())
                        d.load(getPromptStatus.output).placeholder(
                                2131231500
                            ).into(this.activity.binding.outputImage)
                        // Removing the poller cancels any repost still queued, so no further
                        // checks run after the result is shown.
                        this.activity.statusPoller?.let { this.activity.handler.removeCallbacks(it) }
                    } else {
                        // An unknown process_status, or a status other than 1, also stops polling
                        // and leaves the loading view as it is.
                        this.activity.statusPoller?.let { this.activity.handler.removeCallbacks(it) }
                    }
                } else {
                    this.activity.statusPoller?.let { this.activity.handler.removeCallbacks(it) }
                }

                return Unit
            }
        }

    }
}
