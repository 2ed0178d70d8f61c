package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.TitleLayoutBinding2;
import com.torrelia.care.viewer.R;

/**
 * View binding for new_qr_add_connect_wifi. titleLayout is a nested binding for an included
 * layout, not a plain view.
 */
public final class NewQrAddConnectWifiBinding implements w1.a_2 {

  @b.n0_2
  public final ConstraintLayout root;
  @b.n0_2
  public final View bottomLayout;
  @b.n0_2
  public final View cardPut;
  @b.n0_2
  public final TextView changeWifiTv;
  @b.n0_2
  public final View line2;
  @b.n0_2
  public final Button nextBtn;
  @b.n0_2
  public final TextView notConnect5gNetwork;
  @b.n0_2
  public final ImageButton pwdImgBtn;
  @b.n0_2
  public final TitleLayoutBinding2 titleLayout;
  @b.n0_2
  public final View wifiNameLayout;
  @b.n0_2
  public final View wifiPasswordLayout;
  @b.n0_2
  public final EditText wifiPwdEt;
  @b.n0_2
  public final TextView wifiRequirementTv;
  @b.n0_2
  public final ImageView wifiSelectImg;
  @b.n0_2
  public final TextView wifiSsidTv;

  public NewQrAddConnectWifiBinding(@b.n0_2 ConstraintLayout root,
                                    @b.n0_2 View bottomLayout, @b.n0_2 View cardPut, @b.n0_2 TextView changeWifiTv,
                                    @b.n0_2 View line2, @b.n0_2 Button nextBtn,
                                    @b.n0_2 TextView notConnect5gNetwork, @b.n0_2 ImageButton pwdImgBtn,
                                    @b.n0_2 TitleLayoutBinding2 titleLayout, @b.n0_2 View wifiNameLayout,
                                    @b.n0_2 View wifiPasswordLayout, @b.n0_2 EditText wifiPwdEt,
                                    @b.n0_2 TextView wifiRequirementTv, @b.n0_2 ImageView wifiSelectImg,
                                    @b.n0_2 TextView wifiSsidTv) {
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
  @b.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static NewQrAddConnectWifiBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static NewQrAddConnectWifiBinding inflate(@b.n0_2 LayoutInflater inflater,
                                                   @b.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() gets the layout root. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.new_qr_add_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static NewQrAddConnectWifiBinding bind(@b.n0_2 View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that was not
    // found. The order of the checks decides which missing view gets reported.
    missingId:
    {
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      id = R.id.bottom_layout;
      View bottomLayout = w1.b_2.a(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_put;
      View cardPut = w1.b_2.a(rootView, id);
      if (cardPut == null) {
        break missingId;
      }

      id = R.id.change_wifi_tv;
      TextView changeWifiTv = (TextView) w1.b_2.a(rootView, id);
      if (changeWifiTv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line2;
      View line2 = w1.b_2.a(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = (Button) w1.b_2.a(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.not_connect_5g_network;
      TextView notConnect5gNetwork = (TextView) w1.b_2.a(rootView, id);
      if (notConnect5gNetwork == null) {
        break missingId;
      }

      id = R.id.pwd_imgBtn;
      ImageButton pwdImgBtn = (ImageButton) w1.b_2.a(rootView, id);
      if (pwdImgBtn == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.title_layout;
      // Checked for null before being passed to TitleLayoutBinding2.bind. The resulting binding is
      // stored in place of the raw view.
      View titleLayout = w1.b_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding2 binding_titleLayout = TitleLayoutBinding2.bind(titleLayout);

      id = R.id.wifi_name_layout;
      View wifiNameLayout = w1.b_2.a(rootView, id);
      if (wifiNameLayout == null) {
        break missingId;
      }

      id = R.id.wifi_password_layout;
      View wifiPasswordLayout = w1.b_2.a(rootView, id);
      if (wifiPasswordLayout == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_et;
      EditText wifiPwdEt = (EditText) w1.b_2.a(rootView, id);
      if (wifiPwdEt == null) {
        break missingId;
      }

      id = R.id.wifi_requirement_tv;
      TextView wifiRequirementTv = (TextView) w1.b_2.a(rootView, id);
      if (wifiRequirementTv == null) {
        break missingId;
      }

      id = R.id.wifi_select_img;
      ImageView wifiSelectImg = (ImageView) w1.b_2.a(rootView, id);
      if (wifiSelectImg == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_tv;
      TextView wifiSsidTv = (TextView) w1.b_2.a(rootView, id);
      if (wifiSsidTv == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. The root cast requires a
      // ConstraintLayout.
      return new NewQrAddConnectWifiBinding((ConstraintLayout) rootView, bottomLayout, cardPut,
              changeWifiTv, line2, nextBtn, notConnect5gNetwork, pwdImgBtn, binding_titleLayout,
              wifiNameLayout, wifiPasswordLayout, wifiPwdEt, wifiRequirementTv, wifiSelectImg,
              wifiSsidTv);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
