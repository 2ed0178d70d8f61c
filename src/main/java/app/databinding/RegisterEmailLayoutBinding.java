package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrelia.care.viewer.R;

/**
 * View binding for register_email_layout. The root is a LinearLayout, and all three child views
 * are required.
 */
public final class RegisterEmailLayoutBinding implements w1.a_2 {

  @b.n0_2
  public final LinearLayout root;
  @b.n0_2
  public final EditText emailEdit;
  @b.n0_2
  public final EditText passwordEdit;
  @b.n0_2
  public final Button registerBtn;

  public RegisterEmailLayoutBinding(@b.n0_2 LinearLayout root, @b.n0_2 EditText emailEdit,
                                    @b.n0_2 EditText passwordEdit, @b.n0_2 Button registerBtn) {
    this.root = root;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.registerBtn = registerBtn;
  }

  @Override
  @b.n0_2
  public LinearLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static RegisterEmailLayoutBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static RegisterEmailLayoutBinding inflate(@b.n0_2 LayoutInflater inflater, @b.p0_2 ViewGroup parent,
                                                   boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind() always sees the inflated
    // root.
    View root = inflater.inflate(R.layout.register_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static RegisterEmailLayoutBinding bind(@b.n0_2 View rootView) {
    int id;
    // Checks run in the order email, password, button. The first one that is null is named in the
    // exception.
    missingId:
    {
      id = R.id.email_edit;
      EditText emailEdit = (EditText) w1.b_2.a(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = (EditText) w1.b_2.a(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = (Button) w1.b_2.a(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new RegisterEmailLayoutBinding((LinearLayout) rootView, emailEdit, passwordEdit,
              registerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
