package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zennevik.minovan.R;

/**
 * Hand-written view binding for the sign-in screens.
 * Login (inflateLogin): first = the root ConstraintLayout, second = the "Sign in with Google" row,
 * third = the skip button. ForgotActivity fills the fields itself: first = back-to-login text,
 * second = e-mail field, third = send button, fourth = the snackbar container.
 */
public final class AuthBinding {
  private View rootView;
  public View first;
  public View second;
  public View third;
  public View fourth;

  /** Empty holder: the caller fills the fields itself. */
  public AuthBinding() {
  }

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private AuthBinding(View rootView, View first, View second, View third, View fourth, Void allFields) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same view as second, under the name other screens read. */
  public View getEmailField() {
    return second;
  }

  @NonNull
  public static AuthBinding inflateLogin(@NonNull LayoutInflater inflater) {
    return inflateLogin(inflater, null, false);
  }

  @NonNull
  public static AuthBinding inflateLogin(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
        boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    int id = 0;
    missing: {
      id = R.id.google_sign_in;
      RelativeLayout v_google_sign_in = rootView.findViewById(id);
      if (v_google_sign_in == null) break missing;
      id = R.id.btn_skip;
      ImageButton v_btn_skip = rootView.findViewById(id);
      if (v_btn_skip == null) break missing;
      return new AuthBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, v_google_sign_in,
            v_btn_skip, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
