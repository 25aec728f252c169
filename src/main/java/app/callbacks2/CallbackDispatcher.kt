/*
 * Turns a single-argument callback into one of eleven UI actions, chosen by the integer kind fixed
 * when the object is built. Each branch casts value, target and extra to the types that branch
 * expects, so whoever creates an instance must pair kind with matching objects, or invoke fails
 * with a ClassCastException. The actions are: showing a toast, opening battery settings, loading
 * or clearing emoji layers, adding a text sticker, filling emoji grids, continuing a GIF flow,
 * opening the editor, and publishing search results before building native ad loaders. Every
 * branch that finishes returns Unit.
 */
package app.callbacks2

import app.adapters.MultiTypeAdapter
import ads.NativeAdListener as AdLoadedCallback
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.SelectFrameActivity
import com.zennevik.minovan.editor.activity.EmojiActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.editor.activity.TextBackgroundActivity
import com.zennevik.minovan.editor.model.EmojiListModel
import com.zennevik.minovan.editor.model.TextBackground
import com.zennevik.minovan.model.CommunityObject
import com.zennevik.minovan.stickerview.StickerView
import coroutines.CoroutineLauncher
import coroutines.DispatcherMain
import app.drawable.StickerSubtype
import images.FrescoRequests
import app.editor.EmojiBitmapTarget
import app.editor.EmojiCategory2
import app.editor2.DownloadCallback
import app.editor2.EmojiListFragment
import app.editor2.TextBackgroundFragment
import editorflow.EmojiSelectionCallback
import editorflow.GifExtractionTask
import errors.IllegalBranchError
import app.utils.BitmapSaver
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import helpers.ViewBindingHelper
import pipeline.PipelineRequestBuilder
import search.AppComponentSupplier
import search.checkAdEligibility
import search.SearchViewModel
import app.ui.ActivityProvider
import app.ui.ErrorStateHolder
import app.ui.checkLoginAndLoadAds
import app.ui.NativeAdListener
import app.ui2.AlertDialogBuilder

/**
 * The constructor only stores its three arguments, and invoke reads them again on each call. One
 * instance can therefore be handed out and fired many times, and every call runs the same branch
 * against the same target and extra.
 */
class CallbackDispatcher(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The branches share no state. Kinds 0 to 9 are matched explicitly, and any other kind
        // falls into the final branch, which treats target as an ErrorStateHolder.
        when (kind) {
        // The string goes to the target lambda first, so the toast that uses extra as Context
        // appears only if that lambda returns without throwing.
        0 -> { val string = value as String; (target as (String) -> Unit).invoke(string); Toast.makeText(extra as Context, string, Toast.LENGTH_SHORT).show() }
        1 -> {
            // This cast only checks that the callback came from a dialog builder. The dialog that
            // gets dismissed is the one passed as extra, not this value.
            value as AlertDialogBuilder
            val intent = Intent()
            // This is the platform settings action for the battery optimization list. The settings
            // screen is launched before the dialog is dismissed.
            intent.action = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"
            (target as SettingActivity).startActivity(intent)
            (extra as AlertDialogBuilder).dismiss()
        }
        // The emoji creator sends the selected URL for one layer, and the enum ordinal of extra
        // picks which layer it is. An empty URL clears that layer instead of loading anything.
        2 -> {
            val url = value as String
            val activity = target as CreateEmojiActivity
            val emojiType = extra as EmojiCategory2
            // This holds the same test as the inline url.isNotEmpty() checks in the other
            // ordinals. Only ordinals 1 and 2 read it.
            val isFullSize = (url.isNotEmpty())
            // Most ordinals map to an EmojiBitmapTarget slot number that is out of step with the
            // ordinal. Ordinals 0 to 8 use slots 4 to 12, and ordinals 9 to 12 use slots 0 to 3.
            // For example, ordinal 9 loads into slot 0, and ordinal 12 loads into slot 3. An
            // ordinal above 12 throws IllegalBranchError.
            when (emojiType.ordinal) {
                // Glide decodes the URL to a bitmap and hands it to the target for slot 4.
                // Clearing sets the image to resource 0 and nulls the cached background bitmap.
                0 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 4)) } else { activity.binding.backgroundImage.setImageResource(0); activity.backgroundBitmap = null }
                1 -> {
                    // Eyes and mouth, ordinals 1 and 2, are drawn with an auto-playing animated
                    // controller, unlike the plain image views of the other layers.
                    if (isFullSize) {
                        val builder = FrescoRequests.controllerBuilderSupplier.get()
                        builder.setUri(Uri.parse(url))
                        builder.autoPlayAnimations = true
                        val controller = builder.build()
                        activity.binding.eyeDrawee.setController(controller)
                        // When the emoji is not animated, a still bitmap is also fetched for slot
                        // 5. When it is animated, only the URL is kept, in eyeUrl.
                        if (!activity.isAnimated) {
                            Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 5))
                        } else {
                            activity.eyeUrl = url
                        }
                    } else {
                        // empty selection: show resource id 0 and drop the layer
                        val requestBuilder = PipelineRequestBuilder.fromSource(Uri.Builder().scheme("res").path(0.toString()).build())
                        // The OR keeps any flags the builder already had and adds the bits in 0x3f
                        // on top.
                        requestBuilder.flags = requestBuilder.flags or 0x3f
                        activity.binding.eyeDrawee.setImageRequest(requestBuilder.build())
                        activity.eyeUrl = ""
                        activity.overlayBitmap = null
                    }
                }
                // This mirrors ordinal 1 for the mouth drawee. It uses slot 6, and on the animated
                // path it stores mouthUrl.
                2 -> {
                    if (isFullSize) {
                        val builder = FrescoRequests.controllerBuilderSupplier.get()
                        builder.setUri(Uri.parse(url))
                        builder.autoPlayAnimations = true
                        val controller = builder.build()
                        activity.binding.mouthDrawee.setController(controller)
                        if (!activity.isAnimated) {
                            Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 6))
                        } else {
                            activity.mouthUrl = url
                        }
                    } else {
                        val requestBuilder = PipelineRequestBuilder.fromSource(Uri.Builder().scheme("res").path(0.toString()).build())
                        requestBuilder.flags = requestBuilder.flags or 0x3f
                        activity.binding.mouthDrawee.setImageRequest(requestBuilder.build())
                        activity.mouthUrl = ""
                        activity.eyeBitmap = null
                    }
                }
                // Ordinals 3 to 12 all follow one pattern: a non-empty URL loads through Glide
                // into its slot, and an empty one blanks that view and nulls its cached bitmap.
                3 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 7)) } else { activity.binding.mouthImage.setImageResource(0); activity.mouthBitmap = null }
                4 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 8)) } else { activity.binding.shapeImage.setImageResource(0); activity.shapeBitmap = null }
                5 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 9)) } else { activity.binding.accessoryImage.setImageResource(0); activity.accessoryBitmap = null }
                6 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 10)) } else { activity.binding.hatImage.setImageResource(0); activity.hatBitmap = null }
                7 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 11)) } else { activity.binding.glassesImage.setImageResource(0); activity.glassesBitmap = null }
                8 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 12)) } else { activity.binding.noseImage.setImageResource(0); activity.noseBitmap = null }
                9 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 0)) } else { activity.binding.extraImageP.setImageResource(0); activity.extraBitmapP = null }
                10 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 1)) } else { activity.binding.extraImageQ.setImageResource(0); activity.extraBitmapQ = null }
                11 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 2)) } else { activity.binding.extraImageR.setImageResource(0); activity.extraBitmapR = null }
                12 -> if (url.isNotEmpty()) { Glide.with(activity.applicationContext).asBitmap().load(url).into(EmojiBitmapTarget(activity, 3)) } else { activity.binding.extraImageS.setImageResource(0); activity.extraBitmapS = null }
                else -> throw IllegalBranchError(16)
            }
        }
        // Target carries a TextBackground as JSON, which is parsed on each call. The fontsize
        // field comes back as a string and is overwritten below.
        3 -> { val view = value as StickerView; val gson = Gson(); val dataBackground: TextBackground = gson.fromJson(target as String?, TextBackground::class.java); val activity = extra as EditorActivity; val tf: Typeface
            // A blank font name falls back to arialbd.ttf. Either name is resolved under
            // custom_fonts in the app assets, so a missing file makes createFromAsset fail.
            if (dataBackground.font.isNotEmpty()) { tf = Typeface.createFromAsset(activity.applicationContext.assets, "custom_fonts/" + dataBackground.font) }
            else { tf = Typeface.createFromAsset(activity.applicationContext.assets, "custom_fonts/" + "arialbd.ttf") }
            debugLog("sticker width : " + view.width); debugLog("base image width : " + (activity.binding.previewImage as SimpleDraweeView).width)
            // This is the measured width of the sticker view. If the view has not been laid out
            // yet, the width is 0 and the scaled font size becomes 0.
            val imageWidth = view.width
            // font sizes are stored for a 512px wide sticker; scale to the actual view width
            val newwidth = imageWidth.toFloat(); val appValue = dataBackground.fontsize.toFloat() * newwidth / 512f; dataBackground.fontsize = appValue.toString()
            // The font size is parsed back from the string written just above. For example, a
            // stored size of 40 on a 256 px view becomes 40 × 256 / 512 = 20, which is kept as
            // "20.0".
            val sticker = StickerSubtype(activity.applicationContext, dataBackground.text, dataBackground.fontsize.toFloat(), tf)
            sticker.stickerText = dataBackground.text
            sticker.textPaint.textSize = dataBackground.fontsize.toFloat()
            sticker.currentTextSize = sticker.textPaint.textSize
            // A second colour switches the sticker to gradient mode, with color2 passed before
            // color1. Without it, gradient mode 0 is set and color1 becomes the solid text colour.
            if (dataBackground.color2.isNotEmpty()) { sticker.setGradientColors(1, dataBackground.color2, dataBackground.color1) }
            else { sticker.setGradientColors(0, "", ""); sticker.setTextColor(Color.parseColor(dataBackground.color1)) }
            // A stroke is added only when stroke_color is present, and its width is fixed at 5.
            if (dataBackground.stroke_color.isNotEmpty()) { val parsedColor = Color.parseColor(dataBackground.stroke_color); sticker.strokeWidth = 5; sticker.strokeColor = parsedColor }
            // The refresh runs after every paint and colour property has been set, so the sticker
            // is measured with its final values before it is added.
            sticker.refresh()
            val stickerView = activity.binding.stickerView as StickerView
            // Horizontal flip is reset before the sticker is added, so the new sticker is not
            // mirrored.
            stickerView.isFlippedHorizontally = false; stickerView.addSticker(sticker, 1); debugLog("size" + sticker.textPaint.textSize)
        }
        // Target is only the shape type, and it is used just for logging. The list model fills a
        // grid whose column count comes from an integer resource, and a selection callback is tied
        // to the activity.
        4 -> { val emojiList = value as EmojiListModel; debugLog("shape_type : " + target as String); debugLog("shape_response : " + emojiList)
            val activity = extra as EmojiActivity
            (activity.binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(activity.applicationContext, activity.resources.getInteger(R.integer.gallery_columns))
            (activity.binding.recyclerView as RecyclerView).adapter = MultiTypeAdapter(activity.applicationContext, emojiList.categories, EmojiSelectionCallback(activity, 0))
        }
        // The value is the path of the downloaded GIF, and extra must be the working directory as
        // a File.
        5 -> { val gifPath = value as String; val activity = target as TenorActivity
            // For animated output, the progress dialog is closed and both item lists are emptied
            // before any frames are extracted. Any existing custom.gif in the directory is also
            // deleted.
            if (activity.isAnimated) {
                activity.progressDialog.dismiss()
                activity.unusedItemsA.clear()
                activity.unusedItemsB.clear()
                val file = extra as File
                val pathname: String? = file.absolutePath + "/custom.gif"
                val gifFile = File(pathname)
                gifFile.delete()
                // This counter is handed to the extraction task, which can update it while it runs
                // on the activity's apiScope.
                val countFrames = Ref.IntRef()
                CoroutineLauncher.launch(activity.apiScope, null, GifExtractionTask(activity, file, gifPath, countFrames, gifFile, null), 3)
            } else {
                activity.progressDialog.dismiss()
                // For still output, no extraction happens. The flow moves straight to frame
                // selection, carrying only the identifier.
                val intent: Intent = Intent(activity.applicationContext, SelectFrameActivity::class.java)
                intent.putExtra("identifier", activity.identifier)
                activity.startActivity(intent)
            }
        }
        // The dialog is dismissed on every path, including the failure path.
        6 -> {
            val file = value as String
            val activity = target as TextBackgroundActivity
            activity.dialog.dismiss()
            // Both paths send the same three extras. The still path first re-saves the image as
            // custom.png. On IOException a short toast is shown and no editor is opened.
            if (activity.isAnimated) {
                val intent: Intent = Intent(activity.applicationContext, EditorActivity::class.java)
                intent.putExtra("isAnimated", activity.isAnimated)
                intent.putExtra("identifier", activity.identifier)
                intent.putExtra("textData", extra as String?)
                activity.startActivity(intent)
            } else {
                // Loading and re-saving both sit inside the try, so a failure in either step skips
                // starting the editor.
                try {
                    val bitmap = BitmapSaver.loadBitmap(activity.applicationContext, file)
                    BitmapSaver.saveBitmap(activity.applicationContext, bitmap, "custom.png")
                    val intent: Intent = Intent(activity.applicationContext, EditorActivity::class.java)
                    intent.putExtra("isAnimated", activity.isAnimated)
                    intent.putExtra("identifier", activity.identifier)
                    intent.putExtra("textData", extra as String?)
                    activity.startActivity(intent)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "Could not load the image", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // This does the same as kind 4, but inside a fragment. It uses requireActivity() as the
        // context, which throws if the fragment is detached.
        7 -> {
            val emojiList = value as EmojiListModel
            debugLog("shape_type : " + target as String)
            debugLog("shape_response : " + emojiList)
            val fragment = extra as EmojiListFragment
            (fragment.binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(fragment.requireActivity(), fragment.resources.getInteger(R.integer.gallery_columns))
            (fragment.binding.recyclerView as RecyclerView).adapter = MultiTypeAdapter(fragment.requireActivity(), emojiList.categories, DownloadCallback(fragment, 0))
        }
        // This is the fragment counterpart of kind 6. Here an IOException only prints its stack
        // trace, and no toast is shown.
        8 -> {
            val file = value as String
            val fragment = target as TextBackgroundFragment
            fragment.progressDialog.dismiss()
            // The animated path starts the editor with fragment.context. The still path uses
            // requireActivity() for both the bitmap calls and the intent.
            if (fragment.isAnimated) {
                val intent: Intent = Intent(fragment.context, EditorActivity::class.java)
                intent.putExtra("isAnimated", fragment.isAnimated)
                intent.putExtra("identifier", fragment.identifier)
                intent.putExtra("textData", extra as String?)
                fragment.startActivity(intent)
            } else {
                try {
                    val bitmap = BitmapSaver.loadBitmap(fragment.requireActivity(), file)
                    BitmapSaver.saveBitmap(fragment.requireActivity(), bitmap, "custom.png")
                    val intent: Intent = Intent(fragment.requireActivity(), EditorActivity::class.java)
                    intent.putExtra("isAnimated", fragment.isAnimated)
                    intent.putExtra("identifier", fragment.identifier)
                    intent.putExtra("textData", extra as String?)
                    fragment.startActivity(intent)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The results are published to the view model first, whether or not the list is empty, so
        // the UI updates even when no ads are requested.
        9 -> { val result = value as CommunityObject; val cViewModel = target as SearchViewModel
            cViewModel.tagsLiveData.setValue(result.stickerpack as ArrayList<Any>)
            // Ads are set up only when at least one sticker pack came back.
            if (result.stickerpack.size > 0) {
                // The loader sits in a Ref holder so the launched block can read it after this
                // method returns. The native-ad callback reports back to the same view model.
                val adLoaderRef = Ref.ObjectRef<AdLoader>()
                val activity = extra as FragmentActivity
                val adUnitId = activity.getString(2131886516)
                adLoaderRef.element = AdLoader.Builder(activity, adUnitId).forNativeAd(AdLoadedCallback(cViewModel, 12)).build()
                val appComponent = ViewBindingHelper.lazy(AppComponentSupplier(activity, 0))
                // The eligibility check runs on the main dispatcher. It receives the lazily
                // supplied component and the loader reference.
                CoroutineLauncher.launch(DispatcherMain.INSTANCE, null, { checkAdEligibility(appComponent, adLoaderRef) }, 3)
            } }
        else -> { val result = value as CommunityObject; val cViewModel = target as ErrorStateHolder
            // This follows kind 9, but the target is an ErrorStateHolder and extra is any Context.
            cViewModel.tagsLiveData.setValue(result.stickerpack as ArrayList<Any>)
            if (result.stickerpack.size > 0) {
                val adLoaderRef = Ref.ObjectRef<AdLoader?>()
                val context = extra as Context
                val adUnitId = context.getString(2131886519)
                adLoaderRef.element = AdLoader.Builder(context, adUnitId).forNativeAd(NativeAdListener(cViewModel, 0)).build()
                // This builds a second loader with its own resource string. Its listener is tagged
                // 1, while the first loader's listener is tagged 0, so the two can be told apart.
                val secondAdLoaderRef = Ref.ObjectRef<AdLoader?>()
                val secondAdUnitId = context.getString(2131886516)
                secondAdLoaderRef.element = AdLoader.Builder(context, secondAdUnitId).forNativeAd(NativeAdListener(cViewModel, 1)).build()
                val activityProvider = ViewBindingHelper.lazy(ActivityProvider(context, 0))
                // Both loader references go into a single main-dispatcher block, together with the
                // lazily created activity provider.
                CoroutineLauncher.launch(DispatcherMain.INSTANCE, null, { checkLoginAndLoadAds(activityProvider, adLoaderRef, secondAdLoaderRef) }, 3)
            } }
        }
        // Every branch that returns normally returns Unit, and the caller gets no result value
        // from the action.
        return Unit
    }
}
