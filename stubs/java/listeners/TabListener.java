/* Stand-in for Material's internal tab-selection listener (not public under this name): a TabLayout listener that reports the selected tab to onTabChanged. */
package listeners;

import com.google.android.material.tabs.TabLayout;

public interface TabListener extends TabLayout.OnTabSelectedListener {
    void onTabChanged(TabLayout.Tab tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        onTabChanged(tab);
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    default void onTabReselected(TabLayout.Tab tab) {}
}
