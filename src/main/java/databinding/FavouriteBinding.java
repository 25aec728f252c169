/*
 * Binds the sticker-select layout's sticker-store button and its favourites container frame.
 * inflate inflates the layout unattached, adds it to parent only when asked, and passes the root
 * to bind, which finds both views or throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/activity_sticker_select.xml (StickerSelectActivity).
 */
public final class FavouriteBinding {
  private final LinearLayout rootView;
  public final Button btnToStickerStore;
  public final FrameLayout mainContainerFavourite;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private FavouriteBinding(LinearLayout rootView, Button btnToStickerStore, FrameLayout mainContainerFavourite,
        Void allFields) {
    this.rootView = rootView;
    this.btnToStickerStore = btnToStickerStore;
    this.mainContainerFavourite = mainContainerFavourite;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not parent; the root is then
    // added to parent separately when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_sticker_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the exception can name the view whose absence broke out
    // of the block.
    int id = 0;
    missing: {
      id = R.id.btnToStickerStore;
      Button v_btnToStickerStore = rootView.findViewById(id);
      if (v_btnToStickerStore == null) break missing;
      id = R.id.main_container_favourite;
      FrameLayout v_main_container_favourite = rootView.findViewById(id);
      if (v_main_container_favourite == null) break missing;
      // The root must be a LinearLayout for this cast to succeed.
      return new FavouriteBinding((LinearLayout) rootView, v_btnToStickerStore, v_main_container_favourite,
            null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
