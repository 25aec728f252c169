/*
 * Sets up a screen for choosing a frame from a GIF. It decodes temp_files/original.gif under
 * filesDir into an in-memory list of bitmaps and shows the first one. It also sets a counter label
 * and a seek bar from the number of frames. The back and next buttons share
 * SelectFrameClickListener, told apart by index, and FrameSeekListener handles the seek bar. These
 * listeners get this activity, so they can reach frames, currentPosition and binding.
 */
package com.zennevik.minovan.editor

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zennevik.minovan.R
import com.waynejo.androidndkgif.GifDecoder
import app.dialogs.LoadingDialog
import editorui.EditorCompat
import app.editor.FrameSeekListener
import app.editor.SelectFrameClickListener
import app.callbacks2.addActivity
import java.io.File
import P6.ActivitySelectImageBinding
import helpers.ViewBindingHelper

class SelectFrameActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectImageBinding
    lateinit var context: SelectFrameActivity
    /**
     * Holds every decoded frame, in index order; it stays empty when the file check below fails.
     */
    val frames: java.util.ArrayList<Bitmap> = arrayListOf()
    var identifier: String? = null
    /**
     * Starts at 1 to match the 1-based "1/N" shown in the counter.
     */
    var currentPosition: Int = 1
    lateinit var loadingDialog: LoadingDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EditorCompat.applyFrameTransition(this)
        } else {
            overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave)
        }
        val view = layoutInflater.inflate(2131493171, null, false)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296407
        // Each failed lookup leaves the block early with missingId naming that view; the return at
        // the end of the block skips the throw below when every view is found.
        run {
            val backButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton? ?: return@run
            missingId = 2131296620
            val previewContainer = ViewBindingHelper.findChildViewById(2131296620, view) as FrameLayout? ?: return@run
            missingId = 2131296747
            // Required to exist but not kept in the binding; the same holds for the lookup of
            // 2131296825.
            ViewBindingHelper.findChildViewById(2131296747, view) as RelativeLayout? ?: return@run
            missingId = 2131296749
            val previewImage =
                ViewBindingHelper.findChildViewById(2131296749, view) as android.widget.ImageView? ?: return@run
            missingId = 2131296825
            ViewBindingHelper.findChildViewById(2131296825, view) as RelativeLayout? ?: return@run
            missingId = 2131297147
            val nextButton = ViewBindingHelper.findChildViewById(2131297147, view) as TextView? ?: return@run
            missingId = 2131297305
            val seekBar = ViewBindingHelper.findChildViewById(2131297305, view) as SeekBar? ?: return@run
            missingId = 2131297499
            val counter = ViewBindingHelper.findChildViewById(2131297499, view) as TextView? ?: return@run

            val root = view as RelativeLayout
            binding = ActivitySelectImageBinding(root, backButton, previewContainer, previewImage, nextButton, seekBar, counter)
            setContentView(root)
            // Set before LoadingDialog is created, because the dialog is built with this field.
            context = this@SelectFrameActivity
            addActivity(this)

            loadingDialog = LoadingDialog(context, "Please wait...")


            identifier = intent.getStringExtra("identifier")
            // mkdirs creates temp_files if it is absent; its result is ignored, so a directory
            // that already exists is fine.
            val apngFile = File(filesDir, "temp_files")
            apngFile.mkdirs()
            val file = File(apngFile, "original.gif")
            val decoder = GifDecoder()

            // Frames are copied only when this call on the file path returns true; otherwise the
            // list stays empty and the preview, counter and seek bar keep their layout values.
            if (decoder.c(file.absolutePath)) {
                for (index in 0 until decoder.c) {
                    frames.add(decoder.b(index))
                }
                // With 12 decoded frames the counter reads "1/12", the seek bar's max is 12 and
                // frame index 0 is shown.
                binding.counter.text = "1/${frames.size}"
                binding.seekBar.max = frames.size
                binding.previewImage.setImageBitmap(frames[0])
            }
            // The back and next buttons share one listener class, told apart by index 0 and 1.
            binding.backButton.setOnClickListener(SelectFrameClickListener(this, 0))
            binding.seekBar.setOnSeekBarChangeListener(
                FrameSeekListener(this, 0)
            )
            binding.nextButton.setOnClickListener(SelectFrameClickListener(this, 1))
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
