/*
 * Binds the views of the facet sticker layout. inflate builds the layout without attaching it,
 * adds it to the parent if asked, and passes its root to bind. bind looks up fourteen child views
 * by id in a fixed order and hands them, with the root, to the private constructor. The resulting
 * object only holds references and does no work on the views. If any of those ids is absent,
 * binding stops with a NullPointerException naming it, so a layout change must keep every
 * looked-up id.
 */
package G4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.canhub.cropper.CropImageView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/layout_part_facet_sticker.xml (FacetStickerFragment).
 */
public final class LayoutPartFacetStickerBinding {
  /**
   * Kept private and exposed through getRoot with the RelativeLayout type that bind casts the root
   * to.
   */
  private final RelativeLayout rootView;
  public final LinearLayout actionsLayout;
  public final CropImageView cropImageView;
  public final LinearLayout cropLayout;
  public final TextView cropText;
  public final TextView editLayout;
  public final LinearLayout editToolsLayout;
  public final TextView messageText;
  public final ImageView resultImageView;
  public final LinearLayout resultLayout;
  public final TextView resultText;
  public final ImageButton rotateLeftButton;
  public final ImageButton rotateRightButton;
  public final Button submitButton;
  public final Button toggleButton;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private LayoutPartFacetStickerBinding(RelativeLayout rootView, LinearLayout actionsLayout,
        CropImageView cropImageView, LinearLayout cropLayout, TextView cropText, TextView editLayout,
        LinearLayout editToolsLayout, TextView messageText, ImageView resultImageView,
        LinearLayout resultLayout, TextView resultText, ImageButton rotateLeftButton,
        ImageButton rotateRightButton, Button submitButton, Button toggleButton, Void allFields) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.cropImageView = cropImageView;
    this.cropLayout = cropLayout;
    this.cropText = cropText;
    this.editLayout = editLayout;
    this.editToolsLayout = editToolsLayout;
    this.messageText = messageText;
    this.resultImageView = resultImageView;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
    this.submitButton = submitButton;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartFacetStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartFacetStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_part_facet_sticker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a non-null parent is then required. Adding
      // after inflation keeps root as the layout's root, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartFacetStickerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it holds the id of the first
    // view that was not found.
    int id = 0;
    // Labelled block: any missing view breaks out to the exception below, and only a complete set
    // of fourteen views reaches the return.
    missing: {
      id = R.id.actionsLayout;
      LinearLayout v_actionsLayout = rootView.findViewById(id);
      if (v_actionsLayout == null) break missing;
      id = R.id.cropImageView;
      CropImageView v_cropImageView = rootView.findViewById(id);
      if (v_cropImageView == null) break missing;
      id = R.id.cropLayout;
      LinearLayout v_cropLayout = rootView.findViewById(id);
      if (v_cropLayout == null) break missing;
      id = R.id.cropText;
      TextView v_cropText = rootView.findViewById(id);
      if (v_cropText == null) break missing;
      id = R.id.editLayout;
      TextView v_editLayout = rootView.findViewById(id);
      if (v_editLayout == null) break missing;
      id = R.id.editToolsLayout;
      LinearLayout v_editToolsLayout = rootView.findViewById(id);
      if (v_editToolsLayout == null) break missing;
      id = R.id.messageText;
      TextView v_messageText = rootView.findViewById(id);
      if (v_messageText == null) break missing;
      id = R.id.resultImageView;
      ImageView v_resultImageView = rootView.findViewById(id);
      if (v_resultImageView == null) break missing;
      id = R.id.resultLayout;
      LinearLayout v_resultLayout = rootView.findViewById(id);
      if (v_resultLayout == null) break missing;
      id = R.id.resultText;
      TextView v_resultText = rootView.findViewById(id);
      if (v_resultText == null) break missing;
      id = R.id.rotateLeftButton;
      ImageButton v_rotateLeftButton = rootView.findViewById(id);
      if (v_rotateLeftButton == null) break missing;
      id = R.id.rotateRightButton;
      ImageButton v_rotateRightButton = rootView.findViewById(id);
      if (v_rotateRightButton == null) break missing;
      id = R.id.submitButton;
      Button v_submitButton = rootView.findViewById(id);
      if (v_submitButton == null) break missing;
      id = R.id.toggleButton;
      Button v_toggleButton = rootView.findViewById(id);
      if (v_toggleButton == null) break missing;
      // The cast requires the bound root to be a RelativeLayout; any other root passes every
      // lookup and then throws ClassCastException here.
      return new LayoutPartFacetStickerBinding((RelativeLayout) rootView, v_actionsLayout, v_cropImageView,
            v_cropLayout, v_cropText, v_editLayout, v_editToolsLayout, v_messageText, v_resultImageView,
            v_resultLayout, v_resultText, v_rotateLeftButton, v_rotateRightButton, v_submitButton,
            v_toggleButton, null);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing cropText is reported with a name ending in id/cropText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
