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
 * Hand-written view binding built by CommunityFragment from the raw layout fragment_community.
 */
public final class ProgressListBinding {
  private final RelativeLayout rootView;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ProgressListBinding(RelativeLayout rootView, RecyclerView recyclerView, ProgressBar progressBar,
        Void allFields) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  public ProgressListBinding(RelativeLayout root, RecyclerView recyclerView, ProgressBar progressBar) {
    this(root, recyclerView, progressBar, null);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
