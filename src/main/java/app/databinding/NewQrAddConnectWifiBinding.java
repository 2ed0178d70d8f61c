/*
 * Binds a Wi-Fi connection layout. inflate builds the view tree, and bind resolves fourteen
 * required children in a fixed order, wrapping the title section in its own TitleLayout2Binding.
 * Lookups stop at the first missing view, whose resource name goes into a NullPointerException, so
 * bind never returns a partly built holder. Several fields are typed as plain View and accept any
 * widget type; the rest are cast to an exact widget class and throw ClassCastException on a
 * mismatch.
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

import app.databinding2.TitleLayout2Binding;
import com.torrelia.care.viewer.R;

public final class NewQrAddConnectWifiBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final View bottomLayout;
  @NonNull
  public final View cardPut;
  @NonNull
  public final TextView changeWifiTv;
  @NonNull
  public final View line2;
  @NonNull
  public final Button nextBtn;
  @NonNull
  public final TextView notConnect5gNetwork;
  @NonNull
  public final ImageButton pwdImgBtn;
  /**
   * Holds the nested binding for the included title section rather than the raw included view.
   */
  @NonNull
  public final TitleLayout2Binding titleLayout;
  @NonNull
  public final View wifiNameLayout;
  @NonNull
  public final View wifiPasswordLayout;
  @NonNull
  public final EditText wifiPwdEt;
  @NonNull
  public final TextView wifiRequirementTv;
  @NonNull
  public final ImageView wifiSelectImg;
  @NonNull
  public final TextView wifiSsidTv;

  /**
   * Takes every view already resolved and does no lookup or null check here, so callers other than
   * bind must supply non-null views themselves.
   */
  public NewQrAddConnectWifiBinding(@NonNull ConstraintLayout root,
                                    @NonNull View bottomLayout, @NonNull View cardPut, @NonNull TextView changeWifiTv,
                                    @NonNull View line2, @NonNull Button nextBtn,
                                    @NonNull TextView notConnect5gNetwork, @NonNull ImageButton pwdImgBtn,
                                    @NonNull TitleLayout2Binding titleLayout, @NonNull View wifiNameLayout,
                                    @NonNull View wifiPasswordLayout, @NonNull EditText wifiPwdEt,
                                    @NonNull TextView wifiRequirementTv, @NonNull ImageView wifiSelectImg,
                                    @NonNull TextView wifiSsidTv) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.cardPut = cardPut;
    this.changeWifiTv = changeWifiTv;
    this.line2 = line2;
    this.nextBtn = nextBtn;
    this.notConnect5gNetwork = notConnect5gNetwork;
    this.pwdImgBtn = pwdImgBtn;
    this.titleLayout = titleLayout;
    this.wifiNameLayout = wifiNameLayout;
    this.wifiPasswordLayout = wifiPasswordLayout;
    this.wifiPwdEt = wifiPwdEt;
    this.wifiRequirementTv = wifiRequirementTv;
    this.wifiSelectImg = wifiSelectImg;
    this.wifiSsidTv = wifiSsidTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewQrAddConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewQrAddConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment happens only through addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_qr_add_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewQrAddConnectWifiBinding bind(@NonNull View rootView) {
    int id;
    // The search order below decides which id is reported when several views are missing: with
    // both next_btn and wifi_ssid_tv absent, the break happens at next_btn and its name is
    // reported.
    missingId:
    {
      id = R.id.bottom_layout;
      // Kept as plain View with no cast, so any widget carrying this id is accepted.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_put;
      View cardPut = ViewBindings.findChildViewById(rootView, id);
      if (cardPut == null) {
        break missingId;
      }

      id = R.id.change_wifi_tv;
      TextView changeWifiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeWifiTv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.not_connect_5g_network;
      TextView notConnect5gNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notConnect5gNetwork == null) {
        break missingId;
      }

      id = R.id.pwd_imgBtn;
      ImageButton pwdImgBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pwdImgBtn == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.title_layout;
      // Checked for null before being passed to TitleLayout2Binding.bind. The resulting binding is
      // stored in place of the raw view.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is created before the remaining lookups, so it is built even if a later
      // view turns out to be missing.
      TitleLayout2Binding binding_titleLayout = TitleLayout2Binding.bind(titleLayout);

      id = R.id.wifi_name_layout;
      View wifiNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameLayout == null) {
        break missingId;
      }

      id = R.id.wifi_password_layout;
      View wifiPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordLayout == null) {
        break missingId;
      }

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

      id = R.id.wifi_select_img;
      ImageView wifiSelectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wifiSelectImg == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_tv;
      TextView wifiSsidTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiSsidTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here at the end, so a wrong root type is noticed
      // only after every child was found.
      return new NewQrAddConnectWifiBinding((ConstraintLayout) rootView, bottomLayout, cardPut,
              changeWifiTv, line2, nextBtn, notConnect5gNetwork, pwdImgBtn, binding_titleLayout,
              wifiNameLayout, wifiPasswordLayout, wifiPwdEt, wifiRequirementTv, wifiSelectImg,
              wifiSsidTv);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
