package iconlisteners

import app.drawable.Painter
import app.drawable.Sticker
import app.drawable.StickerSubtype
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.stickerview.StickerView
import stickers.StickerSubtypeIcon

/**
 * The editor's sticker-operation listener. The sticker last touched or added becomes the editor's
 * sticker; a text sticker gets the edit icon beside delete, flip and zoom, other stickers only
 * those three. kind is the number the editor passes (3) and selects nothing else here.
 */
class ComponentContainer(
    val activity: EditorActivity,
    val deleteIcon: StickerSubtypeIcon,
    val flipIcon: StickerSubtypeIcon,
    val zoomIcon: StickerSubtypeIcon,
    val editIcon: StickerSubtypeIcon,
    val kind: Int,
) : StickerView.OnStickerOperationListener {

    override fun onStickerAdded(sticker: Sticker) = select(sticker)

    override fun onStickerTouchedDown(sticker: Sticker) = select(sticker)

    private fun select(sticker: Sticker) {
        if (sticker is Painter) activity.sticker = sticker
        val icons = if (sticker is StickerSubtype) listOf(deleteIcon, flipIcon, zoomIcon, editIcon)
        else listOf(deleteIcon, flipIcon, zoomIcon)
        activity.binding.stickerView.setIcons(icons)
    }
}
