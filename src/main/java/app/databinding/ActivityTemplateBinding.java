/*
 * Gives callers direct fields for the views of several screens instead of repeated lookups. Each
 * public constructor fills only the fields its screen uses, leaves the rest null, and passes
 * everything through the private constructor. inflate and bind build the emoji list form from a
 * view tree and check that each required id is present. A caller should read only the fields of
 * the form it built, because the others are null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding, one class for every screen that names ActivityTemplateBinding:
 * - inflate: res/layout/fragment_emoji_list.xml (EmojiListFragment: back, btnPremium, recyclerView);
 * - kind 7 (LinearLayout, list, image, label): the avatar group item (AvatarAdapter);
 * - kind 4: GeneratedAvatarActivity (recyclerView, imageView, nameView, actionView);
 * - kind 5: StickerPackListActivity (adContainer, backButton, recyclerView, titleText);
 * - kind 8: TemplateActivity (backButton, progress = progressBar, templateList = recyclerView, emptyText).
 */
public final class ActivityTemplateBinding {
  private final View rootView;
  public final ImageButton back;
  public final ImageButton btnPremium;
  public final RecyclerView recyclerView;
  public final View list;
  public final View image;
  public final View label;
  public final View imageView;
  public final View nameView;
  public final View actionView;
  public final View adContainer;
  public final ImageButton backButton;
  public final View titleText;
  public final ProgressBar progress;
  public final ProgressBar progressBar;
  public final RecyclerView templateList;
  public final TextView emptyText;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private ActivityTemplateBinding(View rootView, ImageButton back, ImageButton btnPremium,
        RecyclerView recyclerView, View list, View image, View label, View imageView, View nameView,
        View actionView, View adContainer, ImageButton backButton, View titleText, ProgressBar progress,
        ProgressBar progressBar, RecyclerView templateList, TextView emptyText, Void allFields) {
    this.rootView = rootView;
    this.back = back;
    this.btnPremium = btnPremium;
    this.recyclerView = recyclerView;
    this.list = list;
    this.image = image;
    this.label = label;
    this.imageView = imageView;
    this.nameView = nameView;
    this.actionView = actionView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.titleText = titleText;
    this.progress = progress;
    this.progressBar = progressBar;
    this.templateList = templateList;
    this.emptyText = emptyText;
  }

  /**
   * Only list, image and label are set, so recyclerView, back and every template field are null
   * for this form.
   */
  public ActivityTemplateBinding(LinearLayout root, RecyclerView list, ImageView image, TextView label,
        int kind) {
    this(root, null, null, null, list, image, label, null, null, null, null, null, null, null, null, null,
          null, null);
  }

  /**
   * Sets recyclerView, imageView, nameView and actionView; back, btnPremium, backButton and the
   * progress fields stay null.
   */
  public ActivityTemplateBinding(RelativeLayout root, RecyclerView recyclerView, ImageView imageView,
        TextView nameView, TextView actionView, int kind) {
    this(root, null, null, recyclerView, null, null, null, imageView, nameView, actionView, null, null, null,
          null, null, null, null, null);
  }

  /**
   * Sets adContainer, backButton, recyclerView and titleText, so getTitle returns a view for this
   * form and null for the others.
   */
  public ActivityTemplateBinding(ConstraintLayout root, LinearLayout adContainer, ImageButton backButton,
        RecyclerView recyclerView, TextView titleText, int kind) {
    this(root, null, null, recyclerView, null, null, null, null, null, null, adContainer, backButton,
          titleText, null, null, null, null, null);
  }

  /**
   * The one progress bar goes into both progress and progressBar, and the one list into both
   * recyclerView and templateList, so either name reaches the same view.
   */
  public ActivityTemplateBinding(RelativeLayout root, ImageButton backButton, ProgressBar progress,
        RecyclerView templateList, TextView emptyText, int kind) {
    this(root, null, null, templateList, null, null, null, null, null, null, null, backButton, null, progress,
          progress, templateList, emptyText, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as titleText, under the name other screens read. */
  public View getTitle() {
    return titleText;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params shape the root without
    // adding it; the add below happens only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_emoji_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each lookup sets id before searching, so a break leaves id at the first required view not
    // found, which the message below names. When all three are found, the return leaves the method
    // before the throw.
    missing: {
      id = R.id.back;
      ImageButton v_back = rootView.findViewById(id);
      if (v_back == null) break missing;
      id = R.id.btnPremium;
      ImageButton v_btnPremium = rootView.findViewById(id);
      if (v_btnPremium == null) break missing;
      id = R.id.recyclerView;
      RecyclerView v_recyclerView = rootView.findViewById(id);
      if (v_recyclerView == null) break missing;
      // The cast needs the layout's top view to be a LinearLayout or it throws ClassCastException.
      // Only back, btnPremium and recyclerView are filled; the avatar and template fields stay
      // null.
      return new ActivityTemplateBinding((LinearLayout) rootView, v_back, v_btnPremium, v_recyclerView, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
    // getResourceName gives the id's package:type/name form, so a missing btnPremium yields a
    // message ending in id/btnPremium.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
