/*
 * Binds an email registration form. inflate creates the tree from the layout resource, and bind
 * resolves the email field, password field and register button, in that order, under a
 * LinearLayout root. The first view not found stops the search, and its resource name is put into
 * a NullPointerException. The returned object keeps each view in a final field for callers.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrelia.care.viewer.R;

public final class RegisterEmailLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout root;
  @NonNull
  public final EditText emailEdit;
  @NonNull
  public final EditText passwordEdit;
  @NonNull
  public final Button registerBtn;

  public RegisterEmailLayoutBinding(@NonNull LinearLayout root, @NonNull EditText emailEdit,
                                    @NonNull EditText passwordEdit, @NonNull Button registerBtn) {
    this.root = root;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterEmailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // Attachment is left to the check below, so with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.register_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterEmailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, which is what the error path reads after a
    // break.
    missingId:
    {
      id = R.id.email_edit;
      EditText emailEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RegisterEmailLayoutBinding((LinearLayout) rootView, emailEdit, passwordEdit,
              registerBtn);
    }
    // The message names the resource, which is more useful than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
