/*
 * Binds the pack list fragment's layout, which holds a progress bar and a recycler view. inflate
 * inflates it without attaching, adds the root to parent when attachToParent is true, and passes
 * it to bind. bind finds the progress bar first, then the recycler view, and throws naming the
 * first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/fragment_pack_list.xml (PackListFragment).
 */
public final class FragmentPackListBinding {
  private final RelativeLayout rootView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private FragmentPackListBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView recyclerView,
        Void allFields) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackListBinding bind(@NonNull View rootView) {
    int id = 0;
    // If the progress bar is absent, the break leaves id at R.id.progressBar, so the recycler view
    // is never looked up and the message names the progress bar.
    missing: {
      id = R.id.progressBar;
      ProgressBar v_progressBar = rootView.findViewById(id);
      if (v_progressBar == null) break missing;
      id = R.id.recyclerView;
      RecyclerView v_recyclerView = rootView.findViewById(id);
      if (v_recyclerView == null) break missing;
      // The root view must be a RelativeLayout, or this cast throws.
      return new FragmentPackListBinding((RelativeLayout) rootView, v_progressBar, v_recyclerView, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
