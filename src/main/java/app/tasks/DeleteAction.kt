package app.tasks

import app.editor2.TextBackgroundFragment
import app.utils.BitmapSaver

/**
 * mode 1 downloads the image of the text background at position into temp_files and returns its
 * bare file name (read back by CallbackDispatcher 8). It runs off the main thread.
 */
class DeleteAction(
    val owner: TextBackgroundFragment,
    val position: Int,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val image = owner.items[position].image
        // An animated sticker's editor reads custom.gif; a still one's is re-saved from this file.
        val name = if (owner.isAnimated) "custom.gif" else "text_background." + image.substringAfterLast('.', "png").substringBefore('?')
        BitmapSaver.downloadFile(owner.requireContext(), image, "temp_files/$name")
        return name
    }
}
