// Kinds 1 and 2 are AppCompat's own menu-popup layout listeners, which read its package-private
// members; only AppCompat creates those kinds.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.editor2

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.StandardMenuPopup

/**
 * owner is cast according to kind, so pairing a kind with the wrong owner type throws
 * ClassCastException at layout time.
 */
class CropLayoutListener (private val owner: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener{

    override fun onGlobalLayout() {
        when(kind) {
            0 -> {
                val fragment = owner as CropFragment
                fragment.viewWidth = fragment.cropImageView.width
                fragment.viewHeight = fragment.cropImageView.height
                // Removed right after the first layout so that later layouts never wipe the user's
                // drawing.
                fragment.cropImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.cropModelArrayList.clear()
                fragment.setupCanvas()
                // This fits the image like the tap branch in onTouch; for example a 500x400 image
                // in a 1000x2000 view scales to 1000x800, with offsets 0 and 600.
                var viewWidth = fragment.viewWidth
                var viewHeight = fragment.viewWidth * fragment.bmp.height / fragment.bmp.width
                if (viewHeight > fragment.viewHeight) {
                    viewWidth = viewWidth * fragment.viewHeight / viewHeight
                    viewHeight = fragment.viewHeight
                }
                val leftOffset = (fragment.viewWidth - viewWidth) shr 1
                val topOffset = (fragment.viewHeight - viewHeight) shr 1
                // With filter set to false, scaling skips bilinear filtering.
                val resizeBitmap = Bitmap.createScaledBitmap(fragment.bmp, viewWidth, viewHeight, false)
                fragment.canvas.drawBitmap(resizeBitmap, leftOffset.toFloat(), topOffset.toFloat(), null)
                fragment.cropImageView.setImageBitmap(fragment.alteredBitmap)
            }
            1 -> {
                val popup = owner as CascadingMenuPopup
                if (popup.isShowing) {
                    val popupList = popup.mShowingMenus
                    // Acts only when the first open menu window is non-modal.
                    if (popupList.size > 0 && !popupList[0].window.isModal()) {
                        val anchor = popup.mShownAnchorView
                        // A detached or hidden anchor closes the menu; otherwise show is called on
                        // every open window again so they follow the new layout.
                        if (anchor == null || !anchor.isShown()) popup.dismiss() else {
                            val iterator = popupList.iterator()

                            while(iterator.hasNext()) {
                                val item = iterator.next()
                                item.window.show()
                            }
                        }
                    }
                }
            }
            else -> {
                val popup = owner as StandardMenuPopup
                // Follows the same rule for a single popup: dismiss it when the anchor is gone, or
                // show it again.
                if (popup.isShowing() && !popup.mPopup.isModal()) {
                    val anchor = popup.mShownAnchorView
                    if (anchor == null || !anchor.isShown()) popup.dismiss()
                    else popup.mPopup.show()
                }
            }
        }
    }
}
