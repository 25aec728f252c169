package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Hand-written view binding built by its screen (PromptAIActivity, kind 11): first = the root,
 * second = the banner container, third = the fragment frame, fourth = the back button.
 */
public final class BindingHolder {
  private final View rootView;
  public final View first;
  public final View second;
  public final View third;
  public final View fourth;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private BindingHolder(View rootView, View first, View second, View third, View fourth, Void allFields) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public BindingHolder(ConstraintLayout root, LinearLayout second, FrameLayout third, ImageButton fourth,
        int kind) {
    this(root, root, second, third, fourth, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

}
