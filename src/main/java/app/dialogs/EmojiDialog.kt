package app.dialogs

import android.app.Dialog
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.MixedItemAdapter
import app.editor.EmojiAddCallback
import com.zennevik.minovan.editor.EditorActivity

/** A grid of emoji; the one tapped is drawn into a bitmap and added to the editor as a sticker. */
class EmojiDialog(val activity: EditorActivity) : Dialog(activity) {
    init {
        val grid = RecyclerView(activity)
        grid.layoutManager = GridLayoutManager(activity, 6)
        grid.adapter = MixedItemAdapter(EMOJI, EmojiAddCallback(activity, this))
        setContentView(grid, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        val EMOJI: ArrayList<String> get() = arrayListOf(
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE18", "\uD83D\uDE09",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83E\uDD14", "\uD83D\uDE34", "\uD83E\uDD73",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u270C\uFE0F",
            "\u2764\uFE0F", "\uD83D\uDC94", "\uD83D\uDD25", "\u2B50", "\uD83C\uDF89", "\uD83D\uDCAF",
        )
    }
}
