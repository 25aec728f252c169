package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Hand-written view binding shared by both home fragments (app.home: raw layout fragment_home;
 * minovan.home: R.layout.home). Each view is kept under both screens' names: pager = homeVerticalViewPager =
 * viewPager, removeAdsButton = removeAdsBtn, searchButton = searchLay, settingsButton = searchView (the
 * settings button), tabLayout = tabs.
 */
public final class HomeBinding {
  private final RelativeLayout rootView;
  public final FrameLayout flBottomAds;
  public final ViewPager2 pager;
  public final ViewPager2 homeVerticalViewPager;
  public final ViewPager2 viewPager;
  public final ImageButton removeAdsButton;
  public final ImageButton removeAdsBtn;
  public final LinearLayout searchButton;
  public final LinearLayout searchLay;
  public final ImageButton settingsButton;
  public final ImageButton searchView;
  public final TabLayout tabLayout;
  public final TabLayout tabs;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private HomeBinding(RelativeLayout rootView, FrameLayout flBottomAds, ViewPager2 pager,
        ViewPager2 homeVerticalViewPager, ViewPager2 viewPager, ImageButton removeAdsButton,
        ImageButton removeAdsBtn, LinearLayout searchButton, LinearLayout searchLay,
        ImageButton settingsButton, ImageButton searchView, TabLayout tabLayout, TabLayout tabs,
        Void allFields) {
    this.rootView = rootView;
    this.flBottomAds = flBottomAds;
    this.pager = pager;
    this.homeVerticalViewPager = homeVerticalViewPager;
    this.viewPager = viewPager;
    this.removeAdsButton = removeAdsButton;
    this.removeAdsBtn = removeAdsBtn;
    this.searchButton = searchButton;
    this.searchLay = searchLay;
    this.settingsButton = settingsButton;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.tabs = tabs;
  }

  public HomeBinding(RelativeLayout root, FrameLayout flBottomAds, ViewPager2 pager,
        ImageButton removeAdsButton, LinearLayout searchButton, ImageButton settingsButton,
        TabLayout tabLayout) {
    this(root, flBottomAds, pager, pager, pager, removeAdsButton, removeAdsButton, searchButton, searchButton,
          settingsButton, settingsButton, tabLayout, tabLayout, null);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
