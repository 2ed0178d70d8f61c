/*
 * Holds typed references to the views of the connection_device_status_activity layout, which are
 * text, image, button, layout and plain-View children under a ConstraintLayout root. inflate
 * builds the tree and hands it to bind. bind walks the ids in field order, stops at the first
 * absent child and throws with its resource name, or else returns a fully populated binding. The
 * title area is resolved in two steps: the view is found here and then passed to
 * TitleLayout2Binding.bind, so its own contents are that class's concern.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding2.TitleLayout2Binding;
import com.torrelia.care.viewer.R;

/**
 * Binding for connection_device_status_activity with twenty required children. titleLayout is
 * exposed as a nested TitleLayout2Binding, not as a raw view.
 */
public final class ConnectionDeviceStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addDeviceFaildPropmt;

  @NonNull
  public final RelativeLayout animatorLayout;

  /**
   * Declared as plain View, so whatever widget carries bottom_layout satisfies the lookup without
   * a type check.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final RelativeLayout cameraConnectingLayout;

  @NonNull
  public final TextView cameraConnectingTv;

  @NonNull
  public final ImageView cloudImg;

  @NonNull
  public final TextView connectPrompt;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final ImageView deviceConnectWifi;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final ImageView gprsCloudImg;

  @NonNull
  public final RelativeLayout gprsDeviceAnimatorLayout;

  @NonNull
  public final ImageView gprsDeviceImg;

  @NonNull
  public final ImageView gprsWifiToCloud;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView selectOtherTv;

  @NonNull
  public final ImageView sountdwnImg;

  /**
   * Stores the nested binding built from the title_layout view, not the view itself.
   */
  @NonNull
  public final TitleLayout2Binding titleLayout;

  @NonNull
  public final ImageView wifiImg;

  @NonNull
  public final ImageView wifiToCloud;

  /**
   * bind passes its twenty-one arguments by position, so reordering these parameters without
   * changing the call in bind would silently swap views of the same type, such as the many
   * ImageView slots, with no compile error.
   */
  public ConnectionDeviceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDeviceFaildPropmt, @NonNull RelativeLayout animatorLayout,
      @NonNull View bottomLayout, @NonNull RelativeLayout cameraConnectingLayout,
      @NonNull TextView cameraConnectingTv, @NonNull ImageView cloudImg,
      @NonNull TextView connectPrompt, @NonNull TextView countdown,
      @NonNull ImageView deviceConnectWifi, @NonNull ImageView deviceImg,
      @NonNull ImageView gprsCloudImg, @NonNull RelativeLayout gprsDeviceAnimatorLayout,
      @NonNull ImageView gprsDeviceImg, @NonNull ImageView gprsWifiToCloud, @NonNull Button retryBtn,
      @NonNull TextView selectOtherTv, @NonNull ImageView sountdwnImg,
      @NonNull TitleLayout2Binding titleLayout, @NonNull ImageView wifiImg,
      @NonNull ImageView wifiToCloud) {
    this.rootView = rootView;
    this.addDeviceFaildPropmt = addDeviceFaildPropmt;
    this.animatorLayout = animatorLayout;
    this.bottomLayout = bottomLayout;
    this.cameraConnectingLayout = cameraConnectingLayout;
    this.cameraConnectingTv = cameraConnectingTv;
    this.cloudImg = cloudImg;
    this.connectPrompt = connectPrompt;
    this.countdown = countdown;
    this.deviceConnectWifi = deviceConnectWifi;
    this.deviceImg = deviceImg;
    this.gprsCloudImg = gprsCloudImg;
    this.gprsDeviceAnimatorLayout = gprsDeviceAnimatorLayout;
    this.gprsDeviceImg = gprsDeviceImg;
    this.gprsWifiToCloud = gprsWifiToCloud;
    this.retryBtn = retryBtn;
    this.selectOtherTv = selectOtherTv;
    this.sountdwnImg = sountdwnImg;
    this.titleLayout = titleLayout;
    this.wifiImg = wifiImg;
    this.wifiToCloud = wifiToCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params to the inflated root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.connection_device_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionDeviceStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the fields; the first null breaks out with
      // id naming that child, so with both cloud_img and wifi_img missing the message names
      // cloud_img.
      id = R.id.add_device_faild_propmt;
      TextView addDeviceFaildPropmt = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceFaildPropmt == null) {
        break missingId;
      }

      id = R.id.animator_layout;
      RelativeLayout animatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatorLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_connecting_layout;
      RelativeLayout cameraConnectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraConnectingLayout == null) {
        break missingId;
      }

      id = R.id.camera_connecting_tv;
      TextView cameraConnectingTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraConnectingTv == null) {
        break missingId;
      }

      id = R.id.cloud_img;
      ImageView cloudImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudImg == null) {
        break missingId;
      }

      id = R.id.connect_prompt;
      TextView connectPrompt = ViewBindings.findChildViewById(rootView, id);
      if (connectPrompt == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.device_connect_wifi;
      ImageView deviceConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectWifi == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.gprs_cloud_img;
      ImageView gprsCloudImg = ViewBindings.findChildViewById(rootView, id);
      if (gprsCloudImg == null) {
        break missingId;
      }

      id = R.id.gprs_device_animator_layout;
      RelativeLayout gprsDeviceAnimatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (gprsDeviceAnimatorLayout == null) {
        break missingId;
      }

      id = R.id.gprs_device_img;
      ImageView gprsDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (gprsDeviceImg == null) {
        break missingId;
      }

      id = R.id.gprs_wifi_to_cloud;
      ImageView gprsWifiToCloud = ViewBindings.findChildViewById(rootView, id);
      if (gprsWifiToCloud == null) {
        break missingId;
      }

      // This id is taken from a different package's R class; the lookup only compares its int
      // value.
      id = com.yalantis.ucrop.R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.select_other_tv;
      TextView selectOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (selectOtherTv == null) {
        break missingId;
      }

      id = R.id.sountdwn_img;
      ImageView sountdwnImg = ViewBindings.findChildViewById(rootView, id);
      if (sountdwnImg == null) {
        break missingId;
      }

      // Also read from another package's R class. The view is found as a plain View here because
      // its typed contents are bound separately below.
      id = com.torrelia.pay.R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only once title_layout is found; anything thrown inside TitleLayout2Binding.bind is
      // not caught here and leaves this method before wifi_img and wifi_to_cloud are checked.
      TitleLayout2Binding binding_titleLayout = TitleLayout2Binding.bind(titleLayout);

      id = R.id.wifi_img;
      ImageView wifiImg = ViewBindings.findChildViewById(rootView, id);
      if (wifiImg == null) {
        break missingId;
      }

      id = R.id.wifi_to_cloud;
      ImageView wifiToCloud = ViewBindings.findChildViewById(rootView, id);
      if (wifiToCloud == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after every child and the nested binding succeeded;
      // a differently typed root throws ClassCastException instead of the missing-view error.
      return new ConnectionDeviceStatusBinding((ConstraintLayout) rootView, addDeviceFaildPropmt,
          animatorLayout, bottomLayout, cameraConnectingLayout, cameraConnectingTv, cloudImg,
          connectPrompt, countdown, deviceConnectWifi, deviceImg, gprsCloudImg,
          gprsDeviceAnimatorLayout, gprsDeviceImg, gprsWifiToCloud, retryBtn, selectOtherTv,
          sountdwnImg, binding_titleLayout, wifiImg, wifiToCloud);
    }
    // id holds the child that ended the block; getResourceName yields a package:type/entry name
    // for the message and itself throws Resources.NotFoundException if the int matches no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
