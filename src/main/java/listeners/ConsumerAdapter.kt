/*
 * Moves a pager or switches a fragment's view when a TabLayout tab is selected, with kind choosing
 * how to treat the untyped target. Kinds 0 to 2 set a ViewPager, a ViewPager2, or
 * SelectionActivity's ViewPager2 to the tab's position. Any other kind treats the target as
 * MyPacksFragment. The target is cast on every call, so a kind that does not match the target type
 * throws ClassCastException.
 */
package listeners

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.sticker.ui3.MyPacksFragment
import com.google.android.material.tabs.TabLayout.Tab
import com.zennevik.minovan.editor.SelectionActivity

internal class ConsumerAdapter<T : Any>(
    val target: T,
    val kind: Int,
) : TabListener {
    override fun onTabChanged(tab: Tab) {
        when(kind) {
            0 -> (target as ViewPager).setCurrentItem(tab.position)
            1 -> (target as ViewPager2).setCurrentItem(tab.position)
            2 -> ((target as SelectionActivity).binding.viewPager as ViewPager2).setCurrentItem(tab.position)
            else -> {
                // Position 0 sets showAllPacks to true and position 1 sets it to false, each
                // before refreshPackList and with the loading view shown. Position 2 shows the
                // empty view and sets up the favourites grid, and any higher position leaves the
                // fragment unchanged.
                val pos = tab.position
                val frag = target as MyPacksFragment
                if (pos == 0) {
                    frag.binding.loadingView.visibility = View.VISIBLE
                    frag.binding.emptyView.visibility = View.GONE
                    frag.showAllPacks = true
                    frag.refreshPackList()
                } else if (pos == 1) {
                    frag.binding.loadingView.visibility = View.VISIBLE
                    frag.binding.emptyView.visibility = View.GONE
                    frag.showAllPacks = false
                    frag.refreshPackList()
                } else if (pos == 2) {
                    frag.binding.loadingView.visibility = View.GONE
                    frag.binding.emptyView.visibility = View.VISIBLE
                    frag.setupFavouritesGrid()
                }
            }
        }
    }
}
