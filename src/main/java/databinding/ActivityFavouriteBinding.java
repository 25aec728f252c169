/*
 * Binds activity_favourite's root, back button and content frame to typed fields. inflate loads
 * the layout, then bind looks each view up by id and either returns a filled binding or throws,
 * naming the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/activity_favourite.xml (FavouriteActivity).
 */
public final class ActivityFavouriteBinding {
  private final LinearLayout rootView;
  public final ImageButton btnBack;
  public final FrameLayout contentFrame;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ActivityFavouriteBinding(LinearLayout rootView, ImageButton btnBack, FrameLayout contentFrame,
        Void allFields) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards, so bind receives the
    // inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    int id = 0;
    // A failed lookup breaks out of this block with id still holding the failing id, which the
    // message below turns into its resource name.
    missing: {
      id = R.id.btnBack;
      ImageButton v_btnBack = rootView.findViewById(id);
      if (v_btnBack == null) break missing;
      id = R.id.content_frame;
      FrameLayout v_content_frame = rootView.findViewById(id);
      if (v_content_frame == null) break missing;
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFavouriteBinding((LinearLayout) rootView, v_btnBack, v_content_frame, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
