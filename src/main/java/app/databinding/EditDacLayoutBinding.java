/*
 * Binds a ScrollView root holding name entry, DAC and alarm switches, outlet type and use rows,
 * pairing rows, sensor details, an energy text and a delete button. inflate builds the tree, and
 * bind looks up 24 children one by one in a fixed order. bind stops at the first absent id with a
 * NullPointerException that names it. The constructor receives the views only when all are found,
 * so bind never returns a binding with a null field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torrelia.care.viewer.R;

/**
 * 编辑DAC设备界面
 */
public final class EditDacLayoutBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot. bind's cast fixes this type, so the layout's top element
   * must be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * 防区告警开关状态
   */
  @NonNull
  public final TextView alarmStatusTv;

  /**
   * 防区告警开关
   */
  @NonNull
  public final SwitchCompat alarmSwitch;

  /**
   *  报警开关父布局
   */
  @NonNull
  public final RelativeLayout alarmSwitchLayout;

  /**
   * 报警开关文字
   */
  @NonNull
  public final TextView alarmSwitchTv;

  /**
   * 箭头
   */
  @NonNull
  public final ImageView arrow;

  /**
   * 箭头
   */
  @NonNull
  public final ImageView arrowIv;

  /**
   * DAC名字编辑EditText
   */
  @NonNull
  public final EditText dacNameEt;

  /**
   * DAC 开关
   */
  @NonNull
  public final SwitchCompat dacSwitch;

  /**
   * 删除当前DAC按钮
   */
  @NonNull
  public final Button deleteDacBtn;

  /**
   * 防区描述文字
   */
  @NonNull
  public final TextView descTv;

  /**
   * Unlike dacNameEt, this is a TextView, so it shows a name but does not take input by default.
   */
  @NonNull
  public final TextView deviceNameTv;

  /**
   * 耗电量
   */
  @NonNull
  public final TextView electricityTv;

  /**
   * 非Outlet显示布局
   */
  @NonNull
  public final LinearLayout notOutletLl;

  /**
   * Outlet显示布局
   */
  @NonNull
  public final LinearLayout outletLl;

  /**
   * 插座父布局
   */
  @NonNull
  public final RelativeLayout outletTypeRl;

  /**
   * 插座类型文字
   */
  @NonNull
  public final TextView outletTypeTv;

  /**
   * 插座用途文字
   */
  @NonNull
  public final TextView outletUsedTv;

  /**
   * 配对设备描述文字
   */
  @NonNull
  public final TextView pairDescTv;

  /**
   * 配对设备 父布局
   */
  @NonNull
  public final RelativeLayout pairDeviceRl;

  /**
   * Held as an ImageView. bind requires the pair_line view to exist and be an ImageView, or it
   * fails.
   */
  @NonNull
  public final ImageView pairLine;

  /**
   * SensorName
   */
  @NonNull
  public final TextView sensorNameTv;

  /**
   * Sensor开关文字
   */
  @NonNull
  public final TextView sensorSwitchTv;

  /**
   * SensorIV
   */
  @NonNull
  public final ImageView sensorTypeIv;

  /**
   * TextLayout
   */
  @NonNull
  public final LinearLayout textContentLayout;

  /**
   * Takes every child in field order and only assigns them. bind passes only non-null views, but
   * whatever a direct caller passes is stored as given.
   */
  public EditDacLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView alarmStatusTv,
      @NonNull SwitchCompat alarmSwitch, @NonNull RelativeLayout alarmSwitchLayout,
      @NonNull TextView alarmSwitchTv, @NonNull ImageView arrow, @NonNull ImageView arrowIv,
      @NonNull EditText dacNameEt, @NonNull SwitchCompat dacSwitch, @NonNull Button deleteDacBtn,
      @NonNull TextView descTv, @NonNull TextView deviceNameTv, @NonNull TextView electricityTv,
      @NonNull LinearLayout notOutletLl, @NonNull LinearLayout outletLl,
      @NonNull RelativeLayout outletTypeRl, @NonNull TextView outletTypeTv,
      @NonNull TextView outletUsedTv, @NonNull TextView pairDescTv,
      @NonNull RelativeLayout pairDeviceRl, @NonNull ImageView pairLine,
      @NonNull TextView sensorNameTv, @NonNull TextView sensorSwitchTv,
      @NonNull ImageView sensorTypeIv, @NonNull LinearLayout textContentLayout) {
    this.rootView = rootView;
    this.alarmStatusTv = alarmStatusTv;
    this.alarmSwitch = alarmSwitch;
    this.alarmSwitchLayout = alarmSwitchLayout;
    this.alarmSwitchTv = alarmSwitchTv;
    this.arrow = arrow;
    this.arrowIv = arrowIv;
    this.dacNameEt = dacNameEt;
    this.dacSwitch = dacSwitch;
    this.deleteDacBtn = deleteDacBtn;
    this.descTv = descTv;
    this.deviceNameTv = deviceNameTv;
    this.electricityTv = electricityTv;
    this.notOutletLl = notOutletLl;
    this.outletLl = outletLl;
    this.outletTypeRl = outletTypeRl;
    this.outletTypeTv = outletTypeTv;
    this.outletUsedTv = outletUsedTv;
    this.pairDescTv = pairDescTv;
    this.pairDeviceRl = pairDeviceRl;
    this.pairLine = pairLine;
    this.sensorNameTv = sensorNameTv;
    this.sensorSwitchTv = sensorSwitchTv;
    this.sensorTypeIv = sensorTypeIv;
    this.textContentLayout = textContentLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on each call; no method here replaces it.
    return rootView;
  }

  /**
   * Creates an unattached tree. With no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static EditDacLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDacLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens on the next
    // lines and needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_dac_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static EditDacLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Lookups follow field order, from alarm_status_tv to text_content_layout. If several ids
      // are missing, only the first in this order is reported.
      id = R.id.alarm_status_tv;
      TextView alarmStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmStatusTv == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      // Both switches are cast to SwitchCompat. A plain platform Switch with this id would pass
      // the lookup but throw ClassCastException at this cast.
      SwitchCompat alarmSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_switch_layout;
      RelativeLayout alarmSwitchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitchLayout == null) {
        break missingId;
      }

      id = R.id.alarm_switch_tv;
      TextView alarmSwitchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitchTv == null) {
        break missingId;
      }

      id = R.id.arrow;
      // arrow and arrowIv are separate ids, and both must exist.
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.dac_name_et;
      // Cast to EditText, the one editable field here. If dac_name_et were a plain TextView in the
      // layout, this cast would fail.
      EditText dacNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dacNameEt == null) {
        break missingId;
      }

      id = R.id.dac_switch;
      SwitchCompat dacSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (dacSwitch == null) {
        break missingId;
      }

      id = R.id.delete_dac_btn;
      // Subclasses of Button pass this cast; any other view type gives a ClassCastException.
      Button deleteDacBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteDacBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.electricity_tv;
      // electricityTv is a plain TextView; nothing in this binding formats its value.
      TextView electricityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (electricityTv == null) {
        break missingId;
      }

      id = R.id.not_outlet_ll;
      // notOutletLl and outletLl are both looked up unconditionally, so the layout must contain
      // both sections for bind to succeed.
      LinearLayout notOutletLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notOutletLl == null) {
        break missingId;
      }

      id = R.id.outlet_ll;
      LinearLayout outletLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (outletLl == null) {
        break missingId;
      }

      id = R.id.outlet_type_rl;
      // The outlet-type RelativeLayout and its TextView are separate required lookups.
      RelativeLayout outletTypeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (outletTypeRl == null) {
        break missingId;
      }

      id = R.id.outlet_type_tv;
      TextView outletTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (outletTypeTv == null) {
        break missingId;
      }

      id = R.id.outlet_used_tv;
      TextView outletUsedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (outletUsedTv == null) {
        break missingId;
      }

      id = R.id.pair_desc_tv;
      TextView pairDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairDescTv == null) {
        break missingId;
      }

      id = R.id.pair_device_rl;
      // Like the pairing text above and the line below, this RelativeLayout must be present for
      // bind to succeed.
      RelativeLayout pairDeviceRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceRl == null) {
        break missingId;
      }

      id = R.id.pair_line;
      ImageView pairLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pairLine == null) {
        break missingId;
      }

      id = R.id.sensor_name_tv;
      TextView sensorNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sensorNameTv == null) {
        break missingId;
      }

      id = R.id.sensor_switch_tv;
      TextView sensorSwitchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sensorSwitchTv == null) {
        break missingId;
      }

      id = R.id.sensor_type_iv;
      // Cast to ImageView, so a custom image class works here only if it extends ImageView.
      ImageView sensorTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeIv == null) {
        break missingId;
      }

      id = R.id.text_content_layout;
      LinearLayout textContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContentLayout == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The root is cast to ScrollView here, not at
      // entry, so a wrong root type surfaces only after every child is found.
      return new EditDacLayoutBinding((ScrollView) rootView, alarmStatusTv, alarmSwitch,
          alarmSwitchLayout, alarmSwitchTv, arrow, arrowIv, dacNameEt, dacSwitch, deleteDacBtn,
          descTv, deviceNameTv, electricityTv, notOutletLl, outletLl, outletTypeRl, outletTypeTv,
          outletUsedTv, pairDescTv, pairDeviceRl, pairLine, sensorNameTv, sensorSwitchTv,
          sensorTypeIv, textContentLayout);
    }
    // getResourceName turns the failed id into a package:type/name string. An id unknown to these
    // resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
