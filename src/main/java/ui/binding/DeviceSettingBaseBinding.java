/*
 * Holds the views of a screen that shows a device's id, model, firmware and SDK versions and name,
 * with an update button and a cloud card, plus the Context the screen hands in. A subclass finds
 * the views and passes them to the protected constructor, which stores each once. setContext is
 * left to the subclass, and getContext returns mContext, which is null until a value is stored
 * there.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;

/** Base of DeviceInfoSettingBinding: the views it binds and the variables its screen hands in. */
public abstract class DeviceSettingBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkedUpdateArrow;

  @NonNull
  public final AppCompatImageView deviceEditInfo;

  @NonNull
  public final AppCompatTextView deviceIdTv;

  @NonNull
  public final RelativeLayout deviceInfoLayout;

  @NonNull
  public final AppCompatTextView deviceModelTv;

  @NonNull
  public final AppCompatTextView firmwareVersionTv;

  @NonNull
  public final AppCompatImageView icCopyIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView llllll;

  /**
   * This is the DeviceSettingCloudCardView type whose onClick DeviceCloudCardViewBinding wires to
   * the card's buttons.
   */
  @NonNull
  public final DeviceSettingCloudCardView nvrSubCloudView;

  @NonNull
  public final AppCompatTextView sdkVersionTv;

  @NonNull
  public final RelativeLayout settingCameraClayout;

  @NonNull
  public final AppCompatImageView settingCameraTypeIv;

  @NonNull
  public final AppCompatTextView settingDeviceName;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final View updateDeviceView;

  /**
   * Read by getContext. This class never assigns it, so only the subclass's setContext can give it
   * a value.
   */
  @Nullable
  protected Context mContext;

  /**
   * Arguments come in declaration order and are stored with no checks. Many share
   * AppCompatTextView or AppCompatImageView, so a swapped pair compiles but binds the wrong views.
   */
  protected DeviceSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkedUpdateArrow,
      AppCompatImageView deviceEditInfo,
      AppCompatTextView deviceIdTv,
      RelativeLayout deviceInfoLayout,
      AppCompatTextView deviceModelTv,
      AppCompatTextView firmwareVersionTv,
      AppCompatImageView icCopyIcon,
      View line1,
      AppCompatTextView llllll,
      DeviceSettingCloudCardView nvrSubCloudView,
      AppCompatTextView sdkVersionTv,
      RelativeLayout settingCameraClayout,
      AppCompatImageView settingCameraTypeIv,
      AppCompatTextView settingDeviceName,
      Button updateBtn,
      View updateDeviceView) {
    // The parent constructor runs first, with the subclass's count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedUpdateArrow = checkedUpdateArrow;
    this.deviceEditInfo = deviceEditInfo;
    this.deviceIdTv = deviceIdTv;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceModelTv = deviceModelTv;
    this.firmwareVersionTv = firmwareVersionTv;
    this.icCopyIcon = icCopyIcon;
    this.line1 = line1;
    this.llllll = llllll;
    this.nvrSubCloudView = nvrSubCloudView;
    this.sdkVersionTv = sdkVersionTv;
    this.settingCameraClayout = settingCameraClayout;
    this.settingCameraTypeIv = settingCameraTypeIv;
    this.settingDeviceName = settingDeviceName;
    this.updateBtn = updateBtn;
    this.updateDeviceView = updateDeviceView;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

}

