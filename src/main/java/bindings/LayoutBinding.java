package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Hand-written view binding, one class for every screen that names LayoutBinding:
 * - (kind, root, content): one-view items (18 the banner image, 19 the prompt suggestion, 21 the template
 *   image; content = childView);
 * - (RelativeLayout, tabs, pager): SelectionActivity.
 */
public final class LayoutBinding {
  private final View rootView;
  public final View content;
  public final View childView;
  public final TabLayout tabs;
  public final ViewPager2 pager;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private LayoutBinding(View rootView, View content, View childView, TabLayout tabs, ViewPager2 pager,
        Void allFields) {
    this.rootView = rootView;
    this.content = content;
    this.childView = childView;
    this.tabs = tabs;
    this.pager = pager;
  }

  public LayoutBinding(int kind, View root, View content) {
    this(root, content, content, null, null, null);
  }

  public LayoutBinding(RelativeLayout root, TabLayout tabs, ViewPager2 pager) {
    this(root, null, null, tabs, pager, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as tabs, under the name other screens read. */
  public TabLayout getTabLayout() {
    return tabs;
  }

  /** The same view as pager, under the name other screens read. */
  public ViewPager2 getViewPager() {
    return pager;
  }

}
