package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;

/**
 * Hand-written view binding for the avatar category item (CategoryAdapter, raw layout item_avatar_category).
 */
public final class CategoryItemBinding {
  private final LinearLayout rootView;
  public final MaterialCardView card;
  public final ImageView icon;
  public final TextView title;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private CategoryItemBinding(LinearLayout rootView, MaterialCardView card, ImageView icon, TextView title,
        Void allFields) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  public CategoryItemBinding(LinearLayout root, MaterialCardView card, ImageView icon, TextView title) {
    this(root, card, icon, title, null);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
