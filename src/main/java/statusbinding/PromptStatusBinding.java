package statusbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Hand-written view binding for res/layout/activity_prompt_status.xml, built by BrataTroStatusActivity:
 * a = banner container, b = back, c..f = the four actions, g = the processing (status) layout, h = the status
 * image, i = the result (prompt) layout, j = the profile action.
 */
public final class PromptStatusBinding {
  private final ConstraintLayout rootView;
  public final LinearLayout a;
  public final ImageButton b;
  public final TextView c;
  public final TextView d;
  public final TextView e;
  public final TextView f;
  public final LinearLayout g;
  public final ImageView h;
  public final LinearLayout i;
  public final TextView j;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private PromptStatusBinding(ConstraintLayout rootView, LinearLayout a, ImageButton b, TextView c, TextView d,
        TextView e, TextView f, LinearLayout g, ImageView h, LinearLayout i, TextView j, Void allFields) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  public PromptStatusBinding(ConstraintLayout root, LinearLayout a, ImageButton b, TextView c, TextView d,
        TextView e, TextView f, LinearLayout g, ImageView h, LinearLayout i, TextView j) {
    this(root, a, b, c, d, e, f, g, h, i, j, null);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The same view as g, under the name other screens read. */
  public LinearLayout getProcessingLayout() {
    return g;
  }

  /** The same view as i, under the name other screens read. */
  public LinearLayout getResultLayout() {
    return i;
  }

  /** The same view as (View) c.getParent(), under the name other screens read. */
  public View getActionLayout() {
    return (View) c.getParent();
  }

  /** The same view as h, under the name other screens read. */
  public ImageView getResultImage() {
    return h;
  }

}
