/*
 * Builds template previews by drawing up to three layers on one canvas: an optional background, a
 * middle image fitted into a target box and centred, and an optional front overlay. Static
 * templates are composed during bind, with the saved "custom.png" bitmap as the middle layer.
 * Other templates launch a coroutine that loads the front and back images in parallel on IO,
 * merges them on Default, and gives the result to Glide at 200x200. The holder's position is
 * checked before and after that work, so results for recycled holders are dropped. Row clicks go
 * to an AvatarClickListener.
 */
package app.sticker.ui2

import kotlinx.coroutines.Job
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarClickListener
import app.utils.BitmapSaver
import app.editor.TemplateActionHandler
import bindings.LayoutBinding
import helpers.ViewBindingHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.zennevik.minovan.editor.model.Template
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class TemplateAdapter(
    val context: Context,
    val items: List<Template>,
    val cacheKey: String,
    val function: (Any?, Any?, Any?) -> Unit
) : RecyclerView.Adapter<TemplateHolder>() {

    /**
     * Coroutines launched from bind start on the main dispatcher of this scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Read once when the adapter is built; the static bind path dereferences it with !!, so static
     * items need this file to exist.
     */
    val customBitmap: Bitmap? = BitmapSaver.loadSavedBitmap(context, "custom.png")
    /**
     * Overwritten by each fitting pass in combineBitmaps with the middle layer's fitted size, and
     * shared by all calls.
     */
    var scaledWidth = 0
    var scaledHeight = 0

    // Loads the image at the given url as a bitmap, suspending until Glide delivers the result
    suspend fun loadBitmap(url: String): Bitmap? = suspendCoroutine { cont ->
        Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false)
            .into(BitmapResultTarget(cont, url))
    }

    /**
     * str1 to str4 are x, y, target width and target height as strings. Layers are drawn back to
     * front: bitmap1, then bitmap2, then bitmap3.
     */
    fun combineBitmaps(
        bitmap1: Bitmap?,
        bitmap2: Bitmap,
        bitmap3: Bitmap?,
        str1: String,
        str2: String,
        str3: String,
        str4: String
    ): Bitmap {
        // The canvas takes its size from the first non-null of background, front and middle.
        val width = bitmap1?.width ?: bitmap3?.width ?: bitmap2.width
        val height = bitmap1?.height ?: bitmap3?.height ?: bitmap2.height
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        bitmap1?.let {
            val scaledBitmap1 = Bitmap.createScaledBitmap(it, width, height, true)
            canvas.drawBitmap(scaledBitmap1, 0f, 0f, null)
        }

        // Missing or non-numeric sizes become 0, which skips fitting, so bitmap2 is drawn at its
        // own size.
        val targetWidth = str3.toIntOrNull() ?: 0
        val targetHeight = str4.toIntOrNull() ?: 0

        var bitmap2Scaled = bitmap2
        if (targetHeight > 0 && targetWidth > 0) {
            val newBitmap2Ratio = bitmap2.width.toFloat() / bitmap2.height
            val targetWidthFloat = targetWidth.toFloat()
            val targetHeightFloat = targetHeight.toFloat()

            // Example: for a 400x200 middle image (ratio 2.0) and a 300x300 box, 1.0 is not
            // greater than 2.0, so the result is 300x150. For a 600x100 box, 6.0 is greater than
            // 2.0, so the result is 200x100.
            if (targetWidthFloat / targetHeightFloat > newBitmap2Ratio) {
                scaledHeight = targetHeight
                scaledWidth = (targetHeight * newBitmap2Ratio).toInt()
            } else {
                scaledWidth = targetWidth
                scaledHeight = (targetWidth / newBitmap2Ratio).toInt()
            }
            bitmap2Scaled = Bitmap.createScaledBitmap(bitmap2, scaledWidth, scaledHeight, true)
        }

        val x = str1.toIntOrNull() ?: 0
        val y = str2.toIntOrNull() ?: 0
        // The middle layer is centred; if it is larger than the canvas, the offsets go negative
        // and it is cropped evenly on both sides.
        canvas.drawBitmap(bitmap2Scaled, ((width - bitmap2Scaled.width) / 2f), ((height - bitmap2Scaled.height) / 2f), null)

        // The front overlay is stretched to the full canvas and drawn last, so it covers the
        // layers beneath it.
        bitmap3?.let {
            val scaledBitmap3 = Bitmap.createScaledBitmap(it, width, height, true)
            canvas.drawBitmap(scaledBitmap3, 0f, 0f, null)
        }

        return resultBitmap
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
        val view: View =
            LayoutInflater.from(context).inflate(2131493192, parent, false)
        val imageView = ViewBindingHelper.findChildView(2131296796, view) as ShapeableImageView?
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(2131296796)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = LayoutBinding(21, view as LinearLayout, imageView)
        return TemplateHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        (holder.binding.childView as ShapeableImageView).setImageResource(android.R.color.darker_gray)
        val item = items[position]
        val no = item.image_x
        val img_y = item.image_y
        val img_width = item.image_width
        val img_height = item.image_height
        if (item.isStatic) {
            val frontImage = BitmapSaver.loadBitmap(context, item.front_image)
            // With no background, the canvas size follows the front image if it loaded, and
            // otherwise the custom bitmap.
            val bitmap = combineBitmaps(null, customBitmap!!, frontImage, no, img_y, img_width, img_height)
            Glide.with(context).load(bitmap).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .override(200, 200).into(holder.binding.childView as ShapeableImageView)
        } else {

            scope.launch {
                try {
                    // A mismatch means the holder now shows another item or has left the list, so
                    // no work is started.
                    if (holder.adapterPosition != position) return@launch
                    (holder.binding.childView as ShapeableImageView).setImageResource(2131231500)
                    // Both loads start before either is awaited, so they run at the same time.
                    val jobFront = async(Dispatchers.IO) { loadFrontImage(item, this@TemplateAdapter) }
                    val jobCustom = async(Dispatchers.IO) { loadBackImage(item, this@TemplateAdapter) }
                    val frontImage = jobFront.await()
                    val customBackBitmap = jobCustom.await()
                    // call is suspend, so it need to be executed inside coroutine context
                    val bitmap = withContext(Dispatchers.Default) { mergeBitmapSuspend(this@TemplateAdapter, customBackBitmap, frontImage, no, img_y, img_width, img_height) }
                    // Checked again because the holder may have been recycled while the loads and
                    // the merge were suspended.
                    if (holder.adapterPosition != position) return@launch

                    Glide.with(context).load(bitmap)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .override(200, 200)
                        .placeholder(android.R.color.darker_gray)
                        .into(holder.binding.childView as ShapeableImageView)

                } catch (exception: Exception) {
                    // A failed load or merge is only logged, and the cell keeps the image it
                    // already had.
                    Log.e("TemplateAdapter", "Failed to load or combine image", exception)
                }
            }
        }

        // Captures the bind-time position and item for the click handler.
        holder.itemView.setOnClickListener(AvatarClickListener(this, position, item, 1))
    }
}
