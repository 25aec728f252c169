/*
 * Punches a shape out of a bitmap. The shape PNG is loaded from shapes/ by id and scaled to the
 * target's exact size. It is then drawn over the target with DST_OUT, so the target turns
 * transparent wherever the mask is opaque. The bitmap passed in is changed in place and returned.
 */
package app.sticker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.utils.BitmapSaver
import overlay.ImageFilter

class CutoutShapeModifier(private val context: Context, private val cutoutShapeResId: Int) : ImageFilter {
    override fun filter(croppedRegion: Bitmap): Bitmap {
        // Marking the bitmap as having alpha keeps the cleared pixels transparent rather than
        // treated as opaque.
        croppedRegion.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Drawing into the input requires it to be mutable, since a Canvas cannot wrap an
        // immutable bitmap.
        val canvas = Canvas(croppedRegion)
        // Load the cutout mask bitmap

        val cutoutBitmap = BitmapSaver.loadBitmap(context,
            "shapes/$cutoutShapeResId" + ".png"
        )
        val cutoutMutableBitmap = cutoutBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Scaling without filtering, to the full region size, lines mask pixels up with region
        // pixels one to one.
        val scaledPocketMask = Bitmap.createScaledBitmap(
            cutoutMutableBitmap,
            croppedRegion.width,
            croppedRegion.height,
            false
        )
        // With DST_OUT the result alpha is the destination alpha times (1 − source alpha). A fully
        // opaque mask pixel clears the region pixel, and a half-transparent one halves it.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(scaledPocketMask, 0f, 0f, paint);

        return croppedRegion
    }
}
