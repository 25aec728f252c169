/*
 * Sets up an image-cropping screen: it inflates the layout, binds its views, shows the bitmap
 * stored as custom.png in a RotationImageView and briefly shrinks it with an animation. Four
 * buttons share the CropClickListener class, each with its own index. An on-device segmenter is
 * built from the component registry and reaches the rest of the screen only through the segment
 * button's ClickHandler. resetImage clears the view's transform, restores visibility, drops any
 * overlay fragment and reloads custom.png. It reads binding, so onCreate must have finished before
 * resetImage is called.
 */
package com.zennevik.minovan.editor

import app.callbacks.UiActionRunnable
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.work.r_2
import app.paging.ActivityVideoTrimmerBinding
import app.utils.BitmapSaver
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzoa
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztr
import com.zennevik.minovan.R
import com.zennevik.minovan.design.RotationImageView
import components.ComponentRegistry
import components.ExecutorSelector
import app.editor2.CropCallback
import app.editor2.StickerFragment
import app.editor.CropClickListener
import editorui.EditorCompat
import app.callbacks3.ClickHandler
import app.callbacks2.activityStack
import app.callbacks2.addActivity
import java.util.concurrent.Executor
import logging.SegmenterLogEvent
import options.SegmenterOptions
import segmenter.SegmenterClient
import segmenter.SegmenterFactory
import segmenter.SegmenterTask
import helpers.ViewBindingHelper

class CropActivity : AppCompatActivity(), StickerFragment,
    CropCallback {
    /**
     * Assigned only in onCreate, after every required view has been found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityVideoTrimmerBinding
    var isAnimated = false
    /**
     * These are overwritten from intent extras in onCreate; getStringExtra returns null for a
     * missing extra, so the empty-string defaults do not survive a missing key.
     */
    var identifier: String? = ""
    var stickerPosition: String? = ""
    var imageId: String? = ""
    /**
     * resetImage removes this fragment if one is held; when it is null there is nothing to remove.
     */
    var fragment: Fragment? = null
    var bitmap: Bitmap? = null

    /**
     * Puts the image back to its untransformed state, shows the image and controls again, removes
     * any held fragment, then reloads custom.png into the view.
     */
    override fun resetImage() {
        val stack = activityStack
        binding.imageView.run {
            // After reset the matrix is the identity; copying it into savedMatrix and assigning it
            // as imageMatrix makes all three agree before layout and redraw are requested.
            currentMatrix.reset()
            savedMatrix.set(currentMatrix)
            imageMatrix = currentMatrix

            requestLayout()

        }
        binding.imageView.invalidate()

        binding.imageView.mMatrix.toShortString()

        binding.imageView.visibility = View.VISIBLE
        binding.controls.visibility = View.VISIBLE
        // A transaction is always begun, but it is committed only when a fragment is held; with no
        // fragment nothing is removed or committed.
        supportFragmentManager.beginTransaction().run {
            fragment?.let { current ->
                remove(current)
                commit()
                setTransition(8194)
                fragment = null
            }
        }
        // Reloads the same file that onCreate shows, so a reset returns to that image and not to
        // original.png.
        val original = BitmapSaver.loadBitmap(applicationContext, "custom.png")
        binding.imageView.setImage(original)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EditorCompat.applyTransition(this)
        } else {
            overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave)
        }
        val view = layoutInflater.inflate(2131492943, null, false)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296356
        // Each lookup leaves the block early when its view is missing, and missingId then names
        // that view; on success the return inside the block ends onCreate, so the throw below runs
        // only after a failed lookup.
        run {
            val segmentButton = ViewBindingHelper.findChildViewById(2131296356, view) as LinearLayout? ?: return@run
            missingId = 2131296407
            val backButton = ViewBindingHelper.findChildViewById(2131296407, view) as ImageButton? ?: return@run
            missingId = 2131296416
            val dividerView = ViewBindingHelper.findChildViewById(2131296416, view) ?: return@run
            missingId = 2131296425
            val imageView = ViewBindingHelper.findChildViewById(2131296425, view) as RotationImageView? ?: return@run
            missingId = 2131296525
            val imageContainer = ViewBindingHelper.findChildViewById(2131296525, view) as FrameLayout? ?: return@run
            missingId = 2131296527
            val controls = ViewBindingHelper.findChildViewById(2131296527, view) as LinearLayout? ?: return@run
            missingId = 2131296712
            val doneButton = ViewBindingHelper.findChildViewById(2131296712, view) as LinearLayout? ?: return@run
            missingId = 2131296850
            val cancelButton = ViewBindingHelper.findChildViewById(2131296850, view) as LinearLayout? ?: return@run
            missingId = 2131297147
            val resetLabel = ViewBindingHelper.findChildViewById(2131297147, view) as TextView? ?: return@run
            missingId = 2131297265
            // This view must exist for the screen to load, but it is only checked and not passed
            // to the binding.
            ViewBindingHelper.findChildViewById(2131297265, view) as RelativeLayout? ?: return@run

            // The root must be a RelativeLayout; any other root type makes this cast throw
            // ClassCastException.
            val root = view as RelativeLayout
            binding = ActivityVideoTrimmerBinding(
                root, segmentButton, backButton, dividerView, imageView,
                imageContainer, controls, doneButton, cancelButton, resetLabel
            )
            setContentView(root)

            isAnimated = intent.getBooleanExtra("isAnimated", false)
            identifier = intent.getStringExtra("identifier")
            stickerPosition = intent.getStringExtra("stickerPosition")
            imageId = intent.getStringExtra("imageId")

            addActivity(this)
            // original.png is loaded and saved before custom.png is read, so whatever saveBitmap
            // writes is in place before the image is set.
            val mImageBitmap = BitmapSaver.loadBitmap(applicationContext, "original.png")
            BitmapSaver.saveBitmap(applicationContext, mImageBitmap)
            val customBitmap = BitmapSaver.loadBitmap(applicationContext, "custom.png")
            binding.imageView.setImage(customBitmap)

            // Both axes go from full size to 80% in 300 ms; a view drawn 1000 px wide ends up
            // drawn 800 px wide. Scaling changes only how the view is drawn, not its layout size.
            val scaleXAnimator = ObjectAnimator.ofFloat(binding.imageView, View.SCALE_X, 1.0f, 0.8f)
            val scaleYAnimator = ObjectAnimator.ofFloat(binding.imageView, View.SCALE_Y, 1.0f, 0.8f)

            scaleXAnimator.duration = 300
            scaleYAnimator.duration = 300

            scaleXAnimator.start()
            scaleYAnimator.start()

            // This runnable holds both animators and runs on the main thread 1000 ms after
            // posting, well after the 300 ms shrink has finished.
            Handler(Looper.getMainLooper()).postDelayed(
                UiActionRunnable(13, scaleXAnimator, scaleYAnimator), 1000
            )

            // A single listener class serves all four views, and the index passed with this
            // activity selects the action.
            binding.resetLabel.setOnClickListener(CropClickListener(this, 0))
            binding.backButton.setOnClickListener(CropClickListener(this, 1))
            binding.doneButton.setOnClickListener(CropClickListener(this, 2))
            binding.cancelButton.setOnClickListener(CropClickListener(this, 3))

            val detectorOptions = r_2()
            detectorOptions.b = 2
            val options = SegmenterOptions(detectorOptions)
            val registry = ComponentRegistry.getInstance()
            // The task comes from the registered SegmenterFactory and the executor from
            // ExecutorSelector; if the registry returns other types, these casts throw
            // ClassCastException.
            val imageSegmenter = SegmenterClient(
                (registry.get(SegmenterFactory::class.java) as SegmenterFactory).get(options) as SegmenterTask,
                (registry.get(ExecutorSelector::class.java) as ExecutorSelector).executorProvider.get() as Executor
            )

            // Records a creation event for these options under the "segmentation-selfie" name.
            zztr.zzb("segmentation-selfie")
                .zzf(SegmenterLogEvent(options), zzoa.ON_DEVICE_SEGMENTATION_CREATE)

            val blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation)
            // The segmenter and the blink animation are handed to this handler, which is the only
            // place the segmenter is kept.
            binding.segmentButton.setOnClickListener(ClickHandler(this, blinkAnimation, imageSegmenter, 9))
            return
        }
        // This line is reached only when a lookup above returned null, and the message names the
        // first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
