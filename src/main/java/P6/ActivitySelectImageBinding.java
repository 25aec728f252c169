/*
 * Serves several screens with one binding type. Each public constructor takes one screen's views
 * and routes them into a shared set of fields, leaving every field it does not take null. inflate
 * and bind build the favourites screen from its layout. Because most fields are null for any given
 * screen, a caller may read only the fields that its own constructor or bind sets. The getter
 * aliases return those same views under other names, and bind checks five ids in order, throwing a
 * NullPointerException that names the first one missing.
 */
package P6;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding, one class for every screen that names ActivitySelectImageBinding:
 * - inflate: res/layout/fragment_favourite.xml (FavouriteFragment);
 * - (ConstraintLayout, ...): SingleStickerDetailActivity;
 * - (RelativeLayout, ImageView, LinearLayout, ...): StatusActivity (first = share, second = content layout,
 *   third = list, fourth = retry, fifth = message, sixth = cancel);
 * - (RelativeLayout, TextView, ImageView, ...): SelectImageActivity (first = confirm, second = back,
 *   third = name edit, fourth = image list, fifth = nameText = person name, sixth = help text);
 * - (RelativeLayout, ImageButton, FrameLayout, ...): SelectFrameActivity;
 * - (LinearLayout, ShapeableImageView, ...): the person item of MultiTypeAdapter.
 */
public final class ActivitySelectImageBinding {
  /**
   * Typed View rather than a layout class because the constructors pass ConstraintLayout,
   * RelativeLayout or LinearLayout roots; getRoot returns it as given.
   */
  private final View rootView;
  public final LinearLayout emptyLayout;
  public final RecyclerView recyclerView;
  public final LinearLayout adContainer;
  public final ImageButton settingsButton;
  public final ImageButton removeAdsButton;
  public final ImageButton backButton;
  public final TextView deleteButton;
  public final TextView saveButton;
  public final TextView shareButton;
  public final ImageView stickerImage;
  /**
   * first to sixth are typed View so that screens can keep different widget types in the same
   * slot. For example, first is an ImageView for one RelativeLayout constructor and a TextView for
   * the other, so readers cast back to the type their constructor took.
   */
  public final View first;
  public final View second;
  public final View third;
  public final View fourth;
  public final View fifth;
  public final View sixth;
  public final FrameLayout previewContainer;
  public final ImageView previewImage;
  public final TextView nextButton;
  public final SeekBar seekBar;
  public final TextView counter;
  /**
   * cropImage to payText are set only by the LinearLayout constructor, except that the second
   * RelativeLayout constructor also fills nameText.
   */
  public final View cropImage;
  public final View removeButton;
  public final View editButton;
  public final View nameText;
  public final View payText;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ActivitySelectImageBinding(View rootView, LinearLayout emptyLayout, RecyclerView recyclerView,
        LinearLayout adContainer, ImageButton settingsButton, ImageButton removeAdsButton,
        ImageButton backButton, TextView deleteButton, TextView saveButton, TextView shareButton,
        ImageView stickerImage, View first, View second, View third, View fourth, View fifth, View sixth,
        FrameLayout previewContainer, ImageView previewImage, TextView nextButton, SeekBar seekBar,
        TextView counter, View cropImage, View removeButton, View editButton, View nameText, View payText,
        Void allFields) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.settingsButton = settingsButton;
    this.removeAdsButton = removeAdsButton;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.stickerImage = stickerImage;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.previewContainer = previewContainer;
    this.previewImage = previewImage;
    this.nextButton = nextButton;
    this.seekBar = seekBar;
    this.counter = counter;
    this.cropImage = cropImage;
    this.removeButton = removeButton;
    this.editButton = editButton;
    this.nameText = nameText;
    this.payText = payText;
  }

  /**
   * Fills adContainer, backButton, the three text buttons and stickerImage; every other field,
   * including emptyLayout, recyclerView and first to sixth, stays null.
   */
  public ActivitySelectImageBinding(ConstraintLayout root, LinearLayout adContainer, ImageButton backButton,
        TextView deleteButton, TextView saveButton, TextView shareButton, ImageView stickerImage) {
    this(root, null, null, adContainer, null, null, backButton, deleteButton, saveButton, shareButton,
          stickerImage, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null, null);
  }

  /**
   * This has the same root type and arity as the next constructor, and Java tells the two apart
   * only by the static types of the view arguments. A caller must therefore pass views typed as
   * declared to reach the intended one.
   */
  public ActivitySelectImageBinding(RelativeLayout root, ImageView first, LinearLayout second,
        RecyclerView third, TextView fourth, TextView fifth, TextView sixth) {
    this(root, null, null, null, null, null, null, null, null, null, null, first, second, third, fourth, fifth,
          sixth, null, null, null, null, null, null, null, null, null, null, null);
  }

  public ActivitySelectImageBinding(RelativeLayout root, TextView first, ImageView second, ImageView third,
        RecyclerView fourth, TextView fifth, TextView sixth) {
    // Besides filling first to sixth, this passes fifth again in the nameText slot, so nameText
    // and fifth are the same view for this screen. cropImage, removeButton, editButton and payText
    // stay null.
    this(root, null, null, null, null, null, null, null, null, null, null, first, second, third, fourth, fifth,
          sixth, null, null, null, null, null, null, null, null, fifth, null, null);
  }

  public ActivitySelectImageBinding(RelativeLayout root, ImageButton backButton, FrameLayout previewContainer,
        ImageView previewImage, TextView nextButton, SeekBar seekBar, TextView counter) {
    // backButton uses the same slot as the ConstraintLayout constructor; getFrameImage and
    // getFrameCounterText read the previewImage and counter set here.
    this(root, null, null, null, null, null, backButton, null, null, null, null, null, null, null, null, null,
          null, previewContainer, previewImage, nextButton, seekBar, counter, null, null, null, null, null,
          null);
  }

  public ActivitySelectImageBinding(LinearLayout root, ShapeableImageView cropImage, ImageView removeButton,
        ImageView editButton, TextView nameText, TextView payText) {
    // Leaves recyclerView, adContainer and first to sixth null; the trailing null only fills the
    // marker parameter.
    this(root, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null, null, null, null, cropImage, removeButton, editButton, nameText, payText, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as second, under the name other screens read. */
  public View getLlIdLayout() {
    // Returns null unless one of the two RelativeLayout constructors built this object.
    return second;
  }

  /** The same view as counter, under the name other screens read. */
  public TextView getFrameCounterText() {
    // Returns null unless the FrameLayout constructor built this object.
    return counter;
  }

  /** The same view as previewImage, under the name other screens read. */
  public ImageView getFrameImage() {
    // Like getFrameCounterText, this returns null for every construction path but the FrameLayout
    // one.
    return previewImage;
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflates detached so that the favourites layout's own root comes back, while the parent, if
    // given, supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early exit it names the first of the five views that
    // was not found.
    int id = 0;
    missing: {
      id = R.id.emptyLayout;
      LinearLayout v_emptyLayout = rootView.findViewById(id);
      if (v_emptyLayout == null) break missing;
      id = R.id.recyclerView;
      RecyclerView v_recyclerView = rootView.findViewById(id);
      if (v_recyclerView == null) break missing;
      id = R.id.adContainer;
      LinearLayout v_adContainer = rootView.findViewById(id);
      if (v_adContainer == null) break missing;
      id = R.id.settingsButton;
      ImageButton v_settingsButton = rootView.findViewById(id);
      if (v_settingsButton == null) break missing;
      id = R.id.removeAdsButton;
      ImageButton v_removeAdsButton = rootView.findViewById(id);
      if (v_removeAdsButton == null) break missing;
      // Only the five favourites fields are set, and all other fields stay null. The cast requires
      // the favourites layout's root to be a LinearLayout, or a ClassCastException follows.
      return new ActivitySelectImageBinding((LinearLayout) rootView, v_emptyLayout, v_recyclerView,
            v_adContainer, v_settingsButton, v_removeAdsButton, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
    // The resource name, such as one ending in id/settingsButton, makes the failing id readable in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
