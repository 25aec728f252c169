package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennevik.minovan.design.RotationImageView;
import com.zennevik.minovan.stickerview.StickerView;

/**
 * Hand-written view binding for the editor screen (EditorActivity builds it from the raw layout activity_editor).
 */
public final class EditorBinding {
  private final RelativeLayout rootView;
  public final LinearLayout saveButton;
  public final ImageButton backButton;
  public final SimpleDraweeView previewImage;
  public final ImageView overlayImage;
  public final LinearLayout fontPanel;
  public final RecyclerView fontRecycler;
  public final LinearLayout styleButton;
  public final FrameLayout stickerContainer;
  public final RotationImageView rotationImage;
  public final TextView titleText;
  public final SeekBar strokeSeekBar;
  public final StickerView stickerView;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private EditorBinding(RelativeLayout rootView, LinearLayout saveButton, ImageButton backButton,
        SimpleDraweeView previewImage, ImageView overlayImage, LinearLayout fontPanel,
        RecyclerView fontRecycler, LinearLayout styleButton, FrameLayout stickerContainer,
        RotationImageView rotationImage, TextView titleText, SeekBar strokeSeekBar, StickerView stickerView,
        Void allFields) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.backButton = backButton;
    this.previewImage = previewImage;
    this.overlayImage = overlayImage;
    this.fontPanel = fontPanel;
    this.fontRecycler = fontRecycler;
    this.styleButton = styleButton;
    this.stickerContainer = stickerContainer;
    this.rotationImage = rotationImage;
    this.titleText = titleText;
    this.strokeSeekBar = strokeSeekBar;
    this.stickerView = stickerView;
  }

  public EditorBinding(RelativeLayout root, LinearLayout saveButton, ImageButton backButton,
        SimpleDraweeView previewImage, ImageView overlayImage, LinearLayout fontPanel,
        RecyclerView fontRecycler, LinearLayout styleButton, FrameLayout stickerContainer,
        RotationImageView rotationImage, TextView titleText, SeekBar strokeSeekBar, StickerView stickerView) {
    this(root, saveButton, backButton, previewImage, overlayImage, fontPanel, fontRecycler, styleButton,
          stickerContainer, rotationImage, titleText, strokeSeekBar, stickerView, null);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The same view as previewImage, under the name other screens read. */
  public SimpleDraweeView getBaseImage() {
    return previewImage;
  }

  /** The same view as fontRecycler, under the name other screens read. */
  public RecyclerView getOptionsList() {
    return fontRecycler;
  }

  /** The same view as strokeSeekBar, under the name other screens read. */
  public SeekBar getSeekBar() {
    return strokeSeekBar;
  }

}
