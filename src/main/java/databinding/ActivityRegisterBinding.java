/*
 * Binds the registration screen's layout. inflate inflates it with no parent and passes the root
 * to bind, which finds the back button, the name, email and password fields, the register button
 * and the login text by id, in that order. Every view must be present: the first missing one stops
 * the lookup and raises an exception naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zennevik.minovan.R;

/** Hand-written view binding for res/layout/activity_register.xml (RegisterActivity). */
public final class ActivityRegisterBinding {
  private final LinearLayout rootView;
  public final ImageButton backButton;
  public final EditText nameInput;
  public final EditText emailInput;
  public final EditText passwordInput;
  public final Button registerButton;
  public final TextView loginText;

  private ActivityRegisterBinding(LinearLayout rootView, ImageButton backButton, EditText nameInput,
        EditText emailInput, EditText passwordInput, Button registerButton, TextView loginText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.registerButton = registerButton;
    this.loginText = loginText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the returned view is the layout's root, which bind then
    // casts to LinearLayout.
    return bind(inflater.inflate(R.layout.activity_register, null, false));
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each step stores the id before its lookup, so break missing leaves id pointing at the view
    // that was not found. For example, with no email field, id is R.id.register_email.
    missing: {
      id = R.id.register_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) break missing;
      id = R.id.register_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) break missing;
      id = R.id.register_email;
      EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) break missing;
      id = R.id.register_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) break missing;
      id = R.id.register_button;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) break missing;
      id = R.id.register_login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) break missing;
      return new ActivityRegisterBinding((LinearLayout) rootView, backButton, nameInput, emailInput,
            passwordInput, registerButton, loginText);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
