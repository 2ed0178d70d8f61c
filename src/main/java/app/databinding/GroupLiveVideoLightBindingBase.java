/*
 * Declares the data-binding class for the light_setting layout: it keeps references to the views
 * of that layout and a bindable activity variable. The class is abstract, so instances come from
 * ViewDataBinding's internal inflate and bind routines, which pick the concrete implementation for
 * the layout. The inflate and bind overloads without a component argument forward to the
 * deprecated ones using DataBindingUtil's default component, so both paths end in the same
 * ViewDataBinding call with the same layout resource.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class GroupLiveVideoLightBindingBase extends ViewDataBinding {
  /**
   * Variable exposed to the layout's binding expressions; getActivity reads it directly while
   * setActivity is left to the implementing subclass, so the field stays null until a value is
   * assigned.
   */
  @Bindable
  public GroupLiveVideoActivity1 mActivity;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View pilotLineAlert4g;

  @NonNull
  public final ImageView pilotLightSettingBlueImg;

  @NonNull
  public final View pilotLightSettingBlueLine;

  @NonNull
  public final View pilotLightSettingBlueLine2;

  @NonNull
  public final ImageView pilotLightSettingManualImg;

  @NonNull
  public final View pilotLightSettingManualLine;

  @NonNull
  public final ImageView pilotLightSettingNoneImg;

  @NonNull
  public final View pilotLightSettingRedManualLine;

  @NonNull
  public final View pilotLightSettingRedLine;

  @NonNull
  public final TextView pilotLightSettingRedSubTxt;

  @NonNull
  public final TextView pilotLightSettingRedTxt;

  @NonNull
  public final ImageView pilotLightSettingYellowImg;

  @NonNull
  public final View pilotLineAlertLine;

  @NonNull
  public final View pilotLineAlertDelayLine;

  @NonNull
  public final View pilotLineAlertPictureLine;

  @NonNull
  public final View pilotLineAlertBottomLine;

  @NonNull
  public final TextView pilotLineAlertSettingTxtSub;

  @NonNull
  public final TextView pilotLineAlertSettingTxtSubtxt;

  @NonNull
  public final TextView pilotLineAlertTxt;

  @NonNull
  public final TextView pilotLineAlertValue4g;

  @NonNull
  public final TextView pilotLineAlertValueDelay;

  @NonNull
  public final TextView settingBlueSubTxt;

  @NonNull
  public final TextView settingBlueTxt;

  @NonNull
  public final TextView settingManualCloseTxt;

  @NonNull
  public final TextView settingManualOpenTxt;

  @NonNull
  public final View settingManualSubLine;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView txtSettingManualSubTxt;

  @NonNull
  public final TextView txtSettingManualSubTxt2;

  /**
   * Parameters are positional and their order differs from the order the fields are declared in;
   * many share the View, ImageView or TextView type, so passing them in the wrong order still
   * compiles and silently ties fields to the wrong views.
   */
  public GroupLiveVideoLightBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View centerDivider, ImageView iconIv, Button actionButton, View pilotLineAlert4g,
      ImageView statusIv, View pilotLightSettingBlueLine, View pilotLightSettingBlueLine2,
      ImageView pilotLightSettingBlueImg, ImageView pilotLightSettingManualImg,
      View pilotLightSettingManualLine, ImageView pilotLightSettingNoneImg,
      View pilotLightSettingRedManualLine, ImageView pilotLightSettingYellowImg,
      RelativeLayout containerLayout, TextView pilotLightSettingRedSubTxt,
      TextView pilotLightSettingRedTxt, TextView settingBlueSubTxt, TextView settingBlueTxt,
      TextView settingManualCloseTxt, TextView settingManualOpenTxt,
      TextView txtSettingManualSubTxt, TextView txtSettingManualSubTxt2,
      TextView pilotLineAlertSettingTxtSub, TextView pilotLineAlertSettingTxtSubtxt,
      TextView pilotLineAlertTxt, TextView pilotLineAlertValue4g, TextView pilotLineAlertValueDelay,
      View settingManualSubLine, View pilotLightSettingRedLine, View pilotLineAlertLine,
      View pilotLineAlertDelayLine, View pilotLineAlertPictureLine, View pilotLineAlertBottomLine) {
    // The base class receives the binding component, the root view and the count of observable
    // local fields it should track; the view references are then stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerDivider = centerDivider;
    this.iconIv = iconIv;
    this.actionButton = actionButton;
    this.pilotLineAlert4g = pilotLineAlert4g;
    this.statusIv = statusIv;
    this.pilotLightSettingBlueLine = pilotLightSettingBlueLine;
    this.pilotLightSettingBlueLine2 = pilotLightSettingBlueLine2;
    this.pilotLightSettingBlueImg = pilotLightSettingBlueImg;
    this.pilotLightSettingManualImg = pilotLightSettingManualImg;
    this.pilotLightSettingManualLine = pilotLightSettingManualLine;
    this.pilotLightSettingNoneImg = pilotLightSettingNoneImg;
    this.pilotLightSettingRedManualLine = pilotLightSettingRedManualLine;
    this.pilotLightSettingYellowImg = pilotLightSettingYellowImg;
    this.containerLayout = containerLayout;
    this.pilotLightSettingRedSubTxt = pilotLightSettingRedSubTxt;
    this.pilotLightSettingRedTxt = pilotLightSettingRedTxt;
    this.settingBlueSubTxt = settingBlueSubTxt;
    this.settingBlueTxt = settingBlueTxt;
    this.settingManualCloseTxt = settingManualCloseTxt;
    this.settingManualOpenTxt = settingManualOpenTxt;
    this.txtSettingManualSubTxt = txtSettingManualSubTxt;
    this.txtSettingManualSubTxt2 = txtSettingManualSubTxt2;
    this.pilotLineAlertSettingTxtSub = pilotLineAlertSettingTxtSub;
    this.pilotLineAlertSettingTxtSubtxt = pilotLineAlertSettingTxtSubtxt;
    this.pilotLineAlertTxt = pilotLineAlertTxt;
    this.pilotLineAlertValue4g = pilotLineAlertValue4g;
    this.pilotLineAlertValueDelay = pilotLineAlertValueDelay;
    this.settingManualSubLine = settingManualSubLine;
    this.pilotLightSettingRedLine = pilotLightSettingRedLine;
    this.pilotLineAlertLine = pilotLineAlertLine;
    this.pilotLineAlertDelayLine = pilotLineAlertDelayLine;
    this.pilotLineAlertPictureLine = pilotLineAlertPictureLine;
    this.pilotLineAlertBottomLine = pilotLineAlertBottomLine;
  }

  /**
   * Left abstract, so assigning the activity through this method runs the subclass's handling,
   * whereas writing the public mActivity field directly bypasses it.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  /**
   * Returns the field as it stands, null when nothing has been assigned.
   */
  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

  /**
   * Inflates without a parent, leaving the root unattached, and uses the default binding component
   * registered with DataBindingUtil.
   */
  @NonNull
  public static GroupLiveVideoLightBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component, which may be null, is handed through to binding creation; the root is never
   * attached here because no parent is given.
   */
  @NonNull
  @Deprecated
  public static GroupLiveVideoLightBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupLiveVideoLightBindingBase>inflateInternal(inflater, R.layout.light_setting, null, false, component);
  }

  /**
   * With a root and attachToRoot true, the inflated layout is added to that root; with false the
   * root only supplies layout parameters.
   */
  @NonNull
  public static GroupLiveVideoLightBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveVideoLightBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupLiveVideoLightBindingBase>inflateInternal(inflater, R.layout.light_setting, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from light_setting, using the default component in place of an
   * explicit one.
   */
  public static GroupLiveVideoLightBindingBase bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupLiveVideoLightBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which implementation to build for the view; the result
    // is cast to this base type, so the returned object is that implementation.
    return (GroupLiveVideoLightBindingBase) ViewDataBinding.bind(component, view, R.layout.light_setting);
  }
}
