package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding, one class for every screen that names SettingBinding:
 * - inflate: res/layout/fragment_sticker_options.xml (StickerOptionsFragment);
 * - the RelativeLayout form: SettingActivity (raw layout activity_setting; fragmentContainer is the frame the
 *   settings fragment opens in, shown as its loading layout);
 * - the ConstraintLayout form: StickerPackDetailActivity (raw layout activity_sticker_pack_detail).
 */
public final class SettingBinding {
  private final View rootView;
  public final LinearLayout adContainer;
  public final ImageButton backButton;
  public final RelativeLayout accountRow;
  public final RelativeLayout feedbackRow;
  public final LinearLayout signedInLayout;
  public final RelativeLayout helpRow;
  public final ImageView closeButton;
  public final RelativeLayout historyRow;
  public final ImageView logoImage;
  public final RelativeLayout languageRow;
  public final FrameLayout fragmentContainer;
  public final RelativeLayout premiumRow;
  public final RelativeLayout privacyRow;
  public final RelativeLayout rateRow;
  public final RelativeLayout shareRow;
  public final View signedOutLayout;
  public final RelativeLayout signOutRow;
  public final RelativeLayout termsRow;
  public final RelativeLayout userRow;
  public final ImageView moreButton;
  public final LinearLayout bannerContainer;
  public final LinearLayout shareLayout;
  public final ImageView icon;
  public final TextView labelText;
  public final TextView countText;
  public final ImageView favouriteIcon;
  public final ImageButton actionButton;
  public final TextView titleText;
  public final TextView publisherText;
  public final RecyclerView randomStickersList;
  public final ProgressBar progressBar;
  public final TextView infoText;
  public final ImageButton reportButton;
  public final ImageButton shareButton;
  public final TemplateView adTemplateTop;
  public final TemplateView adTemplateBottom;
  public final RecyclerView stickerRecycler;
  public final TextView viewCountText;
  public final TextView titleView;
  public final TextView subtitleView;
  public final LinearLayout animatedLayout;
  public final ImageView previewImage;
  public final MaterialCardView animatedCard;
  public final LinearLayout optionsLayout;
  public final TextView labelAnimated;
  public final TextView labelRegular;
  public final MaterialCardView primaryCard;
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ImageView imageThree;
  public final ImageView imageFour;
  public final MaterialCardView cardZero;
  public final MaterialCardView cardOne;
  public final MaterialCardView cardTwo;
  public final MaterialCardView cardFive;
  public final MaterialCardView cardSix;
  public final MaterialCardView cardSeven;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private SettingBinding(View rootView, LinearLayout adContainer, ImageButton backButton,
        RelativeLayout accountRow, RelativeLayout feedbackRow, LinearLayout signedInLayout,
        RelativeLayout helpRow, ImageView closeButton, RelativeLayout historyRow, ImageView logoImage,
        RelativeLayout languageRow, FrameLayout fragmentContainer, RelativeLayout premiumRow,
        RelativeLayout privacyRow, RelativeLayout rateRow, RelativeLayout shareRow, View signedOutLayout,
        RelativeLayout signOutRow, RelativeLayout termsRow, RelativeLayout userRow, ImageView moreButton,
        LinearLayout bannerContainer, LinearLayout shareLayout, ImageView icon, TextView labelText,
        TextView countText, ImageView favouriteIcon, ImageButton actionButton, TextView titleText,
        TextView publisherText, RecyclerView randomStickersList, ProgressBar progressBar, TextView infoText,
        ImageButton reportButton, ImageButton shareButton, TemplateView adTemplateTop,
        TemplateView adTemplateBottom, RecyclerView stickerRecycler, TextView viewCountText,
        TextView titleView, TextView subtitleView, LinearLayout animatedLayout, ImageView previewImage,
        MaterialCardView animatedCard, LinearLayout optionsLayout, TextView labelAnimated,
        TextView labelRegular, MaterialCardView primaryCard, ImageView imageOne, ImageView imageTwo,
        ImageView imageThree, ImageView imageFour, MaterialCardView cardZero, MaterialCardView cardOne,
        MaterialCardView cardTwo, MaterialCardView cardFive, MaterialCardView cardSix,
        MaterialCardView cardSeven, Void allFields) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.accountRow = accountRow;
    this.feedbackRow = feedbackRow;
    this.signedInLayout = signedInLayout;
    this.helpRow = helpRow;
    this.closeButton = closeButton;
    this.historyRow = historyRow;
    this.logoImage = logoImage;
    this.languageRow = languageRow;
    this.fragmentContainer = fragmentContainer;
    this.premiumRow = premiumRow;
    this.privacyRow = privacyRow;
    this.rateRow = rateRow;
    this.shareRow = shareRow;
    this.signedOutLayout = signedOutLayout;
    this.signOutRow = signOutRow;
    this.termsRow = termsRow;
    this.userRow = userRow;
    this.moreButton = moreButton;
    this.bannerContainer = bannerContainer;
    this.shareLayout = shareLayout;
    this.icon = icon;
    this.labelText = labelText;
    this.countText = countText;
    this.favouriteIcon = favouriteIcon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.publisherText = publisherText;
    this.randomStickersList = randomStickersList;
    this.progressBar = progressBar;
    this.infoText = infoText;
    this.reportButton = reportButton;
    this.shareButton = shareButton;
    this.adTemplateTop = adTemplateTop;
    this.adTemplateBottom = adTemplateBottom;
    this.stickerRecycler = stickerRecycler;
    this.viewCountText = viewCountText;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.animatedLayout = animatedLayout;
    this.previewImage = previewImage;
    this.animatedCard = animatedCard;
    this.optionsLayout = optionsLayout;
    this.labelAnimated = labelAnimated;
    this.labelRegular = labelRegular;
    this.primaryCard = primaryCard;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.cardZero = cardZero;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.cardSeven = cardSeven;
  }

  public SettingBinding(RelativeLayout root, LinearLayout adContainer, ImageButton backButton,
        RelativeLayout accountRow, RelativeLayout feedbackRow, LinearLayout signedInLayout,
        RelativeLayout helpRow, ImageView closeButton, RelativeLayout historyRow, ImageView logoImage,
        RelativeLayout languageRow, FrameLayout fragmentContainer, RelativeLayout premiumRow,
        RelativeLayout privacyRow, RelativeLayout rateRow, RelativeLayout shareRow, View signedOutLayout,
        RelativeLayout signOutRow, RelativeLayout termsRow, RelativeLayout userRow, ImageView moreButton) {
    this(root, adContainer, backButton, accountRow, feedbackRow, signedInLayout, helpRow, closeButton,
          historyRow, logoImage, languageRow, fragmentContainer, premiumRow, privacyRow, rateRow, shareRow,
          signedOutLayout, signOutRow, termsRow, userRow, moreButton, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public SettingBinding(ConstraintLayout root, LinearLayout bannerContainer, LinearLayout shareLayout,
        ImageView icon, TextView labelText, ImageButton backButton, TextView countText,
        ImageView favouriteIcon, ImageButton actionButton, TextView titleText, TextView publisherText,
        RecyclerView randomStickersList, ProgressBar progressBar, TextView infoText, ImageButton reportButton,
        ImageButton shareButton, ImageButton moreButton, TemplateView adTemplateTop,
        TemplateView adTemplateBottom, RecyclerView stickerRecycler, TextView viewCountText) {
    this(root, null, backButton, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null, null, null, moreButton, bannerContainer, shareLayout, icon, labelText, countText,
          favouriteIcon, actionButton, titleText, publisherText, randomStickersList, progressBar, infoText,
          reportButton, shareButton, adTemplateTop, adTemplateBottom, stickerRecycler, viewCountText, null,
          null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as fragmentContainer, under the name other screens read. */
  public FrameLayout getLoadingLayout() {
    return fragmentContainer;
  }

  /** The same view as fragmentContainer, under the name other screens read. */
  public FrameLayout getProgressOverlay() {
    return fragmentContainer;
  }

  /** The same view as signedOutLayout, under the name other screens read. */
  public View getSignInButton() {
    return signedOutLayout;
  }

  /** The same view as signedInLayout, under the name other screens read. */
  public LinearLayout getSignOutButton() {
    return signedInLayout;
  }

  /** The same view as infoText, under the name other screens read. */
  public TextView getErrorText() {
    return infoText;
  }

  /** The same view as infoText, under the name other screens read. */
  public TextView getLoadingTextView() {
    return infoText;
  }

  /** The same view as infoText, under the name other screens read. */
  public TextView getProgressText() {
    return infoText;
  }

  /** The same view as stickerRecycler, under the name other screens read. */
  public RecyclerView getStickersList() {
    return stickerRecycler;
  }

  /** The same view as labelText, under the name other screens read. */
  public TextView getStatusText() {
    return labelText;
  }

  /** The same view as countText (the favourite toggle shown once the pack loads), under the name other screens read. */
  public TextView getAddButton() {
    return countText;
  }

  /** The same view as shareLayout, under the name other screens read. */
  public LinearLayout getSendToWhatsApp() {
    return shareLayout;
  }

  /** The same view as favouriteIcon, under the name other screens read. */
  public ImageView getFavouriteButton() {
    return favouriteIcon;
  }

  /** The same view as favouriteIcon, under the name other screens read. */
  public ImageView getLikeIcon() {
    return favouriteIcon;
  }

  /** The view with id details_layout, under the name other screens read. */
  public View getDetailsLayout() {
    return rootView.findViewById(R.id.details_layout);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    int id = 0;
    missing: {
      id = R.id.titleView;
      TextView v_titleView = rootView.findViewById(id);
      if (v_titleView == null) break missing;
      id = R.id.subtitleView;
      TextView v_subtitleView = rootView.findViewById(id);
      if (v_subtitleView == null) break missing;
      id = R.id.animatedLayout;
      LinearLayout v_animatedLayout = rootView.findViewById(id);
      if (v_animatedLayout == null) break missing;
      id = R.id.previewImage;
      ImageView v_previewImage = rootView.findViewById(id);
      if (v_previewImage == null) break missing;
      id = R.id.animatedCard;
      MaterialCardView v_animatedCard = rootView.findViewById(id);
      if (v_animatedCard == null) break missing;
      id = R.id.optionsLayout;
      LinearLayout v_optionsLayout = rootView.findViewById(id);
      if (v_optionsLayout == null) break missing;
      id = R.id.labelAnimated;
      TextView v_labelAnimated = rootView.findViewById(id);
      if (v_labelAnimated == null) break missing;
      id = R.id.labelRegular;
      TextView v_labelRegular = rootView.findViewById(id);
      if (v_labelRegular == null) break missing;
      id = R.id.primaryCard;
      MaterialCardView v_primaryCard = rootView.findViewById(id);
      if (v_primaryCard == null) break missing;
      id = R.id.imageOne;
      ImageView v_imageOne = rootView.findViewById(id);
      if (v_imageOne == null) break missing;
      id = R.id.imageTwo;
      ImageView v_imageTwo = rootView.findViewById(id);
      if (v_imageTwo == null) break missing;
      id = R.id.imageThree;
      ImageView v_imageThree = rootView.findViewById(id);
      if (v_imageThree == null) break missing;
      id = R.id.imageFour;
      ImageView v_imageFour = rootView.findViewById(id);
      if (v_imageFour == null) break missing;
      id = R.id.cardZero;
      MaterialCardView v_cardZero = rootView.findViewById(id);
      if (v_cardZero == null) break missing;
      id = R.id.cardOne;
      MaterialCardView v_cardOne = rootView.findViewById(id);
      if (v_cardOne == null) break missing;
      id = R.id.cardTwo;
      MaterialCardView v_cardTwo = rootView.findViewById(id);
      if (v_cardTwo == null) break missing;
      id = R.id.cardFive;
      MaterialCardView v_cardFive = rootView.findViewById(id);
      if (v_cardFive == null) break missing;
      id = R.id.cardSix;
      MaterialCardView v_cardSix = rootView.findViewById(id);
      if (v_cardSix == null) break missing;
      id = R.id.cardSeven;
      MaterialCardView v_cardSeven = rootView.findViewById(id);
      if (v_cardSeven == null) break missing;
      return new SettingBinding((NestedScrollView) rootView, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, v_titleView,
            v_subtitleView, v_animatedLayout, v_previewImage, v_animatedCard, v_optionsLayout, v_labelAnimated,
            v_labelRegular, v_primaryCard, v_imageOne, v_imageTwo, v_imageThree, v_imageFour, v_cardZero,
            v_cardOne, v_cardTwo, v_cardFive, v_cardSix, v_cardSeven, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
