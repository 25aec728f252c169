package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import app.callbacks.UiActionRunnable
import app.tasks.TaskRunnable
import com.zennevik.minovan.editor.EditorActivity
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads previewBitmap only when it is still null, then draws currentBitmap, scaled to fit
 * imageWidth x imageHeight and centred, onto a blank 512 x 512 canvas, the size the template's
 * coordinates are given in. The result is handed to the UI thread.
 */
suspend fun fetchBitmap(editorActivity: EditorActivity, url: String) {

    editorActivity.runOnUiThread(TaskRunnable(editorActivity, 9))
    val bitmap = withContext(Dispatchers.IO) {
        if (editorActivity.previewBitmap == null){
            editorActivity.previewBitmap =  URL(url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        }

        Log.d("originalBitmap_width",editorActivity.currentBitmap!!.width.toString())
        Log.d("originalBitmap_height",editorActivity.currentBitmap!!.height.toString())
        val newBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)

        // toInt() throws on non-numeric width or height, while the X and Y offsets below fall back
        // to 0.
        val parsedImageWidth = editorActivity.imageWidth!!.toInt()
        val parsedImageHeight = editorActivity.imageHeight!!.toInt()
        var subbitmap = editorActivity.currentBitmap

        // Scaling only happens when both target sides are positive; otherwise currentBitmap is
        // drawn at its own size.
        if (parsedImageHeight > 0 && parsedImageWidth > 0){
            val ratio: Float = subbitmap!!.width.toFloat() / subbitmap!!.height.toFloat()
            val widtho = parsedImageWidth.toFloat()
            val heighto = parsedImageHeight.toFloat()
            editorActivity.tempWidth = parsedImageWidth
            editorActivity.tempHeight = parsedImageHeight
            // Keeps the aspect ratio. A 200x100 source (ratio 2.0) into 400x100 gives width 200,
            // height 100. The same source into 300x300 gives width 300, height 150.
            if (widtho / heighto > ratio){
                editorActivity.tempWidth = (heighto * ratio).toInt()
            }else{
                editorActivity.tempHeight = (widtho / ratio).toInt()
            }
            subbitmap = Bitmap.createScaledBitmap(subbitmap,editorActivity.tempWidth,editorActivity.tempHeight, true)
        }
         subbitmap!!.copy(Bitmap.Config.ARGB_8888, false)
        val parsedImageX = editorActivity.imageX!!.toIntOrNull() ?: 0
        val parsedImageY = editorActivity.imageY!!.toIntOrNull() ?: 0

        // Centres the scaled bitmap in the target area (integer division) and applies the offset
        val left = ((editorActivity.imageWidth!!.toInt() - subbitmap.width) / 2 + parsedImageX).toFloat()
        val top = ((editorActivity.imageHeight!!.toInt() - subbitmap.height) / 2 + parsedImageY).toFloat()

        val canvas = Canvas(newBitmap)
        val paint = Paint()
        canvas.drawBitmap(subbitmap, left, top, paint)
        newBitmap
    }

    editorActivity.runOnUiThread(UiActionRunnable(14, editorActivity, bitmap))

}
