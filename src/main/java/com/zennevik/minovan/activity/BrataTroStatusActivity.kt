/*
 * Shows the processing status of one face sticker whose id arrives in the "sticker_id" extra.
 * onCreate looks each required view up in turn, builds a PromptStatusBinding only when all are
 * present, and otherwise throws naming the first absent view. It then loads a banner, sends one
 * status request through loadStatus, and wires buttons that reload the status, open
 * FacePreviewActivity, EditorActivity or SettingActivity, or close the screen. The newest
 * process_status is kept in stickerStatus, which picks the d button's target. Back, the c, d and e
 * buttons and onDestroy remove pending pollRunnable callbacks from the main-thread handler.
 */
package com.zennevik.minovan.activity

import app.ads.AdManager
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient

import statusbinding.PromptStatusBinding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.zennevik.minovan.R

import helpers.ViewBindingHelper

import app.dialogs.LoadingDialog
import com.zennevik.minovan.editor.EditorActivity
// The face sticker's preview serves its crop and larger-view buttons; the profile menu is in settings.
import com.zennevik.minovan.activity.FacePreviewActivity
import com.zennevik.minovan.activity.SettingActivity

class BrataTroStatusActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate only once every required view is found; reading it before then, or
     * after onCreate threw, fails as an uninitialized lateinit.
     */
    lateinit var binding : PromptStatusBinding

    /**
     * Starts empty and is replaced by the "sticker_id" extra, which is null when absent;
     * loadStatus sends stickerId.toString(), so a missing extra goes to the server as the text
     * "null".
     */
    private var stickerId : String? = ""

    /**
     * Bound to the main looper; the exits below remove pollRunnable from its queue so a queued
     * loadStatus cannot run after the screen closes.
     */
    val handler = Handler(Looper.getMainLooper())

    lateinit var progressDialog : LoadingDialog

    /**
     * Every removal first checks ::pollRunnable.isInitialized, since back or onDestroy can run
     * when onCreate threw before assigning it.
     */
    lateinit var pollRunnable: Runnable
    /**
     * Empty until a response arrives. Only the value "2" (done, as BrataTroStatusCallback reads
     * process_status) sends the d click to FacePreviewActivity.
     */
    var stickerStatus : String = ""

    /**
     * Removes any queued status reload before closing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (::pollRunnable.isInitialized) handler.removeCallbacks(pollRunnable)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_prompt_status, null, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = 2131296342
        // Each check sets missingId before its lookup, so when a lookup returns null control drops
        // out of all the nested ifs to the throw with that id; for example, if the first two views
        // are found but the next LinearLayout is not, the message reports 2131296434.
        val adContainer = ViewBindingHelper.findChildViewById(2131296342, view) as LinearLayout?
        if (adContainer != null) {
            missingId = 2131296407
            val backButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton?
            if (backButton != null) {
                missingId = 2131296434
                // This view, the ProgressBar and the TextView below must exist but are not passed
                // to PromptStatusBinding.
                if (ViewBindingHelper.findChildViewById(2131296434, view) as LinearLayout? != null) {
                    missingId = 2131296447
                    val firstAction = ViewBindingHelper.findChildViewById(2131296447, view) as TextView?
                    if (firstAction != null) {
                        missingId = 2131296448
                        val secondAction = ViewBindingHelper.findChildViewById(2131296448, view) as TextView?
                        if (secondAction != null) {
                            missingId = 2131296452
                            val thirdAction = ViewBindingHelper.findChildViewById(2131296452, view) as TextView?
                            if (thirdAction != null) {
                                missingId = 2131296460
                                val fourthAction = ViewBindingHelper.findChildViewById(2131296460, view) as TextView?
                                if (fourthAction != null) {
                                    missingId = 2131296694
                                    val statusLayout = ViewBindingHelper.findChildViewById(2131296694, view) as LinearLayout?
                                    if (statusLayout != null) {
                                        missingId = 2131296788
                                        val statusImage = ViewBindingHelper.findChildViewById(2131296788, view) as ImageView?
                                        if (statusImage != null) {
                                            missingId = 2131297215
                                            val promptLayout = ViewBindingHelper.findChildViewById(2131297215, view) as LinearLayout?
                                            if (promptLayout != null) {
                                                missingId = 2131297220
                                                if (ViewBindingHelper.findChildViewById(2131297220, view) as ProgressBar? != null) {
                                                    missingId = 2131297471
                                                    if (ViewBindingHelper.findChildViewById(2131297471, view) as TextView? != null) {
                                                        missingId = 2131297484
                                                        val profileAction = ViewBindingHelper.findChildViewById(2131297484, view) as TextView?
                                                        if (profileAction != null) {
                                                            // The inflated root must be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            val root = view as ConstraintLayout
                                                            binding = PromptStatusBinding(root, adContainer,
                                                                    backButton, firstAction, secondAction, thirdAction, fourthAction, statusLayout, statusImage,
                                                                    promptLayout, profileAction)
                                                            setContentView(root)
                                                            progressDialog = LoadingDialog(this@BrataTroStatusActivity, "Please wait...")

                                                            stickerId = intent.getStringExtra("sticker_id")
                                                            AdManager.loadBannerAd(this, binding.a, MainActivity.showAds)

                                                            // Assigned before the first loadStatus call and
                                                            // before any listener is set, so the click handlers
                                                            // below always find it initialized.
                                                            pollRunnable = Runnable {
                                                                loadStatus()
                                                            }

                                                            // First status request; stickerStatus stays empty
                                                            // until a successful reply sets it.
                                                            loadStatus()

                                                            binding.b.setOnClickListener {
                                                                finish()
                                                            }

                                                            // Goes by the latest stored status: "2" opens
                                                            // FacePreviewActivity with the sticker id, while "",
                                                            // as before any reply, or any other value such as
                                                            // "1" opens EditorActivity; FLAG_ACTIVITY_CLEAR_TOP
                                                            // finishes activities above an existing instance of
                                                            // the target in the task.
                                                            binding.d.setOnClickListener {
                                                                if (::pollRunnable.isInitialized) {
                                                                    handler.removeCallbacks(pollRunnable)
                                                                }
                                                                if (stickerStatus == "2") {
                                                                    startActivity(Intent(this, FacePreviewActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("sticker_id", stickerId))
                                                                } else {
                                                                    startActivity(Intent(this, EditorActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                                                }
                                                                finish()
                                                            }

                                                            // Opens the preview whatever stickerStatus holds; a
                                                            // null stickerId is put as a null extra.
                                                            binding.e.setOnClickListener {
                                                                if (::pollRunnable.isInitialized) handler.removeCallbacks(pollRunnable)
                                                                startActivity(Intent(this, FacePreviewActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("sticker_id", stickerId))
                                                                finish()
                                                            }

                                                            // Manual reload; it sends another request without
                                                            // touching the handler queue.
                                                            binding.f.setOnClickListener {
                                                                loadStatus()
                                                            }

                                                            binding.c.setOnClickListener {
                                                                if (::pollRunnable.isInitialized) {
                                                                    handler.removeCallbacks(pollRunnable)
                                                                }
                                                                // Same target as e, but stickerId.toString() turns a
                                                                // null id into the text "null" in the extra.
                                                                startActivity(Intent(this, FacePreviewActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("sticker_id", stickerId.toString()))
                                                                finish()
                                                            }

                                                            binding.j.setOnClickListener {

                                                                startActivity(Intent(this, SettingActivity::class.java)
                                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                                                finish()
                                                                // finishAffinity also finishes the activities below
                                                                // this one in the current task that share its
                                                                // affinity.
                                                                finishAffinity()

                                                            }
                                                            // Skips the missing-view throw once setup is done.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message gives the resource name looked up from missingId, the first view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drops any queued status reload, covering exits that only call finish, such as the b and j
     * buttons.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::pollRunnable.isInitialized) handler.removeCallbacks(pollRunnable)
    }

    /**
     * Requests the status for stickerId.toString() through ApiClient and hands the call to
     * subscribeWithShortRetry with this activity as context.
     */
    private fun loadStatus() {
        val call = ApiClient.stickerService().getBrataTroStatus(stickerId.toString())
        // On success stickerStatus takes face_sticker.process_status, or "" when the response,
        // face_sticker or process_status is null; the error and completion lambdas are empty, so a
        // failure leaves the previous value in place.
        subscribeWithShortRetry(this, call, { response ->
            stickerStatus = response?.face_sticker?.process_status ?: ""
        }, { _ ->
        }, {
        })
    }

    /** Asks the server again for the face sticker's status. */
    fun refreshStatus() = loadStatus()

    companion object {
        // Equals the empty value stickerStatus holds before any reply.
        const val STATUS_NONE = ""
    }
}
