/*
 * Gathers the my-packs screen's twenty-one views after confirming each one is present, so later
 * code reads fields instead of searching the tree. inflate builds the tree from the layout and
 * passes it to bind. bind walks the ids in a fixed order and stops at the first absent one,
 * throwing with its resource name, so it never returns a partly filled object. There is no public
 * constructor, so bind is the way to get an instance. All fields are final and set once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/fragment_my_packs.xml (MyPacksFragment).
 */
public final class FragmentMyPacksBinding {
  /**
   * Typed as RelativeLayout because bind casts the tree's top view to it.
   */
  private final RelativeLayout rootView;
  public final TextView actionButton;
  public final LinearLayout adContainer;
  public final LinearLayout emptyLayout;
  public final ImageButton favouriteButton;
  public final RecyclerView favouritesRecyclerView;
  /** The pack tabs' part (header, list, empty text), which the tab listener shows and hides. */
  public final LinearLayout loadingView;
  public final LinearLayout nativeAdContainer;
  public final TemplateView nativeAdView;
  public final MaterialCardView packsCard;
  public final LinearLayout packsHeader;
  public final LinearLayout packsLayout;
  public final RecyclerView packsRecyclerView;
  public final ImageButton primaryButton;
  public final ImageView profileImage;
  public final LinearLayout profileLayout;
  public final TextView profileText;
  public final LinearLayout saveLayout;
  public final ImageButton secondaryButton;
  public final TabLayout tabLayout;
  public final TextView titleText;
  public final TextView usernameText;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private FragmentMyPacksBinding(RelativeLayout rootView, TextView actionButton, LinearLayout adContainer,
        LinearLayout emptyLayout, ImageButton favouriteButton, RecyclerView favouritesRecyclerView,
        LinearLayout loadingView, LinearLayout nativeAdContainer, TemplateView nativeAdView,
        MaterialCardView packsCard, LinearLayout packsHeader, LinearLayout packsLayout,
        RecyclerView packsRecyclerView, ImageButton primaryButton, ImageView profileImage,
        LinearLayout profileLayout, TextView profileText, LinearLayout saveLayout, ImageButton secondaryButton,
        TabLayout tabLayout, TextView titleText, TextView usernameText, Void allFields) {
    // Assignments follow the parameter order, which sorts field names alphabetically; the lookups
    // and the new call in bind keep the same order.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.emptyLayout = emptyLayout;
    this.favouriteButton = favouriteButton;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.loadingView = loadingView;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdView = nativeAdView;
    this.packsCard = packsCard;
    this.packsHeader = packsHeader;
    this.packsLayout = packsLayout;
    this.packsRecyclerView = packsRecyclerView;
    this.primaryButton = primaryButton;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.profileText = profileText;
    this.saveLayout = saveLayout;
    this.secondaryButton = secondaryButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.usernameText = usernameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The favourites grid, under the name the tab listener shows for Favourites and hides for the pack tabs. */
  public RecyclerView getEmptyView() {
    return favouritesRecyclerView;
  }

  @NonNull
  public static FragmentMyPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the parent's layout params; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPacksBinding bind(@NonNull View rootView) {
    int id = 0;
    // id is updated before each search, so when a lookup returns null and breaks out, id holds
    // that view's id; when all twenty-one are found, the return skips the throw.
    missing: {
      id = R.id.actionButton;
      TextView v_actionButton = rootView.findViewById(id);
      if (v_actionButton == null) break missing;
      id = R.id.adContainer;
      LinearLayout v_adContainer = rootView.findViewById(id);
      if (v_adContainer == null) break missing;
      id = R.id.emptyLayout;
      LinearLayout v_emptyLayout = rootView.findViewById(id);
      if (v_emptyLayout == null) break missing;
      id = R.id.favouriteButton;
      ImageButton v_favouriteButton = rootView.findViewById(id);
      if (v_favouriteButton == null) break missing;
      id = R.id.favouritesRecyclerView;
      RecyclerView v_favouritesRecyclerView = rootView.findViewById(id);
      if (v_favouritesRecyclerView == null) break missing;
      // The field named loadingView is filled from the packTabsLayout id, not from an id matching
      // its own name.
      id = R.id.packTabsLayout;
      LinearLayout v_loadingView = rootView.findViewById(id);
      if (v_loadingView == null) break missing;
      id = R.id.nativeAdContainer;
      LinearLayout v_nativeAdContainer = rootView.findViewById(id);
      if (v_nativeAdContainer == null) break missing;
      id = R.id.nativeAdView;
      TemplateView v_nativeAdView = rootView.findViewById(id);
      if (v_nativeAdView == null) break missing;
      id = R.id.packsCard;
      MaterialCardView v_packsCard = rootView.findViewById(id);
      if (v_packsCard == null) break missing;
      id = R.id.packsHeader;
      LinearLayout v_packsHeader = rootView.findViewById(id);
      // packsHeader and packsLayout are separate required views; either one absent stops the bind.
      if (v_packsHeader == null) break missing;
      id = R.id.packsLayout;
      LinearLayout v_packsLayout = rootView.findViewById(id);
      if (v_packsLayout == null) break missing;
      id = R.id.packsRecyclerView;
      RecyclerView v_packsRecyclerView = rootView.findViewById(id);
      if (v_packsRecyclerView == null) break missing;
      id = R.id.primaryButton;
      ImageButton v_primaryButton = rootView.findViewById(id);
      if (v_primaryButton == null) break missing;
      id = R.id.profileImage;
      ImageView v_profileImage = rootView.findViewById(id);
      if (v_profileImage == null) break missing;
      id = R.id.profileLayout;
      LinearLayout v_profileLayout = rootView.findViewById(id);
      if (v_profileLayout == null) break missing;
      id = R.id.profileText;
      TextView v_profileText = rootView.findViewById(id);
      if (v_profileText == null) break missing;
      id = R.id.saveLayout;
      LinearLayout v_saveLayout = rootView.findViewById(id);
      if (v_saveLayout == null) break missing;
      id = R.id.secondaryButton;
      ImageButton v_secondaryButton = rootView.findViewById(id);
      if (v_secondaryButton == null) break missing;
      // The TabLayout is required like the other views, so a layout variant without tabs cannot be
      // bound.
      id = R.id.tabLayout;
      TabLayout v_tabLayout = rootView.findViewById(id);
      if (v_tabLayout == null) break missing;
      id = R.id.titleText;
      TextView v_titleText = rootView.findViewById(id);
      if (v_titleText == null) break missing;
      id = R.id.usernameText;
      TextView v_usernameText = rootView.findViewById(id);
      if (v_usernameText == null) break missing;
      // Arguments go positionally in the same alphabetical order as the parameters. Several
      // neighbours share a type, such as the LinearLayouts or the ImageButtons, so swapping two
      // would compile but put a view in the wrong field. A root that is not a RelativeLayout makes
      // the cast throw ClassCastException.
      return new FragmentMyPacksBinding((RelativeLayout) rootView, v_actionButton, v_adContainer,
            v_emptyLayout, v_favouriteButton, v_favouritesRecyclerView, v_loadingView, v_nativeAdContainer,
            v_nativeAdView, v_packsCard, v_packsHeader, v_packsLayout, v_packsRecyclerView, v_primaryButton,
            v_profileImage, v_profileLayout, v_profileText, v_saveLayout, v_secondaryButton, v_tabLayout,
            v_titleText, v_usernameText, null);
    }
    // If every view up to saveLayout is found but secondaryButton is missing, id still holds
    // secondaryButton's id and the message names it, not any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
