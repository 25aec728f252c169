/*
 * Holds one prompt list row's root layout with its card, image and title, handed in by a caller
 * that has already found them. There is no inflate or bind, and the views are stored as given with
 * no null check.
 */
package rows;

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
 * Hand-written view binding for res/layout/prompt_list_item.xml (PromptListAdapter).
 */
public final class PromptListItemBinding {
  /**
   * Typed LinearLayout, so getRoot returns the row without a cast.
   */
  private final LinearLayout rootView;
  public final MaterialCardView card;
  public final ImageView image;
  public final TextView title;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private PromptListItemBinding(LinearLayout rootView, MaterialCardView card, ImageView image, TextView title,
        Void allFields) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.title = title;
  }

  public PromptListItemBinding(LinearLayout root, MaterialCardView card, ImageView image, TextView title) {
    this(root, card, image, title, null);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
