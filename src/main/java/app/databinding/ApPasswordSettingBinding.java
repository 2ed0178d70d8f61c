/*
 * Binds the ap_password_setting_layout layout, rooted at a ConstraintLayout, to four typed child
 * view fields. inflate builds the view tree and delegates to bind. bind resolves btn_finish,
 * edit_ap_password, enter_ap_password and hide_password by id, in that order, and then either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * The public constructor does no lookup itself and stores whatever views it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ApPasswordSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final EditText editApPassword;

  @NonNull
  public final LinearLayout enterApPassword;

  @NonNull
  public final AppCompatImageView hidePassword;

  public ApPasswordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull EditText editApPassword,
      @NonNull LinearLayout enterApPassword, @NonNull AppCompatImageView hidePassword) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.editApPassword = editApPassword;
    this.enterApPassword = enterApPassword;
    this.hidePassword = hidePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root; a given parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.ap_password_setting_layout, parent, false);
    // parent is @Nullable but must be non-null on this branch, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApPasswordSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_finish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edit_ap_password;
      EditText editApPassword = ViewBindings.findChildViewById(rootView, id);
      if (editApPassword == null) {
        break missingId;
      }

      id = R.id.enter_ap_password;
      LinearLayout enterApPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterApPassword == null) {
        break missingId;
      }

      id = R.id.hide_password;
      AppCompatImageView hidePassword = ViewBindings.findChildViewById(rootView, id);
      if (hidePassword == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's root
      // has another type.
      return new ApPasswordSettingBinding((ConstraintLayout) rootView, btnFinish, editApPassword,
          enterApPassword, hidePassword);
    }
    // Example: a layout lacking only hide_password passes the first three checks and breaks with
    // id set to R.id.hide_password. The exception text then ends in that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
