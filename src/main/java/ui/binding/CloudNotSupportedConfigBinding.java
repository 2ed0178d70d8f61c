/*
 * Holds typed references to the views of the activity_cloud_not_supported_config layout and one
 * bindable AddedDeviceConfigActivity, for a subclass that implements the setter and the actual
 * bindings. Instances come from the static inflate and bind methods. These fill in
 * DataBindingUtil's default component when none is given, and let ViewDataBinding inflate the
 * layout or find the binding for an existing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;

public abstract class CloudNotSupportedConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView deviceNameText;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final UnderlineTextView underlineText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RelativeLayout switchRow;

  @Bindable
  public AddedDeviceConfigActivity mAddedDeviceConfigActivity;

  /**
   * Arguments follow this parameter order, not the field order. Most parameters are
   * AppCompatTextView or View, so a swap still compiles but wires the wrong view to a field.
   */
  public CloudNotSupportedConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, RelativeLayout headerLayout, AppCompatTextView detailText,
      UnderlineTextView underlineText, View dividerFour, AppCompatTextView deviceNameText,
      View dividerOne, View dividerThree, View dividerTwo, AppCompatTextView hintText,
      RelativeLayout switchRow, SwitchCompat enableSwitch, RadioButton radioButton,
      AppCompatTextView statusText, AppCompatTextView subtitleText, AppCompatTextView labelFour,
      AppCompatTextView labelOne, AppCompatImageView iconImage, AppCompatButton primaryButton,
      AppCompatTextView labelThree, LinearLayoutCompat contentLayout, AppCompatTextView labelTwo,
      AppCompatTextView valueText, AppCompatButton secondaryButton) {
    // The component, root and local field count pass straight to ViewDataBinding before any view
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.headerLayout = headerLayout;
    this.detailText = detailText;
    this.underlineText = underlineText;
    this.dividerFour = dividerFour;
    this.deviceNameText = deviceNameText;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.hintText = hintText;
    this.switchRow = switchRow;
    this.enableSwitch = enableSwitch;
    this.radioButton = radioButton;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.labelThree = labelThree;
    this.contentLayout = contentLayout;
    this.labelTwo = labelTwo;
    this.valueText = valueText;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Left to the subclass, which chooses how the activity is recorded and whether setting it
   * schedules a rebind.
   */
  public abstract void setAddedDeviceConfigActivity(
      @Nullable AddedDeviceConfigActivity addedDeviceConfigActivity);

  @Nullable
  public AddedDeviceConfigActivity getAddedDeviceConfigActivity() {
    return mAddedDeviceConfigActivity;
  }

  @NonNull
  public static CloudNotSupportedConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload with the default component: no parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudNotSupportedConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudNotSupportedConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_cloud_not_supported_config. With attachToRoot false, root only lends
    // layout params and the inflated view is not added to it.
    return ViewDataBinding.<CloudNotSupportedConfigBinding>inflateInternal(inflater, R.layout.activity_cloud_not_supported_config, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CloudNotSupportedConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a container.
    return ViewDataBinding.<CloudNotSupportedConfigBinding>inflateInternal(inflater, R.layout.activity_cloud_not_supported_config, null, false, component);
  }

  public static CloudNotSupportedConfigBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_cloud_not_supported_config layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudNotSupportedConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, and the result is cast to this binding type.
    return (CloudNotSupportedConfigBinding)bind(component, view, R.layout.activity_cloud_not_supported_config);
  }
}
