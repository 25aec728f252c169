package app.callbacks3

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sticker.ui3.MyPacksFragment

/**
 * The pages of the two-tab home (app.home.HomeFragment, kind 1), one per title in items: the
 * sticker packs, then the animated ones.
 */
class TabPagerAdapter(activity: FragmentActivity, val kind: Int) : FragmentStateAdapter(activity) {
    var items: List<String> = emptyList()

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment {
        val page = MyPacksFragment()
        page.arguments = bundleOf(
            "isSave" to false,
            "isAnimated" to (position == 1),
            "isStickerToOtherPack" to false,
            "isFavouriteIconShow" to true
        )
        return page
    }
}
