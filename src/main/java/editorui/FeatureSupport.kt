package editorui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor2.EmojiListFragment
import app.editor2.TextBackgroundFragment
import app.home.StickerOptionsFragment

/**
 * The source pages of SelectionActivity, one per tab: the ways to start a sticker, the text
 * backgrounds, then the shapes. Each page gets isAnimated and identifier as arguments.
 */
class FeatureSupport(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    var tabCount = 0
    var isAnimated = false
    var identifier: String? = ""

    override fun getItemCount() = tabCount

    override fun createFragment(position: Int): Fragment {
        val page = when (position) {
            0 -> StickerOptionsFragment()
            1 -> TextBackgroundFragment()
            else -> EmojiListFragment()
        }
        page.arguments = bundleOf("isAnimated" to isAnimated, "identifier" to identifier)
        return page
    }
}
