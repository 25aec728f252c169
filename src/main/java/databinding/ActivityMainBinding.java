/*
 * Builds a binding for the main screen's layout. inflate inflates it without attaching, adds the
 * root to parent by hand when asked, then passes the root to bind. bind looks up the bottom
 * navigation bar, the floating action button and the fragment frame in that order, and either
 * stores all three or throws naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/activity_main.xml (MainActivity).
 */
public final class ActivityMainBinding {
  private final RelativeLayout rootView;
  public final BottomNavigationView bottomNavigationView;
  public final FloatingActionButton fab;
  public final FrameLayout fragment;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ActivityMainBinding(RelativeLayout rootView, BottomNavigationView bottomNavigationView,
        FloatingActionButton fab, FrameLayout fragment, Void allFields) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fab = fab;
    this.fragment = fragment;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflating with attach false and adding the root by hand afterwards makes this call return
    // the layout's own root, since inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of the block leaves the failed id for the
    // message below.
    int id = 0;
    missing: {
      id = R.id.bottomNavigationView;
      BottomNavigationView v_bottomNavigationView = rootView.findViewById(id);
      if (v_bottomNavigationView == null) break missing;
      id = R.id.fab;
      FloatingActionButton v_fab = rootView.findViewById(id);
      if (v_fab == null) break missing;
      id = R.id.fragment;
      FrameLayout v_fragment = rootView.findViewById(id);
      if (v_fragment == null) break missing;
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, v_bottomNavigationView, v_fab, v_fragment,
            null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
