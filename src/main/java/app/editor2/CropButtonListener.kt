/*
 * Handles the two buttons of CropFragment: kind 0 is done and any other kind is cancel. Done cuts
 * the traced outline out of the fragment's drawing surface and trims it to the outline's bounding
 * box, or falls back to the untouched source image. It saves the result as custom.png and then
 * asks the host to reset. Cancel only asks the host to reset.
 */
package app.editor2

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import app.callbacks2.debugLog
import app.utils.BitmapSaver
import com.zennevik.minovan.editor.CropActivity

class CropButtonListener(private val fragment: CropFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (fragment.path != null) {
                    val paint = Paint()
                    paint.isAntiAlias = true
                    fragment.canvas.drawARGB(0, 0, 0, 0)
                    paint.color = -0xbdbdbe
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    // When onTouch has closed the path with inverse winding, CLEAR erases every
                    // pixel outside the outline.
                    fragment.canvas.drawPath(fragment.path!!, paint)
                    // SRC_IN keeps the drawn pixels only where destination pixels survived the
                    // clear.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    fragment.canvas.drawBitmap(fragment.alteredBitmap, 0f, 0f, paint)


                    // A negative top or left, or a right edge past the bitmap, would make
                    // Bitmap.createBitmap throw.
                    if (fragment.minY < 0) fragment.minY = 0f
                    if (fragment.minX < 0) fragment.minX = 0f
                    if (fragment.maxX > fragment.alteredBitmap.width) fragment.maxX = fragment.alteredBitmap.width.toFloat()

                    val trimLeft = fragment.minX
                    val trimTop = fragment.minY
                    // Width and height come from the bounds tracked in onTouch; for example minX
                    // 40 and maxX 300 give a width of 260.
                    val trimWidth = fragment.maxX - fragment.minX
                    val trimHeight = fragment.maxY - fragment.minY
                    debugLog("" + fragment.minX + " " + fragment.minY + " " + fragment.maxX + " " + fragment.maxY)
                    debugLog("" + fragment.minX + " " + fragment.minY + " " + trimWidth + " " + trimHeight)
                    // A stroke with no horizontal extent truncates to width 0, so the original bmp
                    // is used in place of a trim that would throw.
                    fragment.alteredBitmap = if (trimWidth.toInt() > 0)
                        Bitmap.createBitmap(
                            fragment.alteredBitmap,
                            trimLeft.toInt(),
                            trimTop.toInt(),
                            trimWidth.toInt(),
                            trimHeight.toInt()
                        )
                    else
                        fragment.bmp
                } else {
                    // No outline was ever started, so the whole original image becomes the
                    // sticker.
                    fragment.alteredBitmap = fragment.bmp
                }
                // If the loading dialog fails to show, the error is printed and the save still
                // goes ahead.
                try {
                    fragment.dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The save blocks inside the click callback, between showing and dismissing the
                // dialog.
                BitmapSaver.saveBitmap(fragment.requireContext(), fragment.alteredBitmap, "custom.png")
                // Checking isShowing avoids dismissing a dialog that never appeared.
                if(fragment.dialog.isShowing){
                    fragment.dialog.dismiss()
                }
                // listener is null once the fragment is detached, so the reset is skipped then.
                fragment.listener?.resetImage()
            }
            else -> {
                fragment.listener?.resetImage()
            }
        }
    }
}
