package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding, one class for every screen that names ActivityBinding:
 * - inflate: res/layout/activity_category.xml (CategoryActivity: btnAll, btnApply,
       recyclerView; LoginFragment:
 *   button, layout);
 * - (LinearLayout, indicator, image, title): the emoji category item (EmojiAdapter);
 * - (RelativeLayout, TextView, ImageView, RecyclerView): the avatar list screens (first = action text,
 *   second = back image, third = recyclerView = the list);
 * - (RelativeLayout, RecyclerView, TextView, ImageView): SampleAvatarActivity (same first/second meaning);
 * - the 16-view form: SavedStickerDetailActivity.
 */
public final class ActivityBinding {
  private final View rootView;
  public final Button button;
  public final LinearLayout layout;
  public final TextView btnAll;
  public final TextView btnApply;
  public final RecyclerView recyclerView;
  public final View indicator;
  public final View image;
  public final View title;
  public final View first;
  public final View second;
  public final RecyclerView third;
  public final LinearLayout adContainer;
  public final LinearLayout shareLayout;
  public final ImageView iconImage;
  public final TextView labelText;
  public final ImageButton backButton;
  public final ImageButton removeButton;
  public final ImageButton primaryButton;
  public final TextView titleText;
  public final TextView publisherText;
  public final ImageButton secondaryButton;
  public final TextView statusText;
  public final ImageButton moreButton;
  public final TemplateView nativeAdView;
  public final RecyclerView stickerList;
  public final TextView uniqueKeyText;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ActivityBinding(View rootView, Button button, LinearLayout layout, TextView btnAll,
        TextView btnApply, RecyclerView recyclerView, View indicator, View image, View title, View first,
        View second, RecyclerView third, LinearLayout adContainer, LinearLayout shareLayout,
        ImageView iconImage, TextView labelText, ImageButton backButton, ImageButton removeButton,
        ImageButton primaryButton, TextView titleText, TextView publisherText, ImageButton secondaryButton,
        TextView statusText, ImageButton moreButton, TemplateView nativeAdView, RecyclerView stickerList,
        TextView uniqueKeyText, Void allFields) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.btnAll = btnAll;
    this.btnApply = btnApply;
    this.recyclerView = recyclerView;
    this.indicator = indicator;
    this.image = image;
    this.title = title;
    this.first = first;
    this.second = second;
    this.third = third;
    this.adContainer = adContainer;
    this.shareLayout = shareLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.backButton = backButton;
    this.removeButton = removeButton;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.publisherText = publisherText;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
    this.moreButton = moreButton;
    this.nativeAdView = nativeAdView;
    this.stickerList = stickerList;
    this.uniqueKeyText = uniqueKeyText;
  }

  public ActivityBinding(LinearLayout root, LinearLayout indicator, ImageView image, TextView title) {
    this(root, null, null, null, null, null, indicator, image, title, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public ActivityBinding(RelativeLayout root, TextView first, ImageView second, RecyclerView third) {
    this(root, null, null, null, null, third, null, null, null, first, second, third, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public ActivityBinding(RelativeLayout root, RecyclerView recyclerView, TextView first, ImageView second) {
    this(root, null, null, null, null, recyclerView, null, null, null, first, second, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public ActivityBinding(ConstraintLayout root, LinearLayout adContainer, LinearLayout shareLayout,
        ImageView iconImage, TextView labelText, ImageButton backButton, ImageButton removeButton,
        ImageButton primaryButton, TextView titleText, TextView publisherText, ImageButton secondaryButton,
        TextView statusText, ImageButton moreButton, TemplateView nativeAdView, RecyclerView stickerList,
        TextView uniqueKeyText) {
    this(root, null, null, null, null, null, null, null, null, null, null, null, adContainer, shareLayout,
          iconImage, labelText, backButton, removeButton, primaryButton, titleText, publisherText,
          secondaryButton, statusText, moreButton, nativeAdView, stickerList, uniqueKeyText, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as third, under the name other screens read. */
  public RecyclerView getRvItems() {
    return third;
  }

  /** The view with id selected_text, under the name other screens read. */
  public TextView getTvSelected() {
    return rootView.findViewById(R.id.selected_text);
  }

  /** The same view as shareLayout, under the name other screens read. */
  public LinearLayout getAddPackButton() {
    return shareLayout;
  }

  /** The same view as iconImage, under the name other screens read. */
  public ImageView getAddPackIcon() {
    return iconImage;
  }

  /** The same view as labelText, under the name other screens read. */
  public TextView getAddPackText() {
    return labelText;
  }

  /** The same view as shareLayout, under the name other screens read. */
  public LinearLayout getCvAddApp() {
    return shareLayout;
  }

  /** The same view as nativeAdView, under the name other screens read. */
  public TemplateView getNativeTemplateView() {
    return nativeAdView;
  }

  /** The same view as stickerList, under the name other screens read. */
  public RecyclerView getStickerRecyclerView() {
    return stickerList;
  }

  /** The same view as titleText, under the name other screens read. */
  public TextView getPackNameText() {
    return titleText;
  }

  /** The same view as statusText, under the name other screens read. */
  public TextView getInfoText() {
    return statusText;
  }

  /** The view with id notification_layout, under the name other screens read. */
  public LinearLayout getNotificationLayout() {
    return rootView.findViewById(R.id.notification_layout);
  }

  /** The view with id notification_icon, under the name other screens read. */
  public ImageView getNotificationIcon() {
    return rootView.findViewById(R.id.notification_icon);
  }

  /** The view with id notification_text, under the name other screens read. */
  public TextView getNotificationText() {
    return rootView.findViewById(R.id.notification_text);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    int id = 0;
    missing: {
      id = R.id.button;
      Button v_button = rootView.findViewById(id);
      if (v_button == null) break missing;
      id = R.id.layout;
      LinearLayout v_layout = rootView.findViewById(id);
      if (v_layout == null) break missing;
      id = R.id.btnAll;
      TextView v_btnAll = rootView.findViewById(id);
      if (v_btnAll == null) break missing;
      id = R.id.btnApply;
      TextView v_btnApply = rootView.findViewById(id);
      if (v_btnApply == null) break missing;
      id = R.id.recyclerView;
      RecyclerView v_recyclerView = rootView.findViewById(id);
      if (v_recyclerView == null) break missing;
      return new ActivityBinding((LinearLayout) rootView, v_button, v_layout, v_btnAll, v_btnApply,
            v_recyclerView, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The first ViewPager2 under the root (TaggedDispatcher's page advance reads it); null when none. */
  public View getPager() {
    return findPager(rootView);
  }

  private static View findPager(View view) {
    if (view instanceof androidx.viewpager2.widget.ViewPager2) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findPager(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

}
