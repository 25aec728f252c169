/*
 * Holds the avatar detail screen's views as public fields. The inflate methods inflate the layout,
 * attach it by hand when asked, and pass the root to bind. bind looks up each required view by id
 * in a fixed order: close, imgBottomViewPager, imgDelete, report, txtPersonName. It stops at the
 * first one that is absent and throws a NullPointerException naming that view's resource, so a
 * holder is only built when all five views are found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for res/layout/activity_avatar_detail.xml (AvatarDetailActivity).
 */
public final class AvatarDetailBinding {
  private final LinearLayout rootView;
  public final ImageView close;
  public final androidx.viewpager.widget.ViewPager imgBottomViewPager;
  public final ImageView imgDelete;
  public final ImageView report;
  public final TextView txtPersonName;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private AvatarDetailBinding(LinearLayout rootView, ImageView close,
        androidx.viewpager.widget.ViewPager imgBottomViewPager, ImageView imgDelete, ImageView report,
        TextView txtPersonName, Void allFields) {
    this.rootView = rootView;
    this.close = close;
    this.imgBottomViewPager = imgBottomViewPager;
    this.imgDelete = imgDelete;
    this.report = report;
    this.txtPersonName = txtPersonName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the layout's own root is
    // returned rather than the parent, and the next line adds it by hand. If attachToParent is
    // true but parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_avatar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the block names the view
    // that failed. For example, if only imgDelete is absent, close and imgBottomViewPager are
    // found, id is then R.id.imgDelete, and the message names imgDelete.
    int id = 0;
    missing: {
      id = R.id.close;
      ImageView v_close = rootView.findViewById(id);
      if (v_close == null) break missing;
      id = R.id.imgBottomViewPager;
      androidx.viewpager.widget.ViewPager v_imgBottomViewPager = rootView.findViewById(id);
      if (v_imgBottomViewPager == null) break missing;
      id = R.id.imgDelete;
      ImageView v_imgDelete = rootView.findViewById(id);
      if (v_imgDelete == null) break missing;
      id = R.id.report;
      ImageView v_report = rootView.findViewById(id);
      if (v_report == null) break missing;
      id = R.id.txtPersonName;
      TextView v_txtPersonName = rootView.findViewById(id);
      if (v_txtPersonName == null) break missing;
      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new AvatarDetailBinding((LinearLayout) rootView, v_close, v_imgBottomViewPager, v_imgDelete,
            v_report, v_txtPersonName, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
