package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hand-written view binding built by StickerSearchFragment from res/layout/sticker_search.xml.
 */
public final class StickerSearchBinding {
  private final RelativeLayout rootView;
  public final ProgressBar progressBar;
  public final RecyclerView stickersListView;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private StickerSearchBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView stickersListView,
        Void allFields) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.stickersListView = stickersListView;
  }

  public StickerSearchBinding(RelativeLayout root, ProgressBar progressBar, RecyclerView stickersListView) {
    this(root, progressBar, stickersListView, null);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
