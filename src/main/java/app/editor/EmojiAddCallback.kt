/*
 * Callback for EmojiDialog. It wraps the picked bitmap in a BitmapDrawable built with the
 * activity's resources and adds it as a DrawableSticker to the editor's StickerView. It then sets
 * hasSticker and dismisses the dialog.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.dialogs.EmojiDialog
import app.stickers.DrawableSticker
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.stickerview.StickerView

class EmojiAddCallback(val activity: EditorActivity, val dialog: EmojiDialog) : (String, Bitmap) -> Unit {
    override fun invoke(emoji: String, bitmap: Bitmap) {
        val background = BitmapDrawable(activity.resources, bitmap)
        val binding = activity.binding
        val sticker = DrawableSticker(background)
        val stickerView = binding.stickerView as StickerView
        stickerView.hasSticker = true
        stickerView.addSticker(sticker, 1)
        dialog.dismiss()
    }
}
