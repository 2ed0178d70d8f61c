/*
 * Binds the views of the AP setting layout, including a CountDownView and a system Wi-Fi button,
 * to final fields. inflate creates the tree and passes it to bind. bind searches the root's
 * descendants for six ids in declaration order and stops at the first one that is absent.
 * Otherwise it passes every found view, plus the root cast to ConstraintLayout, to the
 * constructor. getRoot returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

public final class ApSettingThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView apSsidTv;

  @NonNull
  public final AppCompatTextView currentLinkApssidTv;

  @NonNull
  public final TextView inConnection;

  @NonNull
  public final CountDownView progressBar;

  @NonNull
  public final Button systemWifiBtn;

  @NonNull
  public final ImageView titleLayoutBg;

  public ApSettingThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView apSsidTv, @NonNull AppCompatTextView currentLinkApssidTv,
      @NonNull TextView inConnection, @NonNull CountDownView progressBar,
      @NonNull Button systemWifiBtn, @NonNull ImageView titleLayoutBg) {
    this.rootView = rootView;
    this.apSsidTv = apSsidTv;
    this.currentLinkApssidTv = currentLinkApssidTv;
    this.inConnection = inConnection;
    this.progressBar = progressBar;
    this.systemWifiBtn = systemWifiBtn;
    this.titleLayoutBg = titleLayoutBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApSettingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its own layout attributes are not resolved
    // against any container, so the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApSettingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ap_setting_three, parent, false);
    // Passing true here with a null parent fails at addView, so callers that attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApSettingThreeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ap_ssid_tv;
      AppCompatTextView apSsidTv = ViewBindings.findChildViewById(rootView, id);
      if (apSsidTv == null) {
        break missingId;
      }

      id = R.id.current_link_apssid_tv;
      AppCompatTextView currentLinkApssidTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLinkApssidTv == null) {
        break missingId;
      }

      id = R.id.in_connection;
      TextView inConnection = ViewBindings.findChildViewById(rootView, id);
      if (inConnection == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.progress_bar;
      // The generic result is cast on assignment, so a view with this id but of another class
      // fails with a cast error instead of taking the break path.
      CountDownView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.system_wifi_btn;
      Button systemWifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemWifiBtn == null) {
        break missingId;
      }

      id = R.id.title_layout_bg;
      ImageView titleLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBg == null) {
        break missingId;
      }

      return new ApSettingThreeBinding((ConstraintLayout) rootView, apSsidTv, currentLinkApssidTv,
          inConnection, progressBar, systemWifiBtn, titleLayoutBg);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // which required view is absent. An id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
