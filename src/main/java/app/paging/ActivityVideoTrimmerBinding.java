package app.paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevik.minovan.R;
import com.zennevik.minovan.design.RotationImageView;

/**
 * Hand-written view binding for the crop screen (CropActivity builds it from the raw layout
 * activity_crop; the layout's crop_overlay is the blinking overlay and loading view).
 */
public final class ActivityVideoTrimmerBinding {
  private final RelativeLayout rootView;
  public final LinearLayout segmentButton;
  public final ImageButton backButton;
  public final View dividerView;
  public final RotationImageView imageView;
  public final FrameLayout imageContainer;
  public final LinearLayout controls;
  public final LinearLayout doneButton;
  public final LinearLayout cancelButton;
  public final TextView resetLabel;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ActivityVideoTrimmerBinding(RelativeLayout rootView, LinearLayout segmentButton,
        ImageButton backButton, View dividerView, RotationImageView imageView, FrameLayout imageContainer,
        LinearLayout controls, LinearLayout doneButton, LinearLayout cancelButton, TextView resetLabel,
        Void allFields) {
    this.rootView = rootView;
    this.segmentButton = segmentButton;
    this.backButton = backButton;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.imageContainer = imageContainer;
    this.controls = controls;
    this.doneButton = doneButton;
    this.cancelButton = cancelButton;
    this.resetLabel = resetLabel;
  }

  public ActivityVideoTrimmerBinding(RelativeLayout root, LinearLayout segmentButton, ImageButton backButton,
        View dividerView, RotationImageView imageView, FrameLayout imageContainer, LinearLayout controls,
        LinearLayout doneButton, LinearLayout cancelButton, TextView resetLabel) {
    this(root, segmentButton, backButton, dividerView, imageView, imageContainer, controls, doneButton,
          cancelButton, resetLabel, null);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The same view as imageView, under the name other screens read. */
  public RotationImageView getCropImageView() {
    return imageView;
  }

  /** The same view as controls, under the name other screens read. */
  public LinearLayout getOptionsLayout() {
    return controls;
  }

  /** The view with id crop_overlay, under the name other screens read. */
  public View getOverlay() {
    return rootView.findViewById(R.id.crop_overlay);
  }

  /** The view with id crop_overlay, under the name other screens read. */
  public View getLoadingView() {
    return rootView.findViewById(R.id.crop_overlay);
  }

}
