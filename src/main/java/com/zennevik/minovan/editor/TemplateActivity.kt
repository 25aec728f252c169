/*
 * Sets up a template list screen. It binds its views, copies four intent extras into fields and
 * shows the progress bar. It then asks StickerApi for a template through subscribeWithShortRetry,
 * handing over two TemplateResponseHandler instances for this activity. The back button and the
 * empty-text label share TemplateClickListener, told apart by index.
 */
package com.zennevik.minovan.editor

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.editor.model.TemplateModel
import app.editor.TemplateClickListener
import app.editor.TemplateResponseHandler
import app.callbacks2.SwitchSupplier
import app.callbacks2.addActivity
import app.callbacks2.debugLog
import app.callbacks2.subscribeWithShortRetry
import app.databinding.ActivityTemplateBinding
import app.network.StickerApi
import app.call.ApiCall
import helpers.ViewBindingHelper

class TemplateActivity : AppCompatActivity() {
    lateinit var binding: ActivityTemplateBinding
    var template: TemplateModel? = null
    var isAnimated = false
    var identifier: String? = ""
    var stickerPosition: String? = ""
    var imageId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131493190, null, false)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296407
        // Each failed lookup leaves the block with missingId naming that view; once every view is
        // found, the return inside the block skips the throw.
        run {
            val backButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton? ?: return@run
            missingId = 2131297147
            // Checked to exist but not kept; the lookup of 2131297266 is handled the same way.
            ViewBindingHelper.findChildViewById(2131297147, view) as TextView? ?: return@run
            missingId = 2131297220
            val progress = ViewBindingHelper.findChildViewById(2131297220, view) as ProgressBar? ?: return@run
            missingId = 2131297266
            ViewBindingHelper.findChildViewById(2131297266, view) as RelativeLayout? ?: return@run
            missingId = 2131297407
            val templateList = ViewBindingHelper.findChildViewById(2131297407, view) as RecyclerView? ?: return@run
            missingId = 2131297498
            val emptyText = ViewBindingHelper.findChildViewById(2131297498, view) as TextView? ?: return@run

            val root = view as RelativeLayout
            // The root has to be a RelativeLayout for the cast above to succeed.
            binding = ActivityTemplateBinding(root, backButton, progress, templateList, emptyText, 8)
            setContentView(root)
            // getStringExtra gives null for absent keys, so these fields can end up null rather
            // than keeping their empty defaults.
            identifier = intent.getStringExtra("identifier")
            isAnimated = intent.getBooleanExtra("isAnimated", false)
            stickerPosition = intent.getStringExtra("stickerPosition")
            imageId = intent.getStringExtra("imageId")

            debugLog("identifier 1 : $identifier")
            addActivity(this)


            binding.backButton.setOnClickListener(TemplateClickListener(this, 0))
            // Made visible before the request starts, so it is already showing while the call is
            // in progress.
            binding.progress.visibility = View.VISIBLE

            val templateCall: ApiCall<TemplateModel> = StickerApi.helper.getTemplate()
            // Both response handlers belong to one class and differ only in their index, 0 or 1.
            subscribeWithShortRetry(
                applicationContext,
                templateCall,
                TemplateResponseHandler(this, 0),
                TemplateResponseHandler(this, 1),
                SwitchSupplier(20)
            )

            // The empty-text label is wired only after the request has been handed off.
            binding.emptyText.setOnClickListener(TemplateClickListener(this, 1))
            return
        }
        // This is reached only after a failed lookup, and it names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
