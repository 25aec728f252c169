/*
 * Draws a line-shape image as an overlay layer and supplies a matching cutout filter. Each draw
 * loads line_shapes/<index>.png, copies it into a mutable ARGB_8888 bitmap, stretches it to the
 * bounds and draws it at their top-left with the caller's paint. The outlined variant also draws
 * the bounds rectangle when options.drawBounds is set. The filter comes from CutoutShapeModifier
 * with the same index, which reads from shapes/ instead.
 */
package app.sticker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.utils.BitmapSaver
import overlay.ImageFilter
import overlay.OverlayLayer
import overlayview.OverlayView

class LineShapeDrawer(
    private val context: Context,
    private val lineShapeIndex: Int,
    view: OverlayView
) : OverlayLayer(view) {

    private val path = Path()

    /**
     * bounds must be non-null, and the asset is loaded, copied and scaled again on every call.
     */
    override fun drawShape(canvas: Canvas, bounds: RectF?, paint: Paint) {

        val wordPathBitmap = BitmapSaver.loadBitmap(context,
            "line_shapes/$lineShapeIndex.png"
        )
        val mutableBitmap: Bitmap = wordPathBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val scaledBitmap: Bitmap =
            Bitmap.createScaledBitmap(mutableBitmap, bounds!!.width().toInt(), (bounds.height()).toInt(), false)
        canvas.drawBitmap(scaledBitmap, bounds.left, bounds.top, paint)

    }

    override fun drawOutlined(canvas: Canvas, bounds: RectF?, paint: Paint) {
        val wordPathBitmap = BitmapSaver.loadBitmap(context,
            "line_shapes/$lineShapeIndex.png"
        )
        val mutableBitmap: Bitmap = wordPathBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val scaledBitmap: Bitmap =
            Bitmap.createScaledBitmap(mutableBitmap, bounds!!.width().toInt(), (bounds.height()).toInt(), false)
        canvas.drawBitmap(scaledBitmap, bounds.left, bounds.top, paint)
        if (options.drawBounds) {
            // The rectangle uses the same paint as the bitmap, so it inherits that paint's style
            // and color.
            canvas.drawRect(bounds, paint)
        }
    }

    override fun createFilter(): ImageFilter = CutoutShapeModifier(context, lineShapeIndex)
}
