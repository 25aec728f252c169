package editorui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor2.EmojiListFragment
import app.editor2.TextBackgroundFragment
import com.zennevik.minovan.R

/**
 * The source pages of SelectionActivity, one per tab: the ways to start a sticker (the create
 * graph, which starts at StickerOptionsFragment), the text backgrounds, then the shapes. Each page
 * gets isAnimated and identifier as arguments.
 */
class FeatureSupport(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    var tabCount = 0
    var isAnimated = false
    var identifier: String? = ""

    override fun getItemCount() = tabCount

    override fun createFragment(position: Int): Fragment {
        val args = bundleOf("isAnimated" to isAnimated, "identifier" to identifier)
        return when (position) {
            0 -> NavHostFragment.create(R.xml.create_graph, args)
            1 -> TextBackgroundFragment().also { it.arguments = args }
            else -> EmojiListFragment().also { it.arguments = args }
        }
    }
}
