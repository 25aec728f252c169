/*
 * Sets up a screen with tabs above a ViewPager2. It binds a TabLayout and a pager, reads the
 * isAnimated and identifier extras, and passes them to a FeatureSupport adapter along with the tab
 * count. Listeners are registered on both the tabs and the pager, each built with this activity.
 * Finally it reduces the spacing between the tab views.
 */
package com.zennevik.minovan.editor

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import editorui.FeatureSupport
import app.editor.PageChangeDispatcher
import app.callbacks2.addActivity
import app.callbacks2.debugLog
import listeners.ConsumerAdapter
import bindings.LayoutBinding
import helpers.ViewBindingHelper

class SelectionActivity : AppCompatActivity() {
    lateinit var binding: LayoutBinding
    var isAnimated = false
    var identifier: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131493173, null, false)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131297389
        // Any missing view makes the block return early, leaving missingId set to that view for
        // the exception below; on success the inner return skips the throw.
        run {
            val tabs = ViewBindingHelper.findChildViewById(2131297389, view) as TabLayout? ?: return@run
            missingId = 2131297417
            // This view must exist but is only checked, not kept in the binding.
            ViewBindingHelper.findChildViewById(2131297417, view) as RelativeLayout? ?: return@run
            missingId = 2131297530
            val pager = ViewBindingHelper.findChildViewById(2131297530, view) as ViewPager2? ?: return@run

            val root = view as RelativeLayout
            binding = LayoutBinding(root, tabs, pager)
            setContentView(root)
            isAnimated = intent.getBooleanExtra("isAnimated", false)
            identifier = intent.getStringExtra("identifier")

            debugLog("identifier 1 : $identifier")
            addActivity(this)
            // The tab count comes from the inflated TabLayout and is given to the adapter,
            // together with both extras, before the adapter is attached to the pager.
            val tabsAmount = binding.tabs.tabCount
            val adapter = FeatureSupport(this)
            adapter.tabCount = tabsAmount
            adapter.isAnimated = isAnimated
            adapter.identifier = identifier
            binding.pager.adapter = adapter
            // Tab selection and page changes each get their own listener built with this activity.
            binding.tabs.addOnTabSelectedListener(ConsumerAdapter(this, 2))
            binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 0))
            // The TabLayout's first child holds the individual tab views; each tab's params must
            // be LinearLayout.LayoutParams, or the cast in the loop throws.
            val tabStrip = binding.tabs.getChildAt(0) as ViewGroup
            val tabCount = tabStrip.childCount

            for (i in 0 until tabCount) {
                val tab = tabStrip.getChildAt(i)
                val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
                // A negative end margin of 6 px pulls the next tab 6 px closer, so neighbouring
                // tabs overlap slightly.
                layoutParams.marginEnd = -6

                tab.layoutParams = layoutParams
                tabStrip.requestLayout()
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
