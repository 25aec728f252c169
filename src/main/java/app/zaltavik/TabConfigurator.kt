package app.zaltavik

import app.home.HomeFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the tabs of a pager: kind 7 takes the titles of app.home.HomeFragment, kind 10 those of minovan.home.HomeFragment. */
class TabConfigurator(val owner: Any, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (kind == 10) (owner as minovan.home.HomeFragment).tabTitles[position] else (owner as HomeFragment).tabTitles[position]
    }
}
