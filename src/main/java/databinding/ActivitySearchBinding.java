/*
 * Binds the search screen's layout. inflate inflates it unattached and passes the root to bind,
 * which finds the back button, the search query field, the tag container, the tab strip and the
 * view pager, in that order. A binding is returned only when all five are found; otherwise the
 * lookup stops at the first absent view and throws naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zennevik.minovan.R;
import com.zennevik.minovan.others.tagview.TagContainerLayout;

/** Hand-written view binding for res/layout/activity_search.xml (SearchActivity). */
public final class ActivitySearchBinding {
  private final LinearLayout rootView;
  public final ImageButton backButton;
  public final SearchView searchView;
  public final TagContainerLayout tagContainer;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  private ActivitySearchBinding(LinearLayout rootView, ImageButton backButton, SearchView searchView,
        TagContainerLayout tagContainer, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchView = searchView;
    this.tagContainer = tagContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here must be a LinearLayout, since bind casts it to one when building the
    // binding.
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id = 0;
    // A failed lookup breaks out of this block with id still set to that view's id, skipping the
    // return.
    missing: {
      id = R.id.search_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) break missing;
      id = R.id.search_query;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) break missing;
      id = R.id.search_tags;
      TagContainerLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) break missing;
      id = R.id.search_tabs;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) break missing;
      id = R.id.search_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) break missing;
      return new ActivitySearchBinding((LinearLayout) rootView, backButton, searchView, tagContainer,
            tabLayout, viewPager);
    }
    // For example, with no tab strip in the layout, id is R.id.search_tabs and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
