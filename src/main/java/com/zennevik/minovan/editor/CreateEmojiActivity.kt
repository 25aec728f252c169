/*
 * Runs a sticker editor screen that stacks face-part images into one square bitmap. onCreate turns
 * the isAnimated extra into the "0" or "1" flag, starts preview and bitmap loads for a default
 * eye, mouth and face shape, and requests the category list for that flag. showImageGrid fills a
 * five-column grid from one entry of emojiModels, so that list must hold the requested position
 * first. composeStickerBitmap draws whichever layer fields are non-null onto a 512 by 512 canvas,
 * leaving out the overlay and eye layers in animated mode, where the eye and mouth are kept as
 * URLs instead.
 */
package com.zennevik.minovan.editor

import app.callbacks2.CallbackDispatcher
import app.callbacks2.SwitchCallback
import app.callbacks2.SwitchSupplier
import app.callbacks2.addActivity
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ResultCallback
import app.avatar.MixedItemAdapter
import P6.CreateEmojiBinding
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import app.editor.CreateEmojiClickListener
import editorui.EditorCompat
import app.editor.EmojiBitmapTarget
import app.editor.EmojiCategory2
import kotlinx.coroutines.CoroutineScope
import images.FrescoRequests
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.model.EmojiDataModel
import com.zennevik.minovan.editor.model.EmojiDataModelObject
import app.network.ApiClient
import app.dialogs.LoadingDialog

class CreateEmojiActivity : AppCompatActivity() {
    /**
     * Written only by onCreate in animated mode; it stays empty in static mode.
     */
    @JvmField
    var mouthUrl: String = ""
    @JvmField
    var loadingDialog: LoadingDialog? = null
    lateinit var binding: CreateEmojiBinding

    /**
     * Indexed by category position in showImageGrid, so an entry must exist for the requested
     * position or get() throws.
     */
    @JvmField
    var emojiModels: ArrayList<EmojiDataModel> = ArrayList<EmojiDataModel>()

    @JvmField
    val imageList = ArrayList<String>()
    @JvmField
    val scope: CoroutineScope = CoroutineLauncher.createScope(CoroutineDispatchers.main)

    /**
     * Bottom layer of the composed sticker, drawn in both modes. For this and every layer field
     * below, null means the layer is skipped, and composeStickerBitmap replaces a non-null value
     * with its 512 by 512 scaled copy.
     */
    @JvmField
    var backgroundBitmap: Bitmap? = null

    /**
     * Composed only when isAnimated is false.
     */
    @JvmField
    var overlayBitmap: Bitmap? = null

    /**
     * Composed only when isAnimated is false, even if set.
     */
    @JvmField
    var eyeBitmap: Bitmap? = null

    @JvmField
    var mouthBitmap: Bitmap? = null

    @JvmField
    var shapeBitmap: Bitmap? = null

    @JvmField
    var accessoryBitmap: Bitmap? = null

    @JvmField
    var hatBitmap: Bitmap? = null

    @JvmField
    var glassesBitmap: Bitmap? = null

    @JvmField
    var noseBitmap: Bitmap? = null

    @JvmField
    var extraBitmapP: Bitmap? = null

    @JvmField
    var extraBitmapQ: Bitmap? = null

    @JvmField
    var extraBitmapR: Bitmap? = null

    @JvmField
    var extraBitmapS: Bitmap? = null
    /**
     * Read from the intent in onCreate; it picks animationFlag and the default file names, and
     * decides whether overlay and eye are composed.
     */
    @JvmField
    var isAnimated: Boolean = false
    @JvmField
    var identifier: String? = ""
    /**
     * String form of isAnimated, "1" or "0", sent with the category request.
     */
    @JvmField
    var animationFlag: String? = ""

    @JvmField
    val selectedImages: ArrayList<Bitmap> = ArrayList()

    @JvmField
    val selectedEmojis: ArrayList<Bitmap> = ArrayList()

    @JvmField
    val recentImages: ArrayList<Bitmap> = ArrayList()
    /**
     * Written only by onCreate in animated mode, like mouthUrl.
     */
    @JvmField
    var eyeUrl: String = ""
    /**
     * Rebuilds the shared imageList for one category and installs a fresh grid layout and adapter
     * each call; the given callback goes to the dispatcher that becomes the adapter's context.
     */
    fun showImageGrid(position: Int, callback: EmojiCategory2) {
        if (position == 0) {
            imageList.clear()
            // The blank first entry shifts every image one cell along; a category with 4 images
            // gives 5 items, exactly one row of the 5-column grid.
            imageList.add(0, "")
            imageList.addAll(emojiModels.get(0).images)
        } else {
            imageList.clear()
            imageList.add(0, "")
            imageList.addAll(emojiModels.get(position).images)
        }
        val manager = GridLayoutManager(this, 5)
        binding.imageRecycler.setLayoutManager(manager)
        val listener = CallbackDispatcher(2, this, callback)
        val adapter = MixedItemAdapter(2)
        adapter.items = (imageList)
        adapter.context = listener
        binding.imageRecycler.setAdapter(adapter)
    }

    /**
     * Stacks the layers in a fixed order, each later one painted over the earlier ones at the
     * origin, so the order of the checks below is the z-order.
     */
    fun composeStickerBitmap(): Bitmap {
        val result = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        if (backgroundBitmap != null) {
            // Scaling ignores aspect ratio and uses no filtering: a 300 by 200 source is stretched
            // to 512 by 512. Storing the copy back means a second call scales an already 512 by
            // 512 bitmap.
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap!!, 512, 512, false)
            canvas.drawBitmap(backgroundBitmap!!, 0f, 0f, null as Paint?)
        }

        // In animated mode overlay and eye are skipped here even when their fields hold bitmaps.
        if (!isAnimated) {
            if (overlayBitmap != null) {
                overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap!!, 512, 512, false)
                canvas.drawBitmap(overlayBitmap!!, 0f, 0f, null as Paint?)
            }
            if (eyeBitmap != null) {
                eyeBitmap = Bitmap.createScaledBitmap(eyeBitmap!!, 512, 512, false)
                canvas.drawBitmap(eyeBitmap!!, 0f, 0f, null as Paint?)
            }
        }
        if (mouthBitmap != null) {
            mouthBitmap = Bitmap.createScaledBitmap(mouthBitmap!!, 512, 512, false)
            canvas.drawBitmap(mouthBitmap!!, 0f, 0f, null as Paint?)
        }
        if (shapeBitmap != null) {
            shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap!!, 512, 512, false)
            canvas.drawBitmap(shapeBitmap!!, 0f, 0f, null as Paint?)
        }
        if (accessoryBitmap != null) {
            accessoryBitmap = Bitmap.createScaledBitmap(accessoryBitmap!!, 512, 512, false)
            canvas.drawBitmap(accessoryBitmap!!, 0f, 0f, null as Paint?)
        }
        if (hatBitmap != null) {
            hatBitmap = Bitmap.createScaledBitmap(hatBitmap!!, 512, 512, false)
            canvas.drawBitmap(hatBitmap!!, 0f, 0f, null as Paint?)
        }
        if (glassesBitmap != null) {
            glassesBitmap = Bitmap.createScaledBitmap(glassesBitmap!!, 512, 512, false)
            canvas.drawBitmap(glassesBitmap!!, 0f, 0f, null as Paint?)
        }
        if (noseBitmap != null) {
            noseBitmap = Bitmap.createScaledBitmap(noseBitmap!!, 512, 512, false)
            canvas.drawBitmap(noseBitmap!!, 0f, 0f, null as Paint?)
        }
        // Q is drawn before P, so P sits above Q.
        if (extraBitmapQ != null) {
            extraBitmapQ = Bitmap.createScaledBitmap(extraBitmapQ!!, 512, 512, false)
            canvas.drawBitmap(extraBitmapQ!!, 0f, 0f, null as Paint?)
        }
        if (extraBitmapP != null) {
            extraBitmapP = Bitmap.createScaledBitmap(extraBitmapP!!, 512, 512, false)
            canvas.drawBitmap(extraBitmapP!!, 0f, 0f, null as Paint?)
        }
        if (extraBitmapR != null) {
            extraBitmapR = Bitmap.createScaledBitmap(extraBitmapR!!, 512, 512, false)
            canvas.drawBitmap(extraBitmapR!!, 0f, 0f, null as Paint?)
        }
        if (extraBitmapS != null) {
            extraBitmapS = Bitmap.createScaledBitmap(extraBitmapS!!, 512, 512, false)
            canvas.drawBitmap(extraBitmapS!!, 0f, 0f, null as Paint?)
        }
        // With every layer null the result is a fully transparent 512 by 512 bitmap.
        return result
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // overridePendingTransition is deprecated from API 34, so newer devices go through
        // EditorCompat instead.
        if (Build.VERSION.SDK_INT >= 34) {
            EditorCompat.apply(this)
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        this.binding = CreateEmojiBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // getStringExtra gives null when the extra is absent, which the nullable field allows.
        identifier = getIntent().getStringExtra("identifier")
        isAnimated = getIntent().getBooleanExtra("isAnimated", false)
        getIntent().getStringExtra("fileName")
        addActivity(this)

        // Set before the requests below, so the non-null assertion on it later always holds.
        animationFlag = (if (isAnimated) "1" else "0")
        loadingDialog = LoadingDialog(this, "Please wait...")

        // Static mode uses png defaults and animated mode uses gif defaults; the face shape is the
        // same for both.
        val randomEyeName = if (animationFlag == "0") "eye1.png" else "01.gif"
        val randomMouthName = if (animationFlag == "0") "mouth13.png" else "02.gif"
        val randomShapeName = "shapes1.png"

        val eyeUrl =
            "https://assets.example/uploads/cat_detail/eye/" + randomEyeName
        val mouthUrl =
            "https://assets.example/uploads/cat_detail/mouth/" + randomMouthName
        val faceShapeUrl =
            "https://assets.example/uploads/cat_detail/shapes/" + randomShapeName

        // Load the face shape
        Glide.with(getApplicationContext()).asBitmap()
            .load(faceShapeUrl)
            .into(EmojiBitmapTarget(this, 13))

        // Both previews autoplay, so a gif default moves while a png just shows.
        val controllerBuilderEye =
            FrescoRequests.instance.newBuilder()
        controllerBuilderEye.setUri(Uri.parse(eyeUrl))
        controllerBuilderEye.setAutoPlayAnimations(true)
        binding.eyePreview.setController(controllerBuilderEye.build())

        val controllerBuilderMouth =
            FrescoRequests.instance.newBuilder()
        controllerBuilderMouth.setUri(Uri.parse(mouthUrl))
        controllerBuilderMouth.setAutoPlayAnimations(true)
        binding.mouthPreview.setController(controllerBuilderMouth.build())

        // Only load bitmaps if NOT animated
        if (animationFlag == "0") {
            // Load Eye as Bitmap for later overlay
            Glide.with(getApplicationContext()).asBitmap()
                .load(eyeUrl)
                .into(EmojiBitmapTarget(this, 14))

            // Load Mouth as Bitmap for later overlay
            Glide.with(getApplicationContext()).asBitmap()
                .load(mouthUrl)
                .into(EmojiBitmapTarget(this, 15))
        } else {
            // The locals above shadow the fields of the same name, so the explicit receiver is
            // what writes the fields; here the eye and mouth are kept only as URLs, with no bitmap
            // loaded.
            this.eyeUrl = eyeUrl
            this.mouthUrl = mouthUrl
        }
        // The category request is keyed by the same flag, so animated and static screens get
        // separate lists.
        subscribeWithShortRetry(
            applicationContext,
            ApiClient.getApi().getMacCategoryDetailList(animationFlag!!),
            SwitchCallback(this, 4), ResultCallback(12), SwitchSupplier(18)
        )

        // Both buttons share one listener class and are told apart by the second argument.
        this.binding.textButton.setOnClickListener(CreateEmojiClickListener(this, 0))
        this.binding.imageButton.setOnClickListener(CreateEmojiClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
