/*
 * Collects the explore screen's views after checking that every required id is in the tree, and
 * fails with the first missing id's resource name. inflate builds the tree from the layout and
 * hands it to bind, which looks up fourteen views in a fixed order and builds one object through
 * the private constructor. Several views can be reached under two fields, a named one and a
 * letter, so code written against either name sees the same view. Fields are final and set only
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/fragment_explore.xml (ExploreFragment). The letter fields are
 * the names the explore callbacks read: a = banner layout, b = banner pager, c = explore list, e = error layout,
 * f = loading layout, g = error text, i = native ad layout, j = native ad template, k = overlay.
 */
public final class ExploreBinding {
  /**
   * Typed as RelativeLayout because bind casts the tree's top view to it.
   */
  private final RelativeLayout rootView;
  public final ImageView closeIcon;
  public final RecyclerView exploreList;
  public final RecyclerView gridList;
  public final TextView nativeAdButton;
  public final LinearLayout nativeAdLayout;
  public final TemplateView nativeTemplate;
  public final RelativeLayout overlayLayout;
  public final ProgressBar progressBar;
  public final NestedScrollView scrollView;
  /**
   * Banner layout and pager, error layout, loading layout and error text live only in letter
   * fields. c, i, j and k hold the same objects as exploreList, nativeAdLayout, nativeTemplate and
   * overlayLayout.
   */
  public final LinearLayout a;
  public final ViewPager2 b;
  public final RecyclerView c;
  public final LinearLayout e;
  public final LinearLayout f;
  public final TextView g;
  public final LinearLayout i;
  public final TemplateView j;
  public final RelativeLayout k;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ExploreBinding(RelativeLayout rootView, ImageView closeIcon, RecyclerView exploreList,
        RecyclerView gridList, TextView nativeAdButton, LinearLayout nativeAdLayout,
        TemplateView nativeTemplate, RelativeLayout overlayLayout, ProgressBar progressBar,
        NestedScrollView scrollView, LinearLayout a, ViewPager2 b, RecyclerView c, LinearLayout e,
        LinearLayout f, TextView g, LinearLayout i, TemplateView j, RelativeLayout k, Void allFields) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.exploreList = exploreList;
    this.gridList = gridList;
    this.nativeAdButton = nativeAdButton;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeTemplate = nativeTemplate;
    this.overlayLayout = overlayLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.e = e;
    this.f = f;
    this.g = g;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The same view as b, under the name other screens read. */
  public ViewPager2 getViewPager() {
    // Returns the banner pager, the same object that b holds.
    return b;
  }

  /** The same view as gridList, under the name other screens read. */
  public RecyclerView getRecyclerView() {
    // Returns gridList, not exploreList, so getRecyclerView and c point at different lists.
    return gridList;
  }

  @NonNull
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflating with attach false and adding by hand lets the parent's layout params apply; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each lookup records id first, so breaking out leaves id at the view that was not found; if
    // all fourteen are found, the return skips the throw.
    missing: {
      id = R.id.closeIcon;
      ImageView v_closeIcon = rootView.findViewById(id);
      if (v_closeIcon == null) break missing;
      id = R.id.exploreList;
      RecyclerView v_exploreList = rootView.findViewById(id);
      if (v_exploreList == null) break missing;
      id = R.id.gridList;
      RecyclerView v_gridList = rootView.findViewById(id);
      if (v_gridList == null) break missing;
      id = R.id.nativeAdButton;
      TextView v_nativeAdButton = rootView.findViewById(id);
      if (v_nativeAdButton == null) break missing;
      id = R.id.nativeAdLayout;
      LinearLayout v_nativeAdLayout = rootView.findViewById(id);
      if (v_nativeAdLayout == null) break missing;
      id = R.id.nativeTemplate;
      TemplateView v_nativeTemplate = rootView.findViewById(id);
      if (v_nativeTemplate == null) break missing;
      id = R.id.overlayLayout;
      RelativeLayout v_overlayLayout = rootView.findViewById(id);
      if (v_overlayLayout == null) break missing;
      id = R.id.progressBar;
      ProgressBar v_progressBar = rootView.findViewById(id);
      if (v_progressBar == null) break missing;
      id = R.id.scrollView;
      NestedScrollView v_scrollView = rootView.findViewById(id);
      if (v_scrollView == null) break missing;
      // From here the ids differ from the fields that keep them: bannerLayout goes into a,
      // bannerPager into b, errorLayout into e, loadingLayout into f and errorText into g.
      id = R.id.bannerLayout;
      LinearLayout v_bannerLayout = rootView.findViewById(id);
      if (v_bannerLayout == null) break missing;
      id = R.id.bannerPager;
      ViewPager2 v_bannerPager = rootView.findViewById(id);
      if (v_bannerPager == null) break missing;
      id = R.id.errorLayout;
      LinearLayout v_errorLayout = rootView.findViewById(id);
      if (v_errorLayout == null) break missing;
      id = R.id.loadingLayout;
      LinearLayout v_loadingLayout = rootView.findViewById(id);
      if (v_loadingLayout == null) break missing;
      id = R.id.errorText;
      TextView v_errorText = rootView.findViewById(id);
      if (v_errorText == null) break missing;
      // v_exploreList, v_nativeAdLayout, v_nativeTemplate and v_overlayLayout each go in twice,
      // once for the named field and once for c, i, j or k, so no view is looked up twice. A root
      // that is not a RelativeLayout makes the cast throw.
      return new ExploreBinding((RelativeLayout) rootView, v_closeIcon, v_exploreList, v_gridList,
            v_nativeAdButton, v_nativeAdLayout, v_nativeTemplate, v_overlayLayout, v_progressBar, v_scrollView,
            v_bannerLayout, v_bannerPager, v_exploreList, v_errorLayout, v_loadingLayout, v_errorText,
            v_nativeAdLayout, v_nativeTemplate, v_overlayLayout, null);
    }
    // If closeIcon through progressBar are found but scrollView is absent, id still holds
    // scrollView's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
