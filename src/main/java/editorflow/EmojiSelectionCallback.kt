package editorflow

import com.zennevik.minovan.editor.activity.EmojiActivity

/** Kind 0: a shape picked on the emoji screen (its URL) becomes the sticker image and opens the editor. */
class EmojiSelectionCallback(private val activity: EmojiActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.pickEmoji(value as String)
    }
}
