/*
 * Gives typed access to a dialog layout for entering a username and password, with a title, two
 * edit texts, a divider and OK and cancel text views. Both inflate overloads inflate
 * novif_input_username_passwd_layout and hand the root to bind. bind finds the six children by id
 * in a fixed order and builds the binding only when all are present. Callers read the entered
 * values through usernameEt and passwordEt.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class InputUsernamePasswdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  /**
   * Bound to input_passwd_et, while usernameEt comes from input_username_et.
   */
  @NonNull
  public final AppCompatEditText passwordEt;

  @NonNull
  public final AppCompatEditText usernameEt;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatTextView okBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  public InputUsernamePasswdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatEditText passwordEt,
      @NonNull AppCompatEditText usernameEt, @NonNull View dividerLine,
      @NonNull AppCompatTextView okBtn, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.passwordEt = passwordEt;
    this.usernameEt = usernameEt;
    this.dividerLine = dividerLine;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputUsernamePasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputUsernamePasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the view is added to it only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.novif_input_username_passwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputUsernamePasswdBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of the ids, from cancel_btn to title_tv. A missing view
    // ends the block at once, so later ids are never tried.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.input_passwd_et;
      AppCompatEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.input_username_et;
      AppCompatEditText usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      // findChildViewById searches only the views under this root, so the divider is found by line
      // here even though other layouts use the same id.
      id = R.id.line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new InputUsernamePasswdBinding((ConstraintLayout) rootView, cancelBtn, passwordEt,
          usernameEt, dividerLine, okBtn, titleTv);
    }
    // If both edit texts are present but ok_btn is absent, for instance, the exception names
    // ok_btn even when title_tv is missing too, because title_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
