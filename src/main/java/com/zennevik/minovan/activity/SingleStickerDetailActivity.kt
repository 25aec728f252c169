/*
 * Shows a single sticker. The image URL comes in as an intent extra, and Glide loads it into the
 * image view with a placeholder while a banner ad loads straight away. Four buttons share one
 * listener class, which receives this activity and an index, so the work of each button lies in
 * that class rather than here.
 */
package com.zennevik.minovan.activity

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdManager
import P6.ActivitySelectImageBinding
import app.callbacks3.SingleStickerDetailClickListener
import app.dialogs.LoadingDialog
import helpers.ViewBindingHelper
import com.bumptech.glide.Glide
import com.zennevik.minovan.R

class SingleStickerDetailActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectImageBinding

    /**
     * Starts as the empty string and is overwritten in onCreate by the extra, which is null when
     * the intent does not carry it.
     */
    var stickerUrl: String? = ""
    lateinit var dialog: LoadingDialog

    private val mainHandler = Handler(Looper.getMainLooper())


    override fun onBackPressed() {
        super.onBackPressed()

        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492909, null, false)

        // Looks up a child view the layout must contain and fails the way generated view bindings do
        fun requireView(id: Int): View =
            ViewBindingHelper.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views without a binding field are only checked for presence, right after the view before them
        binding = ActivitySelectImageBinding(
            view as ConstraintLayout,
            requireView(2131296342) as LinearLayout,
            requireView(2131296407) as ImageButton,
            requireView(2131296447) as TextView,
            requireView(2131296452) as TextView,
            (requireView(2131296460) as TextView).also { requireView(2131296694) },
            (requireView(2131296788) as ImageView).also { requireView(2131297471) }
        )
        setContentView(view)

        // Created here so the lateinit field is set before any click listener can run.
        dialog = LoadingDialog(this, "Please wait...")

        val stickerId = intent.getStringExtra("stickerId")
        stickerUrl = intent.getStringExtra("stickerUrl")

        // Unlike the settings screen, the banner loads at once, with no delay or background job.
        AdManager.loadBannerAd(this, binding.adContainer, MainActivity.showAds)

        // Using applicationContext means the Glide request is not bound to this activity's
        // lifecycle. The placeholder stays visible until the URL loads.
        Glide.with(applicationContext)
            .load(stickerUrl)
            .placeholder(R.drawable.ic_sticker2)
            .into(binding.stickerImage)


        // SingleStickerDetailClickListener picks its action by index: 0 back, 1 save, 2 edit, 3
        // share.
        binding.backButton.setOnClickListener(
            SingleStickerDetailClickListener(this, 0)
        )

        binding.saveButton.setOnClickListener(
            SingleStickerDetailClickListener(this, 1)
        )

        binding.deleteButton.setOnClickListener(
            SingleStickerDetailClickListener(this, 2)
        )

        binding.shareButton.setOnClickListener(
            SingleStickerDetailClickListener(this, 3)
        )

    }


    companion object {
        const val defaultValue = 0
    }
}
