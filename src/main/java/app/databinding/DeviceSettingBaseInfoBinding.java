/*
 * Maps the device_setting_base_info layout, a RelativeLayout root, to eleven typed fields: image,
 * text, layout and button children plus one plain View. Both inflate overloads produce the tree
 * and delegate to bind. bind fetches each child by id and constructs the binding only if all ten
 * are present, and otherwise throws with the missing child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DeviceSettingBaseInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView deviceDskTv;

  @NonNull
  public final RelativeLayout deviceEditInfo;

  @NonNull
  public final ImageView deviceIconIv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceVersionTv;

  @NonNull
  public final LinearLayout iconLayout;

  /**
   * Typed as View, so the lookup accepts whatever widget carries this id and can only fail when
   * the id is absent.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button updateBtn;

  /**
   * bind fills these parameters by position; four TextViews sit among them, so a reorder that is
   * not mirrored in bind would swap texts such as the id and name fields without any compile
   * error.
   */
  public DeviceSettingBaseInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView deviceDskTv,
      @NonNull RelativeLayout deviceEditInfo, @NonNull ImageView deviceIconIv,
      @NonNull TextView deviceIdTv, @NonNull TextView deviceNameTv,
      @NonNull TextView deviceVersionTv, @NonNull LinearLayout iconLayout, @NonNull View line,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.deviceDskTv = deviceDskTv;
    this.deviceEditInfo = deviceEditInfo;
    this.deviceIconIv = deviceIconIv;
    this.deviceIdTv = deviceIdTv;
    this.deviceNameTv = deviceNameTv;
    this.deviceVersionTv = deviceVersionTv;
    this.iconLayout = iconLayout;
    this.line = line;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; it must be non-null if
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.device_setting_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingBaseInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Checked in field order, so the first missing id wins: a tree lacking device_id_tv and
      // update_btn reports device_id_tv. A child of the wrong widget class throws
      // ClassCastException on assignment rather than reaching the break.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.device_dsk_tv;
      TextView deviceDskTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceDskTv == null) {
        break missingId;
      }

      id = R.id.device_edit_info;
      RelativeLayout deviceEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditInfo == null) {
        break missingId;
      }

      id = R.id.device_icon_iv;
      ImageView deviceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconIv == null) {
        break missingId;
      }

      id = R.id.device_id_tv;
      TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_version_tv;
      TextView deviceVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionTv == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The line id comes from another package's R class; only its int value matters to the
      // lookup.
      id = com.hm.base.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all ten lookups pass, so a missing child is
      // reported before a wrong root type.
      return new DeviceSettingBaseInfoBinding((RelativeLayout) rootView, arrow, deviceDskTv,
          deviceEditInfo, deviceIconIv, deviceIdTv, deviceNameTv, deviceVersionTv, iconLayout, line,
          updateBtn);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
