package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hand-written view binding for the one-image items (TextBackgroundAdapter, the emoji category item).
 */
public final class EmojiItemBinding {
  private final LinearLayout rootView;
  public final ImageView imageView;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private EmojiItemBinding(LinearLayout rootView, ImageView imageView, Void allFields) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  public EmojiItemBinding(LinearLayout root, ImageView imageView) {
    this(root, imageView, null);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
