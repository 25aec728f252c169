/*
 * Serves two screens from one class. bind and the inflate overloads fill the seven cropper views
 * by id and leave a to h null, while the kind-2 constructor fills a to h from views the caller
 * holds and leaves the cropper fields null. The named getters hand back c, d and txtHead, so each
 * one is null on the path that does not set it.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.canhub.cropper.CropImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding, one class for every screen that names AvatarCropBinding:
 * - inflate: res/layout/activity_avatar_crop.xml (AvatarCropActivity);
 * - kind 2: EditProfileActivity (a = root, b = back, c = name, d = profile image, e = image frame,
 *   f, g, h = cancel, done, remove photo).
 */
public final class AvatarCropBinding {
  /**
   * On the kind-2 path this is the same RelativeLayout as a.
   */
  private final View rootView;
  public final ImageButton btnFlip;
  public final ImageButton btnLeft;
  public final Button btnNext;
  public final ImageButton btnRight;
  public final Button btnStart;
  public final CropImageView imgCropper;
  public final TextView txtHead;
  public final View a;
  public final ImageButton b;
  public final EditText c;
  public final ShapeableImageView d;
  public final FrameLayout e;
  public final TextView f;
  public final TextView g;
  public final TextView h;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private AvatarCropBinding(View rootView, ImageButton btnFlip, ImageButton btnLeft, Button btnNext,
        ImageButton btnRight, Button btnStart, CropImageView imgCropper, TextView txtHead, View a,
        ImageButton b, EditText c, ShapeableImageView d, FrameLayout e, TextView f, TextView g, TextView h,
        Void allFields) {
    this.rootView = rootView;
    this.btnFlip = btnFlip;
    this.btnLeft = btnLeft;
    this.btnNext = btnNext;
    this.btnRight = btnRight;
    this.btnStart = btnStart;
    this.imgCropper = imgCropper;
    this.txtHead = txtHead;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  public AvatarCropBinding(RelativeLayout root, ImageButton b, EditText c, ShapeableImageView d, FrameLayout e,
        TextView f, TextView g, TextView h, int kind) {
    // root is passed twice, as rootView and as a, so on this path getRoot() and a return the same
    // view.
    this(root, null, null, null, null, null, null, null, root, b, c, d, e, f, g, h, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as c, under the name other screens read. */
  public EditText getNameInput() {
    // Null after bind, which leaves c unset.
    return c;
  }

  /** The same view as d, under the name other screens read. */
  public ShapeableImageView getProfileImage() {
    return d;
  }

  /** The same view as txtHead, under the name other screens read. */
  public TextView getCounterText() {
    // Null on the kind-2 path, which leaves txtHead unset.
    return txtHead;
  }

  @NonNull
  public static AvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked. parent is only read in that case,
    // so a null parent needs attachToParent false.
    View root = inflater.inflate(R.layout.activity_avatar_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCropBinding bind(@NonNull View rootView) {
    // Looks the seven views up in a fixed order, and id keeps the one being looked up. So the
    // first absent view is the one named in the exception: a layout lacking both btnNext and
    // txtHead reports btnNext.
    int id = 0;
    missing: {
      id = R.id.btnFlip;
      ImageButton v_btnFlip = rootView.findViewById(id);
      if (v_btnFlip == null) break missing;
      id = R.id.btnLeft;
      ImageButton v_btnLeft = rootView.findViewById(id);
      if (v_btnLeft == null) break missing;
      id = R.id.btnNext;
      Button v_btnNext = rootView.findViewById(id);
      if (v_btnNext == null) break missing;
      id = R.id.btnRight;
      ImageButton v_btnRight = rootView.findViewById(id);
      if (v_btnRight == null) break missing;
      id = R.id.btnStart;
      Button v_btnStart = rootView.findViewById(id);
      if (v_btnStart == null) break missing;
      id = R.id.imgCropper;
      CropImageView v_imgCropper = rootView.findViewById(id);
      if (v_imgCropper == null) break missing;
      id = R.id.txtHead;
      TextView v_txtHead = rootView.findViewById(id);
      if (v_txtHead == null) break missing;
      // Casts the root to RelativeLayout, so the layout bound here must have one at its top.
      return new AvatarCropBinding((RelativeLayout) rootView, v_btnFlip, v_btnLeft, v_btnNext, v_btnRight,
            v_btnStart, v_imgCropper, v_txtHead, null, null, null, null, null, null, null, null, null);
    }
    // Reached only through a break, so id is never 0 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
