/*
 * Runs a sticker editing screen. It loads an image previously saved under the app's files
 * directory and shows it in one of two ways: as an animated preview through Fresco, or as a static
 * bitmap, optionally outlined, with template overlays and text stickers. The activity instance is
 * handed to toolbar, seek bar, dialog and sticker-icon listener objects, and the public methods
 * applyStrokeColor, showTextEditor, loadImage and addTemplateText are defined for that use. The
 * flags isAnimated, isTemplate and isTemplateText are set in onCreate and select branches again in
 * applyStrokeColor. originalBitmap keeps the untouched image that later resets fall back to.
 * onCreate must assign binding before onStart configures the sticker view, and onDestroy cancels
 * the coroutine scope used by loadImage.
 */
package com.zennevik.minovan.editor

import adapters.EditorAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedDispatcher
import app.callbacks3.StickerUpdateHandler
import app.callbacks3.DialogDismissClickListener
import app.callbacks3.DismissDialogListener
import app.callbacks3.MultiClickListener
import app.callbacks3.ToggleClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.nativecode.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennevik.minovan.R
import com.zennevik.minovan.design.RotationImageView
import com.zennevik.minovan.stickerview.StickerView
import com.zennevik.minovan.utils.CustomExitText
import common.BottomSheetCallback
import app.callbacks2.SwitchCallback
import app.callbacks2.CallbackDispatcher
import app.callbacks2.debugLog
import common.loadColors
import common.loadFonts
import databinding.EditorBinding
import app.dialogs.LoadingDialog
import app.editor.ApplyFilterCoroutine
import app.editor.fetchBitmap
import editorui.EditorCompat
import app.editor.SeekProgressListener
import app.editor.ToolbarClickListener
import iconevents.StickerIconAction
import iconhandlers.FlipIconAction
import iconlisteners.ComponentContainer
import app.utils.BitmapSaver
import helpers.ViewBindingHelper
import app.callbacks.DelegatingClickListener
import stickeractions.StickerCallback
import app.drawable.Painter
import app.drawable.StickerSubtype
import stickers.StickerSubtypeIcon
import app.sticker.ui.ColorPickerCallback
import ui.CategoryViewHolder as ColorPickerOkCallback
import app.sticker.ui.EditorFocusClickListener
import texteditor.EditorPanelClickListener
import app.sticker.ui.EditorToolbarClickListener
import texteditor.PickerChangeListener
import texteditor.PickerTouchListener
import texteditor.ToolbarPanelClickListener
import views.MeasureLayoutListener
import java.io.File
import kotlinx.coroutines.cancel

/**
 * Its state lives in public mutable fields, and the activity is passed to many helper objects, so
 * any of them can reach these fields.
 */
class EditorActivity : AppCompatActivity() {
    lateinit var binding: EditorBinding
    var identifier: String? = ""
    var sticker: Painter? = null
    /**
     * Starts at 0 and is never assigned in this class, so onCreate outlines with a zero-width
     * stroke. The animated branch of applyStrokeColor reads this field, not its same-named
     * parameter, as the pixel width of the border.
     */
    var strokeWidth: Int = 0
    var isAnimated: Boolean = false

    var originalBitmap: Bitmap? = null // Store the original non-outlined bitmap
    var previewBitmap: Bitmap? = null
    /**
     * Holds the bitmap as last outlined. It is set back to originalBitmap when a non-text template
     * has its stroke removed.
     */
    var currentBitmap: Bitmap? = null
    lateinit var loadingDialog: LoadingDialog
    /**
     * Bound to the main dispatcher and cancelled in onDestroy, so image loads started by loadImage
     * end with the activity.
     */
    val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main)
    var imageId: String? = ""
    var isTemplate: Boolean = false
    var isTemplateText: Boolean = false
    var tempWidth = 0
    var tempHeight = 0
    var textData: String? = ""
    var stickerPosition: String? = ""
    /**
     * Must stay a string that Color.parseColor accepts, because both non-zero, non-one stroke
     * branches in applyStrokeColor parse it.
     */
    var strokeColor: String = "#000000"
    /**
     * These six template fields are filled from the intent only when isTemplate is true. Otherwise
     * they keep their empty-string defaults.
     */
    var imageX: String? = ""
    var imageY: String? = ""
    var imageWidth: String? = ""
    var imageHeight: String? = ""
    var imageFrontUrl: String? = ""
    var imageBackUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 34 and later configure the window through EditorCompat. Older versions use the
        // deprecated overridePendingTransition.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // EditorCompat receives the activity and does the window setup for newer platform
            // versions.
            EditorCompat.configure(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave)
        }

        // Inflate the layout and look up every view it requires
        val view = layoutInflater.inflate(2131492967, null, false)
        // Records the ID being looked up at each step. When a lookup fails and the run block exits
        // early, this variable still names the view that was missing for the error message.
        var missingId = 2131296349
        // Each lookup casts with as T? and returns null from the block on the first missing view.
        // Two of the lookups are only checked for presence and are not passed into EditorBinding.
        val editorBinding = run {
            val saveButton = ViewBindingHelper.findChildView(2131296349, view) as LinearLayout? ?: return@run null
            missingId = 2131296407
            val backButton = ViewBindingHelper.findChildView(2131296407, view) as ImageButton? ?: return@run null
            missingId = 2131296418
            val previewImage = ViewBindingHelper.findChildView(2131296418, view) as SimpleDraweeView? ?: return@run null
            missingId = 2131296419
            val overlayImage = ViewBindingHelper.findChildView(2131296419, view) as ImageView? ?: return@run null
            missingId = 2131296428
            val fontPanel = ViewBindingHelper.findChildView(2131296428, view) as LinearLayout? ?: return@run null
            missingId = 2131296429
            val fontRecycler = ViewBindingHelper.findChildView(2131296429, view) as RecyclerView? ?: return@run null
            missingId = 2131296467
            ViewBindingHelper.findChildView(2131296467, view) as LinearLayout? ?: return@run null
            missingId = 2131296630
            val styleButton = ViewBindingHelper.findChildView(2131296630, view) as LinearLayout? ?: return@run null
            missingId = 2131297123
            val stickerContainer = ViewBindingHelper.findChildView(2131297123, view) as FrameLayout? ?: return@run null
            missingId = 2131297268
            val rotationImage = ViewBindingHelper.findChildView(2131297268, view) as RotationImageView? ?: return@run null
            missingId = 2131297276
            val titleText = ViewBindingHelper.findChildView(2131297276, view) as TextView? ?: return@run null
            missingId = 2131297303
            val strokeSeekBar = ViewBindingHelper.findChildView(2131297303, view) as SeekBar? ?: return@run null
            missingId = 2131297379
            val stickerView = ViewBindingHelper.findChildView(2131297379, view) as StickerView? ?: return@run null
            missingId = 2131297380
            ViewBindingHelper.findChildView(2131297380, view) as CardView? ?: return@run null
            EditorBinding(
                view as RelativeLayout, saveButton, backButton, previewImage, overlayImage, fontPanel,
                fontRecycler, styleButton, stickerContainer, rotationImage, titleText, strokeSeekBar, stickerView
            )
        }
        // Fails fast at startup with the resource name, rather than failing later on a null view.
        if (editorBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = editorBinding
        // The root is the inflated RelativeLayout. Every later binding access depends on this
        // assignment happening first.
        setContentView(binding.root)

        // Get data from intent
        identifier = intent.getStringExtra("identifier")
        // isAnimated decides the file extension below, whether a bitmap is decoded here, and which
        // branch applyStrokeColor takes later.
        isAnimated = intent.getBooleanExtra("isAnimated", false)
        textData = intent.getStringExtra("textData")
        stickerPosition = intent.getStringExtra("stickerPosition")
        imageId = intent.getStringExtra("imageId")
        // Template-specific data
        isTemplate = intent.getBooleanExtra("isTemplate", false)
        if (isTemplate) {
            imageX = intent.getStringExtra("imageX")
            imageY = intent.getStringExtra("imageY")
            imageWidth = intent.getStringExtra("imageWidth")
            imageHeight = intent.getStringExtra("imageHeight")
            imageFrontUrl = intent.getStringExtra("imageFrontUrl")
            imageBackUrl = intent.getStringExtra("imageBackUrl")
        }
        debugLog("identifier 2 : $identifier")
        // Both cases read a fixed name under filesDir/temp_files, so each visit reads whatever
        // file was last written there.
        val fileUri: Uri = if (isAnimated) {
            Uri.fromFile(File(filesDir, "temp_files/custom.gif"))
        } else {
            Uri.fromFile(File(filesDir, "temp_files/custom.png"))
        }

        debugLog("fileUri : $fileUri")
        loadingDialog = LoadingDialog(this, "Please wait...")
        val requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(fileUri)
        // The URI is the same on every visit, so both Fresco caches are disabled. That way the
        // current file is decoded instead of an older image cached under the same URI.
        requestBuilder.disableDiskCache().disableMemoryCache()
        // Despite its name, this is an ImageRequest. It is used only in the animated branch, as
        // the controller's image request.
        val controller = requestBuilder.build()


        if (!isAnimated) {
            val context = applicationContext
            // The result is forced non-null two lines below, so a missing custom.png ends onCreate
            // with a NullPointerException.
            val bitmap = BitmapSaver.loadSavedBitmap(context, "custom.png")

            originalBitmap = bitmap

            // The outline is black and, with strokeWidth still 0, zero pixels wide. originalBitmap
            // keeps the unoutlined copy for later resets.
            currentBitmap = outlineBitmap(bitmap!!, Color.BLACK, strokeWidth.toFloat())

            if (isTemplate) {
                // Read only for templates. It chooses between text templates, shown on
                // rotationImage with stickers, and image templates loaded from a URL.
                isTemplateText = intent.getBooleanExtra("isTemplateText", false)
                if (isTemplateText) {
                    val templateImagePosition = intent.getStringExtra("templateImagePosition")
                    binding.rotationImage.visibility = View.VISIBLE

                    binding.rotationImage.setImage(currentBitmap)

                    if (templateImagePosition != null) {
                        // The position string picks overlay and text. "0" and "3" use yellow
                        // #ffd802 text with a black outline and no overlay. "1" and "2" show a
                        // white or black overlay bitmap with black or white text and no outline.
                        // "4" uses white text with a black outline. Any other value adds neither
                        // text nor overlay.
                        when (templateImagePosition) {
                            "0" -> {
                                binding.overlayImage.visibility = View.GONE

                                val Myfont =
                                    Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                val Metfont = Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                // Adds front "YOUR TEXT" and back "GOES HERE", both with outlines,
                                // because the shadow colors are non-zero.
                                addTemplateText(
                                    "YOUR TEXT",
                                    "GOES HERE",
                                    Myfont,
                                    Metfont,
                                    "#ffd802".toColorInt(),
                                    "#ffd802".toColorInt(),
                                    Color.BLACK,
                                    Color.BLACK,
                                    true,
                                    true
                                )
                            }
                            "1"-> {

                                val context = applicationContext
                                val bitmap = BitmapSaver.loadSavedBitmap(context, "template_text_image/static_text_white.png")
                                binding.overlayImage.visibility = View.VISIBLE
                                binding.overlayImage.setImageBitmap(bitmap)

                                val Myfont =
                                    Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                val Metfont = Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                // The shadow colors are 0 here, so addTemplateText sets no outline
                                // on either sticker.
                                addTemplateText(
                                    "Your Text",
                                    "Your Text",
                                    Myfont,
                                    Metfont,
                                    Color.BLACK,
                                    Color.BLACK,
                                    0,
                                    0,
                                    false,
                                    false
                                )
                            }
                            "2"-> {

                                val context = applicationContext
                                val bitmap = BitmapSaver.loadSavedBitmap(context, "template_text_image/static_text_black.png")
                                binding.overlayImage.visibility = View.VISIBLE
                                binding.overlayImage.setImageBitmap(bitmap)

                                val Myfont =
                                    Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                val Metfont = Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                addTemplateText(
                                    "Your Text",
                                    "Your Text",
                                    Myfont,
                                    Metfont,
                                    Color.WHITE,
                                    Color.WHITE,
                                    0,
                                    0,
                                    false,
                                    false
                                )

                            }
                            "3"-> {

                                binding.overlayImage.visibility = View.GONE
                                val Myfont =
                                    Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                val Metfont = Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                // The front text is empty, so addTemplateText adds only the back
                                // sticker.
                                addTemplateText(
                                    "",
                                    "YOUR TEXT",
                                    Myfont,
                                    Metfont,
                                    "#ffd802".toColorInt(),
                                    "#ffd802".toColorInt(),
                                    Color.BLACK,
                                    Color.BLACK,
                                    true,
                                    true
                                )
                            }
                            "4"-> {

                                binding.overlayImage.visibility = View.GONE
                                val Myfont =
                                    Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                val Metfont = Typeface.createFromAsset(applicationContext.assets, "custom_fonts/arialbd.ttf")
                                addTemplateText(
                                    "",
                                    "Your Text",
                                    Myfont,
                                    Metfont,
                                    Color.WHITE,
                                    Color.WHITE,
                                    Color.BLACK,
                                    Color.BLACK,
                                    false,
                                    false
                                )
                            }
                        }
                    }

                } else {
                    // Image template path: the picture comes from a URL instead of the saved
                    // text-template setup.
                    binding.rotationImage.visibility = View.VISIBLE

                    // With no front URL, both views are detached and re-added to stickerContainer,
                    // overlay first and rotation second. A FrameLayout draws later children on
                    // top, so rotationImage ends up above overlayImage. Removing first avoids
                    // adding a view that already has this parent.
                    if (imageFrontUrl.toString().isEmpty()) {
                        val rotationImage =  findViewById<RotationImageView>(R.id.rotation_image)
                        val overlayImage = findViewById<ImageView>(R.id.overlay_image)
                        rotationImage.visibility = View.VISIBLE
                        overlayImage.visibility = View.VISIBLE

                        binding.stickerContainer.removeView(rotationImage)
                        binding.stickerContainer.removeView(overlayImage)
                        binding.stickerContainer.addView(overlayImage)
                        binding.stickerContainer.addView(rotationImage)
                    }

                    // Prefers the front URL and falls back to the back URL. The fetch runs in
                    // scope through loadImage.
                    if (imageFrontUrl.toString().isNotEmpty()) {
                        loadImage(imageFrontUrl.toString())
                    } else {
                        loadImage(imageBackUrl.toString())
                    }
                }

            } else {
                // Non-template static image: the overlay view shows the outlined copy directly.
                binding.overlayImage.setImageBitmap(currentBitmap)
            }
        } else {
            // Animated files are shown only through the Fresco controller, with autoplay on and
            // the cache-free request built above. No bitmap is decoded, so originalBitmap and
            // currentBitmap stay null.
            val builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
            builder.setUri(fileUri)
            builder.setAutoPlayAnimations(true)
            builder.setImageRequest(controller)
            val controller2 = builder.build()
            binding.previewImage.controller = controller2
        }


        // Only runs when the intent carried textData. CallbackDispatcher receives the text and
        // this activity.
        textData.let {
            if (it != null) {
                // Run the text action once the sticker view has a size
                val stickerView = binding.stickerView
                val onMeasured = CallbackDispatcher(3, it, this)
                // Measured sizes are still zero during onCreate before the first layout pass, so
                // normally the global-layout listener path is taken.
                if (stickerView.measuredWidth > 0 && stickerView.measuredHeight > 0) {
                    onMeasured.invoke(stickerView)
                } else {
                    stickerView.viewTreeObserver.addOnGlobalLayoutListener(MeasureLayoutListener(stickerView, onMeasured))
                }
            }
        }


        // The back button, title and style button all get ToolbarClickListener with this activity,
        // told apart only by the integers 0, 1 and 2. The save button gets 3 in onStart.
        binding.backButton.setOnClickListener(ToolbarClickListener(0, this))

        binding.titleText.setOnClickListener(ToolbarClickListener(1, this))

        binding.styleButton.setOnClickListener(ToolbarClickListener(2, this))


        // Six columns per row for the color grid that the font panel's listener works with.
        val flexLayoutManager = GridLayoutManager(this, 6)
        binding.fontRecycler.layoutManager = flexLayoutManager
        val colorList = loadColors(applicationContext)
        // Two empty strings are prepended, so loadColors entry 0 sits at list position 2 and entry
        // 5 at position 7.
        colorList.add(0, "")
        colorList.add(1, "")
        binding.fontPanel.setOnClickListener(DelegatingClickListener(24, this, colorList) )

        // SeekBar change listener
        val progressRef = kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>()
        binding.strokeSeekBar.setOnSeekBarChangeListener(SeekProgressListener(progressRef, this))
    }


    /**
     * Icons and the operation listener are rebuilt on every start, so returning to the activity
     * replaces the previous set.
     */
    override fun onStart() {
        super.onStart()

        // Setup sticker icons and handlers
        val deleteIcon = StickerSubtypeIcon(ContextCompat.getDrawable(applicationContext, 2131231022), 0).apply {
            iconEvent = StickerIconAction(11)
        }

        val flipIcon = StickerSubtypeIcon(ContextCompat.getDrawable(applicationContext, 2131231660), 3).apply {
            iconEvent = FlipIconAction(11)
        }

        val rotateIcon = StickerSubtypeIcon(ContextCompat.getDrawable(applicationContext, 2131231521), 1).apply {
            iconEvent = StickerCallback()
        }

        val editIcon = StickerSubtypeIcon(ContextCompat.getDrawable(applicationContext, 2131231109), 2).apply {
            // The edit icon is the only one whose event is tied to this activity, via
            // TaggedDispatcher with tag 12.
            iconEvent = TaggedDispatcher(this@EditorActivity, 12)
        }

        // The list order is delete, flip, rotate, edit. The same four objects are also handed to
        // ComponentContainer below.
        val icons = listOf(deleteIcon, flipIcon, rotateIcon, editIcon)

        binding.stickerView.setIcons(icons)
        val sticker = ComponentContainer(this@EditorActivity, deleteIcon, flipIcon, rotateIcon, editIcon, 3)
        binding.stickerView.operationListener = sticker
        // Sets the constrained flag on the sticker view before the redraw below.
        binding.stickerView.constrained = true
        binding.stickerView.postInvalidate()


        // Assigned here rather than in onCreate, so it is reset on each start together with the
        // icons.
        binding.saveButton.setOnClickListener(ToolbarClickListener(3, this))

    }


    override fun onDestroy() {
        // Cancels scope before the activity is torn down. The GlobalScope job from
        // applyStrokeColor belongs to a different scope and is not cancelled here.
        scope.cancel()
        super.onDestroy()
    }

     /**
      * Launches fetchBitmap for the URL inside scope, so the work is tied to this activity's
      * lifetime.
      */
     fun loadImage(imageUrl: String) {
        coroutines.CoroutineLauncher.launch(scope, null, { fetchBitmap(this@EditorActivity, imageUrl) }, 3)
    }


    /**
     * Adds up to two text stickers at size 50, front first and then back, each only when its text
     * is non-empty. Outline width 3 with the given color is set only for a non-zero shadow color,
     * which matches Color.TRANSPARENT. For example, a shadow color of Color.BLACK gives a width-3
     * black outline, while 0 leaves the outline untouched. The front uses mBoldChecked as the
     * first setTextStyle argument and the back uses mItalicChecked. The two stickers are added
     * with the values 2 and 16.
     */
    fun addTemplateText(mTextStickerFront: String, mTextStickerBack: String, mTextFontFront: Typeface?, mTextFontBack: Typeface?, mColorFront: Int, mColorBack: Int, mTextShadowFColor: Int, mTextShadowBColor: Int, mBoldChecked: Boolean, mItalicChecked: Boolean) {

        if (mTextStickerFront.isNotEmpty()) {
            val mStickerTextFront = StickerSubtype(getApplicationContext(), mTextStickerFront, 50f, mTextFontFront)
            mStickerTextFront.setTextColor(mColorFront)
            // The stroke is cleared before the optional outline is set, so only the outline fields
            // below shape the edge.
            mStickerTextFront.setTextStroke(0, "", "")
            if (mTextShadowFColor != 0) {
                mStickerTextFront.outlineWidth = 3
                mStickerTextFront.outlineColor = mTextShadowFColor
            }
            // All three style flags are reset before setTextStyle, and applyChanges then commits
            // color, outline and style together.
            mStickerTextFront.bold = false
            mStickerTextFront.italic = false
            mStickerTextFront.underlined = false
            mStickerTextFront.setTextStyle(mBoldChecked, false, false)
            mStickerTextFront.applyChanges()
            binding.stickerView.addSticker(mStickerTextFront, 2)
            binding.stickerView.invalidate()
        }

        if (mTextStickerBack.isNotEmpty()) {
            val mStickerTextBack = StickerSubtype(getApplicationContext(), mTextStickerBack, 50f, mTextFontBack)
            mStickerTextBack.setTextColor(mColorBack)
            mStickerTextBack.setTextStroke(0, "", "")
            if (mTextShadowBColor != 0) {
                mStickerTextBack.outlineWidth = 3
                mStickerTextBack.outlineColor = mTextShadowBColor
            }
            mStickerTextBack.bold = false
            mStickerTextBack.italic = false
            mStickerTextBack.underlined = false
            mStickerTextBack.setTextStyle(mItalicChecked, false, false)
            mStickerTextBack.applyChanges()
            binding.stickerView.addSticker(mStickerTextBack, 16)
            binding.stickerView.invalidate()
        }
    }

    /**
     * Branches on the parameter, which shadows the field: 0 removes the stroke, 1 opens a color
     * picker, and any other value applies the stored color. The color string is saved into
     * strokeColor first in every case.
     */
    fun applyStrokeColor(strokeWidth: Int, color: String) {

        this.strokeColor = color

        if (strokeWidth == 0) {
            if (isAnimated) {

                // Animated content has no bitmap to outline, so the border is a GradientDrawable
                // background on the sticker view. Here it is a zero-width transparent stroke.
                val shape = GradientDrawable()
                shape.setStroke(0, Color.TRANSPARENT)
                shape.shape = GradientDrawable.RECTANGLE
                binding.stickerView.background = shape
            } else {
                // Non-text templates get their image again from the URL instead of from
                // originalBitmap on screen.
                if (isTemplate && !isTemplateText) {
                    currentBitmap = originalBitmap
                    if (imageFrontUrl.toString().isNotEmpty()) {
                        loadImage(imageFrontUrl.toString())
                    } else {
                        loadImage(imageBackUrl.toString())
                    }
                } else {
                    binding.overlayImage.setImageBitmap(originalBitmap)
                }

                // Text templates restore the overlay for their position and show originalBitmap
                // again on rotationImage. This matches onCreate's setup without adding new text
                // stickers.
                if (isTemplate) {
                    if (isTemplateText) {
                        val templateImagePosition = intent.getStringExtra("templateImagePosition")
                        if (templateImagePosition != null) {
                            when (templateImagePosition) {
                                "0" -> {
                                    binding.overlayImage.visibility = View.GONE
                                    binding.rotationImage.setImage(originalBitmap)
                                }
                                "1"-> {
                                    val context = applicationContext
                                    val bitmap = BitmapSaver.loadSavedBitmap(context, "template_text_image/static_text_white.png")
                                    binding.overlayImage.visibility = View.VISIBLE
                                    binding.overlayImage.setImageBitmap(bitmap)
                                    binding.rotationImage.setImage(originalBitmap)
                                }
                                "2"-> {
                                    val context = applicationContext
                                    val bitmap = BitmapSaver.loadSavedBitmap(context, "template_text_image/static_text_black.png")
                                    binding.overlayImage.visibility = View.VISIBLE
                                    binding.overlayImage.setImageBitmap(bitmap)
                                    binding.rotationImage.setImage(originalBitmap)
                                }
                                "3"-> {
                                    binding.overlayImage.visibility = View.GONE
                                    binding.rotationImage.setImage(originalBitmap)
                                }
                                "4"-> {
                                    binding.overlayImage.visibility = View.GONE
                                    binding.rotationImage.setImage(originalBitmap)
                                }
                            }
                        }
                    }
                }
            }
        } else if (strokeWidth == 1) {
            // Opens a picker with twelve color cells and white as the initial color. The OK button
            // gets an editor.ColorPickerListener wrapping ColorPickerOkCallback(3, this), and the
            // cancel button gets DismissDialogListener(5).
            val title = "Choose color"
            val colorLength = 12
            val initiallyColor = Color.WHITE

            val alert = L0.a_2.h(this)
            val mAC = alert.b as J1.j_2
            val ad = mAC.b as androidx.appcompat.app.e_2
            ad.d = title
            @Suppress("UNCHECKED_CAST")
            val initialColors = alert.h as Array<Int?>
            initialColors[0] = initiallyColor
            val colorsRenderer = L3.a_2.j(1)
            val colorPickerView2 = alert.d as N3.c_2
            colorPickerView2.setRenderer(colorsRenderer)

            colorPickerView2.setDensity(colorLength)
            val pickerChangeListener = PickerChangeListener(3)
            (alert.d as N3.c_2).q.add(pickerChangeListener)
            val pickerTouchListener = PickerTouchListener(1)
            (alert.d as N3.c_2).r.add(pickerTouchListener)
            val okCallback = ColorPickerOkCallback(3, this)
            val colorPickerListener =
                editor.ColorPickerListener(alert, okCallback)
            val ad2 = mAC.b as androidx.appcompat.app.e_2
            ad2.g = "ok"
            ad2.h = colorPickerListener

            mAC.v("cancel", DismissDialogListener(5))
            alert.a = true
            colorPickerView2.setColorEditTextColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.holo_blue_bright
                )
            )

            // The dialog is built only after all fields and listeners are in place, then shown
            // right away.
            val dialog: android.app.Dialog = alert.b()
            dialog.show()
        } else {


            // Animated content again uses a rectangular background stroke. Its width comes from
            // this.strokeWidth, and Color.parseColor throws IllegalArgumentException if
            // strokeColor is not a valid color string.
            if (isAnimated) {

                val shape = GradientDrawable()
                shape.setStroke(this.strokeWidth, Color.parseColor(strokeColor))
                shape.shape = GradientDrawable.RECTANGLE
                binding.stickerView.background = shape

            } else {
                // Static images are recolored by ApplyFilterCoroutine on Dispatchers.Default in
                // GlobalScope, with this activity and the parsed color.
                coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope, kotlinx.coroutines.Dispatchers.Default, { ApplyFilterCoroutine(this@EditorActivity, Color.parseColor(strokeColor)) }, 2)
            }
        }
    }


    /**
     * editTextCode 0 starts a new sticker reading "Sticker" at size 40 in Arial bold. Any other
     * code edits inputtextSticker, which must then be non-null or the call throws. The code is
     * also passed to StickerUpdateHandler.
     */
    fun showTextEditor(editTextCode: Int, inputtextSticker: StickerSubtype?) {
        var currentSticker: StickerSubtype
        if (editTextCode == 0) {
            val defaultFont =
                Typeface.createFromAsset(getApplicationContext().getAssets(), "custom_fonts/arialbd.ttf")
            currentSticker = StickerSubtype(
                getApplicationContext(), "Sticker",
                40f, defaultFont
            )

        } else {
            currentSticker = inputtextSticker!!
        }

        val `is` = layoutInflater
        val mCallback = BottomSheetCallback(19)
        val mEditTextStickerCallback = StickerUpdateHandler(editTextCode, this)
        // Every field assigned on c_2 is reset on each call to an empty string, -1 or false.
        // Values from an earlier dialog therefore do not carry into this one before edit mode
        // fills them again.
        c_2.c = ""
        c_2.d = ""
        c_2.e = ""
        c_2.f = ""
        c_2.i = -1
        c_2.j = -1
        c_2.k = -1
        c_2.l = -1
        c_2.m = false
        c_2.n_3 = false
        c_2.o = false

        val dialogView = `is`.inflate(2131493199, null)

        // The second argument is the dialog's theme resource.
        val mBottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog(this, 2131951908)
        mBottomSheetDialog.setContentView(dialogView)

        val dialogBehavior = mBottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        // design_bottom_sheet is the Material sheet container. It is given full height and the
        // expanded state so the sheet opens fully instead of at its peek height.
        if (dialogBehavior != null) {
            val layoutParams = dialogBehavior.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialogBehavior.layoutParams = layoutParams

            BottomSheetBehavior.from(dialogBehavior).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Stored on c_2 before any use, because both branches below and the toggles work through
        // this reference.
        c_2.b = dialogView.findViewById<CustomExitText>(2131296534)
        val defaultFont =   Typeface.createFromAsset(getAssets(), "custom_fonts/arialbd.ttf")

        val fontList = dialogView.findViewById<RecyclerView>(2131296563)
        val colorList = dialogView.findViewById<RecyclerView>(2131296558)
        val shadowList = dialogView.findViewById<RecyclerView>(2131296571)
        val outlineList = dialogView.findViewById<RecyclerView>(2131296573)
        val colorTab = dialogView.findViewById<LinearLayout>(2131296574)
        val shadowTab = dialogView.findViewById<LinearLayout>(2131296570)
        val outlineTab = dialogView.findViewById<LinearLayout>(2131296572)
        val exitButton = dialogView.findViewById<ImageView>(2131296565)
        val overflowButton = dialogView.findViewById<ImageView>(2131296568)
        val mFontsButton = dialogView.findViewById<ImageView>(2131296567)
        val mColorButton = dialogView.findViewById<ImageView>(2131296569)
        val mStrokeButton = dialogView.findViewById<ImageView>(2131296566)
        val colorPanel = dialogView.findViewById<LinearLayout>(2131296557)
        val fontPanel = dialogView.findViewById<LinearLayout>(2131296562)
        val mBoldButton = dialogView.findViewById<LinearLayout>(2131296560)
        val mItalicButton = dialogView.findViewById<LinearLayout>(2131296561)
        val mUnderlineButton = dialogView.findViewById<LinearLayout>(2131296564)



        // Edit mode copies the sticker's font, colors and style into the c_2 fields. These become
        // the adapters' selected positions and the preview's state.
        if (editTextCode == 1) {

            c_2.c = currentSticker.fontPath
            val fonts = loadFonts(this)
            // A linear search that stops at the first exact match. A font path not in the list
            // leaves c_2.i at -1.
            for (i in 0 until fonts.size) {
                println("Index $i: ${fonts[i]}")
                if (fonts[i] == c_2.c) {
                    c_2.i = i
                    break
                }
            }

            // Integer.toHexString drops leading zeros. Opaque black 0xFF000000 gives "#FF000000",
            // while a color of 0 gives "#0", which the code below treats as no color.
            val hexColor = "#" + Integer.toHexString(currentSticker.textPaint.color).uppercase()
            c_2.d = hexColor

            val shadowColor = "#" + Integer.toHexString(currentSticker.textPaint.shadowLayerColor).uppercase()
            c_2.e = shadowColor

            val outlineColor = "#" + Integer.toHexString(currentSticker.outlineColor).uppercase()
            c_2.f = outlineColor

           // Looks up the outline color only when it is not "#0". The search is an exact string
           // comparison against loadColors entries, so a color written in another text form leaves
           // the index at -1.
           if(c_2.f.toString().isNotEmpty() && c_2.f.toString() != "#0") {
               val outlineHex = c_2.f.toString().trim()
               val colors = loadColors(this)
               for (i in 0 until colors.size) {
                   println("Index $i: ${colors[i]}")
                   if (colors[i] == outlineHex) {
                       c_2.j = i
                       break
                   }
               }
           }else{
               c_2.j =-1
           }

            if(c_2.e.toString().isNotEmpty() && c_2.e.toString() != "#0") {
                val shadowHex = c_2.e.toString().trim()
                val colors = loadColors(this)
                for (i in 0 until colors.size) {
                    println("Index $i: ${colors[i]}")
                    if (colors[i] == shadowHex) {
                        c_2.k = i
                        break
                    }
                }
            }else{
                c_2.k =-1
            }

            if(c_2.d.toString().isNotEmpty() && c_2.d.toString() != "#0") {
                val textHex = c_2.d.toString().trim()
                val colors = loadColors(this)
                for (i in 0 until colors.size) {
                    println("Index $i: ${colors[i]}")
                    if (colors[i] == textHex) {
                        c_2.l = i
                        break
                    }
                }
            }else{
                c_2.l =-1
            }

            Log.d("text_color : ", c_2.d.toString())
            Log.d("text_shadow : ", c_2.e.toString())
            Log.d("text_shadow : ", c_2.f.toString())
            if(c_2.d.toString()=="#"){
                c_2.d=""
            }
            // Runs after the index searches, so clearing "#0" to an empty string affects only the
            // stored strings, not j, k or l.
            if(c_2.e.toString()=="#0"){
                c_2.e=""
            }
            if(c_2.f.toString()=="#0"){
                c_2.f=""
            }
            Log.d("text_color : ", c_2.d.toString())
            Log.d("text_shadow : ", c_2.e.toString())
            Log.d("text_shadow : ", c_2.f.toString())


            // The sticker's style flags are copied both into the c_2 fields and onto the preview
            // text, so they start in sync.
            c_2.m = currentSticker.bold
            c_2.n_3 = currentSticker.italic
            c_2.o = currentSticker.underlined

            c_2.b!!.setBold(currentSticker.bold)
            c_2.b!!.setItalic(currentSticker.italic)
            c_2.b!!.setUnderlined(currentSticker.underlined)

            // Active toggles get the highlighted background. Inactive ones keep the layout's
            // default background.
            if (c_2.m) {
                mBoldButton.setBackgroundResource(2131231024)
            }
            if (c_2.n_3) {
                mItalicButton.setBackgroundResource(2131231024)
            }
            if (c_2.o) {
                mUnderlineButton.setBackgroundResource(2131231024)
            }

            if (c_2.b != null) {
                c_2.b!!.setTextToDisplay(currentSticker.text.toString())
                c_2.b!!.invalidate()
            }

            c_2.i(this)
        } else {
            // A new sticker's preview starts with transparent shadow and stroke, Arial bold, black
            // text and the hint "Sticker".
            if (c_2.b != null ) {
                c_2.b!!.setShadowColor(Color.TRANSPARENT)
                c_2.b!!.setStrokeColor(Color.TRANSPARENT)
                c_2.b!!.setFont(defaultFont)
                c_2.b!!.textColor = Color.BLACK
                c_2.b!!.applyStyle()
                c_2.b!!.invalidate()
                c_2.b!!.setCustomHint("Sticker")
                c_2.b!!.invalidate()
            }
        }

        // Each toggle gets its own button and a distinct code: 6 for bold, 7 for italic, 8 for
        // underline.
        mBoldButton.setOnClickListener(ToggleClickListener(mBoldButton, 6))

        mItalicButton.setOnClickListener(ToggleClickListener(mItalicButton, 7))

        mUnderlineButton.setOnClickListener(ToggleClickListener(mUnderlineButton, 8))


        // Each of the three toolbar buttons gets a different listener class over the same lists,
        // panels and buttons. The fonts listener also takes outlineList, which the other two do
        // not.
        mFontsButton.setOnClickListener(
            EditorToolbarClickListener(
                fontList,
                colorList,
                shadowList,
                outlineList,
                colorPanel, fontPanel, mFontsButton, mColorButton, mStrokeButton, this@EditorActivity
            )
        )
        mColorButton.setOnClickListener(
            EditorPanelClickListener(
                this@EditorActivity,
                fontList,
                fontPanel,
                colorList,
                shadowList,
                colorPanel, mFontsButton, mColorButton, mStrokeButton
            )
        )
        mStrokeButton.setOnClickListener(
            EditorFocusClickListener(
                this@EditorActivity,
                fontList,
                fontPanel,
                colorList,
                colorPanel, mFontsButton, mColorButton, mStrokeButton
            )
        )

        // The three tabs share one listener class over the same three lists and tabs, told apart
        // by the index 0, 1 or 2.
        colorTab.setOnClickListener(
            ToolbarPanelClickListener(
                colorList,
                shadowList,
                outlineList,
                colorTab, shadowTab, outlineTab, 0
            )
        )
        shadowTab.setOnClickListener(
            ToolbarPanelClickListener(colorList, shadowList, outlineList,
                colorTab, shadowTab, outlineTab, 1)

        )
        outlineTab.setOnClickListener(
            ToolbarPanelClickListener(colorList, shadowList, outlineList
                , colorTab, shadowTab, outlineTab, 2
            )
        )



        // The font grid has three columns, and c_2.i is the selected position, -1 when none
        // matched.
        fontList.setLayoutManager(GridLayoutManager(this, 3))
        fontList.setAdapter(
            EditorAdapter(
                loadFonts(this), c_2.i,
                SwitchCallback(this, 3)
            )
        )
        colorList.setLayoutManager(GridLayoutManager(this, 6))
        val colorItems = loadColors(this)
        // The text color list gets one empty entry at the front, so loadColors entry 0 is at
        // position 1. The shadow and outline lists get two, putting entry 0 at position 2.
        colorItems.add(0, "")
        colorList.setAdapter(
            EditorAdapter(
                colorItems, c_2.l,
                ColorPickerCallback(
                    0, this
                )
            )
        )
        shadowList.setLayoutManager(GridLayoutManager(this, 6))
        val shadowItems = loadColors(this)
        shadowItems.add(0, "")
        shadowItems.add(1, "")
        shadowList.setAdapter(
            EditorAdapter(
                shadowItems, c_2.k,
                ColorPickerCallback(
                    1, this
                ),
                0.toByte()
            )
        )
        outlineList.setLayoutManager(GridLayoutManager(this, 6))
        val outlineItems = loadColors(this)
        outlineItems.add(0, "")
        outlineItems.add(1, "")
        outlineList.setAdapter(
            EditorAdapter(
                outlineItems, c_2.j,
                ColorPickerCallback(
                    2, this
                ),
                '\u0000'
            )
        )
        exitButton.setOnClickListener(DialogDismissClickListener(mBottomSheetDialog, mCallback))
        // The overflow button gets the sticker being edited, the update handler built from
        // editTextCode, and the dialog.
        overflowButton.setOnClickListener(MultiClickListener(this, currentSticker, mEditTextStickerCallback, mBottomSheetDialog, 2))

        // Shown only after every listener and adapter is attached, so the first frame already
        // reflects the preselected font and colors.
        mBottomSheetDialog.show()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Returns a new ARGB_8888 bitmap holding a copy of the source plus an outline. At the
         * first pixel whose alpha is below 255, it extracts the alpha mask and traces edges, then
         * returns. If every pixel is opaque, it draws a rectangle inset by half the stroke width
         * so the stroke stays inside the bitmap. For example, a 100x80 bitmap with width 4 gets
         * the rectangle (2, 2, 98, 78).
         */
        fun outlineBitmap(bitmap: Bitmap, outlineColor: Int, outlineWidth: Float): Bitmap {
            val outlinedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(outlinedBitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val paint = Paint().apply {
                color = outlineColor
                style = Paint.Style.STROKE
                this.strokeWidth = outlineWidth
                isAntiAlias = true
            }

            val path =  Path()
            for (x in 0 until bitmap.width) {
                for (y in 0 until bitmap.height) {
                    // Any pixel that is not fully opaque switches to tracing the alpha edges
                    if (bitmap.getPixel(x, y) ushr 24 != 255) {

                        // The mask is built once, on the first non-opaque pixel. The block
                        // returns, so the outer loops never continue past this point.
                        val alphaBitmap = bitmap.extractAlpha()
                        val width = alphaBitmap.width
                        val height = alphaBitmap.height

                        // Starts at 1 and stops one short of each edge, so neighbor reads stay in
                        // bounds. As a result, pixels on the outermost row and column never get
                        // circles.
                        for (i in 1 until width - 1) {
                            for (j in 1 until height - 1) {
                                // An opaque mask pixel with at least one transparent 4-neighbor is
                                // an edge pixel. For example, if (5,5) is opaque and (4,5) is
                                // transparent, a circle of radius outlineWidth/2 is added at
                                // (5,5).
                                if (alphaBitmap.getPixel(i, j) != Color.TRANSPARENT) {
                                    if (alphaBitmap.getPixel(
                                            i - 1,
                                            j
                                        ) == Color.TRANSPARENT ||
                                        alphaBitmap.getPixel(
                                            i + 1,
                                            j
                                        ) == Color.TRANSPARENT ||
                                        alphaBitmap.getPixel(
                                            i,
                                            j - 1
                                        ) == Color.TRANSPARENT ||
                                        alphaBitmap.getPixel(
                                            i,
                                            j + 1
                                        ) == Color.TRANSPARENT
                                    ) {

                                        path.addCircle(
                                            i.toFloat(),
                                            j.toFloat(),
                                            outlineWidth / 2,
                                            Path.Direction.CW
                                        )
                                    }
                                }
                            }
                        }

                        // All circles are drawn in one stroke pass over the copied source, so the
                        // outline sits on top of the edge pixels.
                        canvas.drawPath(path, paint)
                        return outlinedBitmap
                    }
                }
            }

            canvas.drawRect(
                RectF(
                    outlineWidth / 2,
                    outlineWidth / 2,
                    bitmap.width - outlineWidth / 2,
                    bitmap.height - outlineWidth / 2,
                ),
                paint
            )
            return outlinedBitmap
        }
    }

}
