package app.tasks

import app.editor2.EmojiListFragment
import app.utils.BitmapSaver

/**
 * mode 1 downloads the shape at url to temp_files/fileName for the shape list; it returns whether
 * the file was written. It runs off the main thread (launchInScope's task).
 */
class ShareAction(
    val owner: EmojiListFragment,
    val url: String,
    val fileName: String,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? = BitmapSaver.downloadFile(owner.inflaterContext, url, "temp_files/$fileName")
}
