/*
 * Binds the emoji-creation layout. inflate builds it without attaching it, adds it to the parent
 * if asked, and passes the root to bind. bind looks up seventeen child views by id in a fixed
 * order before handing them to the private constructor. Binding stops at the first absent id with
 * a NullPointerException naming it, so every one of the seventeen views must exist in the layout.
 * The two getters return the same preview views held in the eyePreview and mouthPreview fields.
 */
package P6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/activity_create_emoji.xml (CreateEmojiActivity).
 */
public final class CreateEmojiBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; callers read it through getRoot.
   */
  private final LinearLayout rootView;
  public final RecyclerView emojiRecycler;
  /**
   * eyePreview and mouthPreview are SimpleDraweeView from the Fresco drawee package. bind assigns
   * each lookup to that type, so a view of another type under those ids fails with
   * ClassCastException.
   */
  public final SimpleDraweeView eyePreview;
  public final ImageButton imageButton;
  public final RecyclerView imageRecycler;
  public final SimpleDraweeView mouthPreview;
  public final TextView textButton;
  public final ImageView accessoryImage;
  public final ImageView backgroundImage;
  public final ImageView extraImageP;
  public final ImageView extraImageQ;
  public final ImageView extraImageR;
  public final ImageView extraImageS;
  public final ImageView glassesImage;
  public final ImageView hatImage;
  public final ImageView mouthImage;
  public final ImageView noseImage;
  public final ImageView shapeImage;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private CreateEmojiBinding(LinearLayout rootView, RecyclerView emojiRecycler, SimpleDraweeView eyePreview,
        ImageButton imageButton, RecyclerView imageRecycler, SimpleDraweeView mouthPreview,
        TextView textButton, ImageView accessoryImage, ImageView backgroundImage, ImageView extraImageP,
        ImageView extraImageQ, ImageView extraImageR, ImageView extraImageS, ImageView glassesImage,
        ImageView hatImage, ImageView mouthImage, ImageView noseImage, ImageView shapeImage, Void allFields) {
    this.rootView = rootView;
    this.emojiRecycler = emojiRecycler;
    this.eyePreview = eyePreview;
    this.imageButton = imageButton;
    this.imageRecycler = imageRecycler;
    this.mouthPreview = mouthPreview;
    this.textButton = textButton;
    this.accessoryImage = accessoryImage;
    this.backgroundImage = backgroundImage;
    this.extraImageP = extraImageP;
    this.extraImageQ = extraImageQ;
    this.extraImageR = extraImageR;
    this.extraImageS = extraImageS;
    this.glassesImage = glassesImage;
    this.hatImage = hatImage;
    this.mouthImage = mouthImage;
    this.noseImage = noseImage;
    this.shapeImage = shapeImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The same view as eyePreview, under the name other screens read. */
  public SimpleDraweeView getEyeDrawee() {
    return eyePreview;
  }

  /** The same view as mouthPreview, under the name other screens read. */
  public SimpleDraweeView getMouthDrawee() {
    return mouthPreview;
  }

  @NonNull
  public static CreateEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root; a non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_create_emoji, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null; adding happens
      // after inflation so that bind receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateEmojiBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after an early exit it holds the id of the first missing view,
    // which the message below reports.
    int id = 0;
    // Every lookup is checked in turn, and the first null leaves the block, so views after a
    // missing one are never looked up.
    missing: {
      id = R.id.emojiRecycler;
      RecyclerView v_emojiRecycler = rootView.findViewById(id);
      if (v_emojiRecycler == null) break missing;
      id = R.id.eyePreview;
      SimpleDraweeView v_eyePreview = rootView.findViewById(id);
      if (v_eyePreview == null) break missing;
      id = R.id.imageButton;
      ImageButton v_imageButton = rootView.findViewById(id);
      if (v_imageButton == null) break missing;
      id = R.id.imageRecycler;
      RecyclerView v_imageRecycler = rootView.findViewById(id);
      if (v_imageRecycler == null) break missing;
      id = R.id.mouthPreview;
      SimpleDraweeView v_mouthPreview = rootView.findViewById(id);
      if (v_mouthPreview == null) break missing;
      id = R.id.textButton;
      TextView v_textButton = rootView.findViewById(id);
      if (v_textButton == null) break missing;
      id = R.id.accessoryImage;
      ImageView v_accessoryImage = rootView.findViewById(id);
      if (v_accessoryImage == null) break missing;
      id = R.id.backgroundImage;
      ImageView v_backgroundImage = rootView.findViewById(id);
      if (v_backgroundImage == null) break missing;
      id = R.id.extraImageP;
      ImageView v_extraImageP = rootView.findViewById(id);
      if (v_extraImageP == null) break missing;
      id = R.id.extraImageQ;
      ImageView v_extraImageQ = rootView.findViewById(id);
      if (v_extraImageQ == null) break missing;
      id = R.id.extraImageR;
      ImageView v_extraImageR = rootView.findViewById(id);
      if (v_extraImageR == null) break missing;
      id = R.id.extraImageS;
      ImageView v_extraImageS = rootView.findViewById(id);
      if (v_extraImageS == null) break missing;
      id = R.id.glassesImage;
      ImageView v_glassesImage = rootView.findViewById(id);
      if (v_glassesImage == null) break missing;
      id = R.id.hatImage;
      ImageView v_hatImage = rootView.findViewById(id);
      if (v_hatImage == null) break missing;
      id = R.id.mouthImage;
      ImageView v_mouthImage = rootView.findViewById(id);
      if (v_mouthImage == null) break missing;
      id = R.id.noseImage;
      ImageView v_noseImage = rootView.findViewById(id);
      if (v_noseImage == null) break missing;
      id = R.id.shapeImage;
      ImageView v_shapeImage = rootView.findViewById(id);
      if (v_shapeImage == null) break missing;
      // Reached only once all seventeen views are found; the root cast throws ClassCastException
      // if the bound view is not a LinearLayout.
      return new CreateEmojiBinding((LinearLayout) rootView, v_emojiRecycler, v_eyePreview, v_imageButton,
            v_imageRecycler, v_mouthPreview, v_textButton, v_accessoryImage, v_backgroundImage, v_extraImageP,
            v_extraImageQ, v_extraImageR, v_extraImageS, v_glassesImage, v_hatImage, v_mouthImage, v_noseImage,
            v_shapeImage, null);
    }
    // getResourceName yields the package:type/name form, so a missing shapeImage is reported with
    // a name ending in id/shapeImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
