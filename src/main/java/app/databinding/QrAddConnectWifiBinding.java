/*
 * Binds the qr_add_connect_wifi layout: a Wi-Fi setup screen with an SSID label, a password field
 * and its image button, a change-Wi-Fi link, a requirements note, a next button, three images, a
 * text view and two plain views. inflate builds the tree and hands it to bind. bind resolves
 * twelve children in a fixed order and constructs the binding only when all of them are present.
 * On the first missing child it stops and throws a NullPointerException naming that id. The fields
 * are final, so a binding is tied for life to the tree it was built from.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;


public final class QrAddConnectWifiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView changeWifiTv;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageButton pwdImgBtn;

  @NonNull
  public final TextView textView22;

  /**
   * Untyped, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View view;

  /**
   * Also untyped, and it fails bind only when absent, never because of its class.
   */
  @NonNull
  public final View view6;

  @NonNull
  public final EditText wifiPwdEt;

  @NonNull
  public final TextView wifiRequirementTv;

  @NonNull
  public final TextView wifiSsidTv;

  public QrAddConnectWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeWifiTv, @NonNull ImageView imageView15,
      @NonNull ImageView imageView18, @NonNull ImageView imageView19, @NonNull Button nextBtn,
      @NonNull ImageButton pwdImgBtn, @NonNull TextView textView22, @NonNull View view,
      @NonNull View view6, @NonNull EditText wifiPwdEt, @NonNull TextView wifiRequirementTv,
      @NonNull TextView wifiSsidTv) {
    this.rootView = rootView;
    this.changeWifiTv = changeWifiTv;
    this.imageView15 = imageView15;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.nextBtn = nextBtn;
    this.pwdImgBtn = pwdImgBtn;
    this.textView22 = textView22;
    this.view = view;
    this.view6 = view6;
    this.wifiPwdEt = wifiPwdEt;
    this.wifiRequirementTv = wifiRequirementTv;
    this.wifiSsidTv = wifiSsidTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrAddConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrAddConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the parent can supply layout params.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.qr_add_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrAddConnectWifiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss: if both change_wifi_tv and next_btn are absent, the
      // exception names change_wifi_tv only.
      id = R.id.change_wifi_tv;
      TextView changeWifiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeWifiTv == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Requires an ImageButton. A plain ImageView under this id would throw ClassCastException,
      // not the missing-view exception.
      id = R.id.pwd_imgBtn;
      ImageButton pwdImgBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pwdImgBtn == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // view and view6 stay untyped Views. Their ids come from com.hm.base.R and com.torrelia.pay.R
      // rather than com.torrelia.care.viewer.R.
      id = com.hm.base.R.id.view;
      // No cast is applied, so this step fails only when no child carries the id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Must be an EditText. A plain TextView with this id throws ClassCastException here.
      id = R.id.wifi_pwd_et;
      EditText wifiPwdEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdEt == null) {
        break missingId;
      }

      id = R.id.wifi_requirement_tv;
      TextView wifiRequirementTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiRequirementTv == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_tv;
      TextView wifiSsidTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiSsidTv == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new QrAddConnectWifiBinding((ConstraintLayout) rootView, changeWifiTv, imageView15,
          imageView18, imageView19, nextBtn, pwdImgBtn, textView22, view, view6, wifiPwdEt,
          wifiRequirementTv, wifiSsidTv);
    }
    // id still holds the id that returned null. Its full package:type/entry name is placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
