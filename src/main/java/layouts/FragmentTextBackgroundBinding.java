/*
 * Wraps whichever views a screen found for one of several unrelated layouts, so most fields are
 * null on any given path. bind and the item_photo path look views up by id and throw when one is
 * absent, while the three public constructors take views the caller already holds. rootView is the
 * one field filled on every path, which is why getRoot returns a plain View.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding, one class for every screen that names FragmentTextBackgroundBinding:
 * - inflate(inflater): res/layout/fragment_text_background.xml (TextBackgroundFragment);
 * - inflate(inflater, parent): res/layout/item_photo.xml, a photo with a corner badge (message =
 *   secondaryView = the photo, icon = imageView = the badge);
 * - kind 13 (LinearLayout, icon, message): the status row (PersonStatusAdapter);
 * - kind 15 (RelativeLayout, imageView, secondaryView): the search tag item;
 * - kind 14 (NestedScrollView, ...): SearchFragment (listView = recyclerView).
 */
public final class FragmentTextBackgroundBinding {
  /**
   * A LinearLayout after bind and a RelativeLayout after the item_photo path; otherwise it is
   * whatever root the constructor received.
   */
  private final View rootView;
  /**
   * imageButton and shapesRecyclerView are set only by bind and are null on every other path.
   */
  public final ImageButton imageButton;
  public final RecyclerView shapesRecyclerView;
  /**
   * icon, message, imageView and secondaryView are typed View because the item_photo path fills
   * all four with ImageViews, while the kind-13 and kind-15 constructors pass a TextView for
   * message and secondaryView.
   */
  public final View icon;
  public final View message;
  public final View imageView;
  public final View secondaryView;
  /**
   * progressBar through recyclerView are non-null only after the kind-14 constructor.
   */
  public final ProgressBar progressBar;
  public final View searchView;
  public final View listView;
  public final RecyclerView recyclerView;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private FragmentTextBackgroundBinding(View rootView, ImageButton imageButton,
        RecyclerView shapesRecyclerView, View icon, View message, View imageView, View secondaryView,
        ProgressBar progressBar, View searchView, View listView, RecyclerView recyclerView, Void allFields) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.shapesRecyclerView = shapesRecyclerView;
    this.icon = icon;
    this.message = message;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.listView = listView;
    this.recyclerView = recyclerView;
  }

  public FragmentTextBackgroundBinding(LinearLayout root, ImageView icon, TextView message, int kind) {
    this(root, null, null, icon, message, null, null, null, null, null, null, null);
  }

  public FragmentTextBackgroundBinding(RelativeLayout root, ImageView imageView, TextView secondaryView,
        int kind) {
    this(root, null, null, null, null, imageView, secondaryView, null, null, null, null, null);
  }

  public FragmentTextBackgroundBinding(NestedScrollView root, ProgressBar progressBar, SearchView searchView,
        RecyclerView listView, int kind) {
    this(root, null, null, null, null, null, null, progressBar, searchView, listView, listView, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards. A parent still supplies its layout
    // params, and parent is only dereferenced when attachToParent is true, so a null parent needs
    // false.
    View root = inflater.inflate(R.layout.fragment_text_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBackgroundBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the view that was absent. For
    // example, if imageButton is found but shapesRecyclerView is not, the message carries
    // shapesRecyclerView's resource name.
    int id = 0;
    missing: {
      id = R.id.imageButton;
      ImageButton v_imageButton = rootView.findViewById(id);
      if (v_imageButton == null) break missing;
      id = R.id.shapesRecyclerView;
      RecyclerView v_shapesRecyclerView = rootView.findViewById(id);
      if (v_shapesRecyclerView == null) break missing;
      // The root is cast to LinearLayout, so bind expects that root type.
      return new FragmentTextBackgroundBinding((LinearLayout) rootView, v_imageButton, v_shapesRecyclerView,
            null, null, null, null, null, null, null, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTextBackgroundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
    // This two-argument overload inflates item_photo, not fragment_text_background, and never
    // attaches to parent.
    return bindItem(inflater.inflate(R.layout.item_photo, parent, false));
  }

  @NonNull
  private static FragmentTextBackgroundBinding bindItem(@NonNull View rootView) {
    // Same missing-view check as bind, over photo_image and then photo_badge.
    int id = 0;
    missing: {
      id = R.id.photo_image;
      ImageView v_photo_image = rootView.findViewById(id);
      if (v_photo_image == null) break missing;
      id = R.id.photo_badge;
      ImageView v_photo_badge = rootView.findViewById(id);
      if (v_photo_badge == null) break missing;
      // Casts the root to RelativeLayout; the badge is passed before the photo in both field
      // pairs.
      return new FragmentTextBackgroundBinding((RelativeLayout) rootView, null, null, v_photo_badge,
            v_photo_image, v_photo_badge, v_photo_image, null, null, null, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
