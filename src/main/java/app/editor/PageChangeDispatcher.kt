/*
 * Adapts ViewPager2 page-change events to one of three receivers picked by dispatcherType, casting
 * target to the matching type on every event. Types 0 and 1 wrap an existing screen object. The
 * no-argument constructor builds the fan-out form with its own empty callback list, which others
 * fill through target. Type 0 acts only on page selection, type 1 on selection and scroll-state
 * changes, and type 2 on all three events.
 */
package app.editor

import androidx.viewpager2.widget.ViewPager2
import app.ui.SelectionPanel
import com.google.android.material.tabs.TabLayout
import com.zennevik.minovan.editor.SelectionActivity
import java.util.ConcurrentModificationException

// dispatcherType: 0 selects the tab of a SelectionActivity, 1 updates a SelectionPanel,
// 2 forwards every event to a list of callbacks.
class PageChangeDispatcher : ViewPager2.OnPageChangeCallback {
    val dispatcherType: Int
    val target: Any

    /**
     * Capacity 3 only sizes the backing array. The list starts empty, so events reach no one until
     * callbacks are added.
     */
    constructor() {
        dispatcherType = 2
        target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    constructor(target: Any, type: Int) {
        this.dispatcherType = type
        this.target = target
    }

    override fun onPageSelected(position: Int) {
        when (dispatcherType) {
            0 -> {
                // getTabAt returns null when position has no tab, and the !! then throws.
                val selectionActivity = target as SelectionActivity
                (selectionActivity.binding.tabLayout as TabLayout).getTabAt(position)!!.select()
            }
            1 -> {
                val selectionPanel = target as SelectionPanel
                selectionPanel.updateState(false)
            }
            else -> {
                // ArrayList iteration fails fast when the list changes during the loop, including
                // from inside a callback. That is reported as IllegalStateException with the
                // original exception as cause.
                try {
                    val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    for (callback in callbacks) {
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (dispatcherType) {
            2 -> {
                try {
                    val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    for (callback in callbacks) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (dispatcherType) {
            2 -> {
                try {
                    val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    for (callback in callbacks) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            1 -> {
                val selectionPanel = target as SelectionPanel
                selectionPanel.updateState(false)
            }
        }
    }
}
