/*
 * Listens for home tab selection and logs the selected tab's text through logSelectContent, with
 * kind picking the content type.
 */
package app.home

import app.callbacks2.logSelectContent
import com.google.android.material.tabs.TabLayout

/** Logs which home tab is opened (kind 0 app.home.HomeFragment, 1 minovan.home.HomeFragment). */
class PageChangeCallback(val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Every kind other than 0 logs as tab, and a tab without text logs the string null.
        logSelectContent(tab.text.toString(), if (kind == 0) "home_tab" else "tab")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
