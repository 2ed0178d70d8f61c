/*
 * Gives typed access to the phone-based password reset layout. Its LinearLayout root holds the
 * password and verify-code fields with their icons, the phone number text, the send-code text and
 * the reset button. inflate builds the tree unattached, optionally adds it to a parent, and calls
 * bind; bind can also be used on its own with an already-inflated root. bind resolves the seven
 * children in a fixed order and fails on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetPwdPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView phoneNumberImg;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final Button resetPwdBtn;

  @NonNull
  public final TextView sendVerifyCode;

  @NonNull
  public final EditText verifyCodeEdit;

  @NonNull
  public final ImageView verifyCodeImg;

  public ResetPwdPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordEdit,
      @NonNull ImageView phoneNumberImg, @NonNull TextView phoneNumberTv,
      @NonNull Button resetPwdBtn, @NonNull TextView sendVerifyCode, @NonNull EditText verifyCodeEdit,
      @NonNull ImageView verifyCodeImg) {
    this.rootView = rootView;
    this.passwordEdit = passwordEdit;
    this.phoneNumberImg = phoneNumberImg;
    this.phoneNumberTv = phoneNumberTv;
    this.resetPwdBtn = resetPwdBtn;
    this.sendVerifyCode = sendVerifyCode;
    this.verifyCodeEdit = verifyCodeEdit;
    this.verifyCodeImg = verifyCodeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPwdPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPwdPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set the root's layout params from it, even though attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.reset_pwd_phone_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPwdPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Because each id is assigned just before its lookup, id names the missing view when the break
    // is taken. For example, a layout without resetpwd_btn gets past the first three lookups and
    // reports resetpwd_btn.
    missingId: {
      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.phone_number_img;
      ImageView phoneNumberImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberImg == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      // The field is resetPwdBtn but the id is resetpwd_btn; the constant here, not the field
      // name, must match the layout.
      id = R.id.resetpwd_btn;
      Button resetPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdBtn == null) {
        break missingId;
      }

      id = R.id.send_verify_code;
      TextView sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      EditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.verify_code_img;
      ImageView verifyCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeImg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type; getRoot's return type is tied to this same cast.
      return new ResetPwdPhoneBinding((LinearLayout) rootView, passwordEdit, phoneNumberImg,
          phoneNumberTv, resetPwdBtn, sendVerifyCode, verifyCodeEdit, verifyCodeImg);
    }
    // getResourceName gives the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
