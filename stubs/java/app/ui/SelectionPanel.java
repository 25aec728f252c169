/* Stand-in for ViewPager2's FragmentStateAdapter.FragmentMaxLifecycleEnforcer (a library internal the code names
   app.ui.SelectionPanel; not public): only the members this app calls. Nothing here holds fragments, so there is
   no lifecycle to update. */
package app.ui;

public class SelectionPanel {
    public void updateState(boolean dataSetChanged) {
    }
}
