/*
 * Applies an asynchronous result in one of two modes chosen by the constructor. Mode 0 reads a
 * CommonModel reply to a delete request, shows its message and closes the dialog. On status 1 it
 * removes the sticker at position and persists the pack. Mode 1 takes a Painter for the editor:
 * position 0 adds it as a new sticker, and any other value swaps it in for the current sticker
 * while keeping that sticker's transform.
 */
package app.callbacks3

import android.graphics.Matrix
import android.widget.Toast
import app.drawable.Painter
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.model.CommonModel
import com.zennevik.minovan.stickerview.StickerView
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.updateStickerPack

internal class StickerUpdateHandler private constructor(
    private val mode: Int,
    private val position: Int,
    private val context: Any,
) : Function1<Any?, Unit> {
    /**
     * ConfirmDeleteListener uses this for server deletes, so position must still index the same
     * sticker when the reply arrives.
     */
    constructor(activity: SavedStickerDetailActivity, position: Int) : this(0, position, activity)
    constructor(position: Int, activity: EditorActivity) : this(1, position, activity)

    override operator fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                val commonModel = any as CommonModel
                val message = commonModel.message
                val context = this.context as SavedStickerDetailActivity
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                context.dialog.dismiss()
                if (commonModel.status == 1) {
                    val stickers = context.stickerPack.stickers as ArrayList<Sticker>
                    stickers.removeAt(position)
                    context.stickerPack.stickers = stickers
                    updateStickerPack(context.stickerPack)
                    context.refreshStickerList()
                }
            }
            1 -> {
                val returnSticker = any as Painter
                val context2 = context as EditorActivity
                // In this mode position acts as a flag, not an index.
                if (position == 0) {
                    val stickerView = context2.binding.stickerView as StickerView
                    stickerView.showHandles = true
                    stickerView.addSticker(returnSticker, 1)
                    context2.sticker = returnSticker
                } else {
                    val stickerView2 = context2.binding.stickerView as StickerView
                    stickerView2.invalidate()
                    // With no current sticker nothing on screen changes, but the activity still
                    // records the new painter.
                    if (stickerView2.currentSticker != null) {
                        stickerView2.width
                        stickerView2.height
                        val currentStickerMatrix: Matrix = stickerView2.currentSticker.matrix
                        // Copying the matrix and offsets places the replacement with the old
                        // sticker's position and transform.
                        returnSticker.matrix.set(currentStickerMatrix)
                        val currentSticker = stickerView2.currentSticker
                        returnSticker.offsetX = currentSticker.offsetX
                        returnSticker.offsetY = currentSticker.offsetY
                        val stickers = stickerView2.stickers
                        // The replacement takes the old sticker's slot, so the drawing order is
                        // kept.
                        stickers.set(stickers.indexOf(currentSticker), returnSticker)
                        stickerView2.currentSticker = returnSticker
                        stickerView2.invalidate()
                    }
                    context2.sticker = returnSticker
                }
                return
            }
        }
    }
}
