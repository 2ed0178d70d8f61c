/*
 * Holds the views of the added_device_config_footer layout and the activity its screen hands in.
 * The protected constructor stores each view once and then points six second names at views it
 * already has, so both names of a pair always reach the same object. setActivity is left to the
 * subclass, and getActivity returns whatever mActivity holds, which is null until something sets
 * it. inflate and bind create or attach a binding for this layout through the default
 * DataBindingUtil component.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torrelia.hubiotmodule.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;

/** Base of AddedDeviceConfigFooterBinding: the views it binds and the variables its screen hands in. */
public abstract class ConfigBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addDeviceMotionDetectPrompt;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final AppCompatTextView alarmTimePromptTv;

  @NonNull
  public final UnderlineTextView underlineTextView;

  @NonNull
  public final View cloudStorageLayoutBg;

  @NonNull
  public final AppCompatTextView deviceUsedLookHouse;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final AppCompatTextView motionDetectInstructions;

  @NonNull
  public final RelativeLayout motionDetectLayout;

  @NonNull
  public final SwitchCompat motionDetectSwitch;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AppCompatTextView openCloudLookbackPrompt1Tv;

  @NonNull
  public final AppCompatTextView openCloudLookbackPrompt2Tv;

  @NonNull
  public final AppCompatTextView openCloudLookbackTv;

  @NonNull
  public final AppCompatImageView rightArrowImg;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView storageTypeTv;

  @NonNull
  public final LinearLayoutCompat timeLl;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final AppCompatTextView weekTv;

  @NonNull
  public final AppCompatButton confirmButton;

  // The device-config screen's names for some of these views.
  @NonNull
  public final AppCompatTextView alarmTimeTv;

  @NonNull
  public final AppCompatTextView repeatTv;

  @NonNull
  public final AppCompatTextView deviceUsedTv;

  @NonNull
  public final SwitchCompat motionSwitch;

  @NonNull
  public final RadioButton openCloudCheck;

  @NonNull
  public final AppCompatTextView cloudPromptTv;

  /**
   * Read back by getActivity. This class never writes it, so it stays null unless the subclass's
   * setActivity stores the activity here.
   */
  @Nullable
  protected AddedDeviceConfigActivity mActivity;

  /**
   * Arguments come in declaration order and are stored with no checks. Many share a type (the text
   * views, the divider views, the two buttons), so a swap would compile yet bind the wrong view.
   */
  protected ConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addDeviceMotionDetectPrompt,
      RelativeLayout settingLayout,
      AppCompatTextView alarmTimePromptTv,
      UnderlineTextView underlineTextView,
      View cloudStorageLayoutBg,
      AppCompatTextView deviceUsedLookHouse,
      View line1,
      View line2,
      View line4,
      AppCompatTextView motionDetectInstructions,
      RelativeLayout motionDetectLayout,
      SwitchCompat motionDetectSwitch,
      RadioButton radioButton,
      AppCompatTextView openCloudLookbackPrompt1Tv,
      AppCompatTextView openCloudLookbackPrompt2Tv,
      AppCompatTextView openCloudLookbackTv,
      AppCompatImageView rightArrowImg,
      AppCompatButton actionButton,
      AppCompatTextView storageTypeTv,
      LinearLayoutCompat timeLl,
      AppCompatTextView timeTv,
      AppCompatTextView weekTv,
      AppCompatButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceMotionDetectPrompt = addDeviceMotionDetectPrompt;
    this.settingLayout = settingLayout;
    this.alarmTimePromptTv = alarmTimePromptTv;
    this.underlineTextView = underlineTextView;
    this.cloudStorageLayoutBg = cloudStorageLayoutBg;
    this.deviceUsedLookHouse = deviceUsedLookHouse;
    this.line1 = line1;
    this.line2 = line2;
    this.line4 = line4;
    this.motionDetectInstructions = motionDetectInstructions;
    this.motionDetectLayout = motionDetectLayout;
    this.motionDetectSwitch = motionDetectSwitch;
    this.radioButton = radioButton;
    this.openCloudLookbackPrompt1Tv = openCloudLookbackPrompt1Tv;
    this.openCloudLookbackPrompt2Tv = openCloudLookbackPrompt2Tv;
    this.openCloudLookbackTv = openCloudLookbackTv;
    this.rightArrowImg = rightArrowImg;
    this.actionButton = actionButton;
    this.storageTypeTv = storageTypeTv;
    this.timeLl = timeLl;
    this.timeTv = timeTv;
    this.weekTv = weekTv;
    this.confirmButton = confirmButton;
    // Each alias takes the same reference as its source: timeTv, weekTv, deviceUsedLookHouse,
    // motionDetectSwitch, radioButton and openCloudLookbackTv. Text or state set through either
    // name therefore changes the one view. Because the aliases read the parameters rather than the
    // fields, their place among these assignments does not matter.
    this.alarmTimeTv = timeTv;
    this.repeatTv = weekTv;
    this.deviceUsedTv = deviceUsedLookHouse;
    this.motionSwitch = motionDetectSwitch;
    this.openCloudCheck = radioButton;
    this.cloudPromptTv = openCloudLookbackTv;
  }

  public abstract void setActivity(@Nullable AddedDeviceConfigActivity activity);

  @Nullable
  public AddedDeviceConfigActivity getActivity() {
    return mActivity;
  }


  @NonNull
  public static ConfigBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the layout id with the default component. The generic return is inferred as
    // ConfigBaseBinding, so the layout's generated binding class must extend this one or the call
    // fails at runtime with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_device_config_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigBaseBinding bind(@NonNull View view) {
    // Attaches to an already inflated view of added_device_config_footer. The explicit cast fails
    // with ClassCastException if the binding found for that view is not a ConfigBaseBinding.
    return (ConfigBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.added_device_config_footer);
  }
}

