/*
 * Holds typed references to the views of the base_device_setting_activity layout plus one bindable
 * Context, for a subclass that implements setDeviceContext and the binding logic. Callers obtain
 * instances through the static inflate and bind methods. The overloads without a component fetch
 * DataBindingUtil's default component and pass it on, and ViewDataBinding does the inflation or
 * lookup and returns the concrete binding.
 */
package ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.RoundImageView;
import com.torrelia.hubiotmodule.R;

public abstract class BaseDeviceSettingBinding extends binding.PlainDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding's view references
   * never change after construction.
   */
  @NonNull
  public final View middleDivider;

  @NonNull
  public final View rowDividerA;

  @NonNull
  public final View rowDividerB;

  @NonNull
  public final View rowDividerC;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final AppCompatTextView seventhText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView fifthArrow;

  @NonNull
  public final AppCompatImageView sixthArrow;

  @NonNull
  public final AppCompatTextView thirdValueText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView optionArrow;

  @NonNull
  public final View optionDivider;

  @NonNull
  public final AppCompatImageView secondArrow;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final RelativeLayout titleRow;

  @NonNull
  public final RelativeLayout ninthRow;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final View rowDividerE;

  @NonNull
  public final RelativeLayout eighthRow;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView optionText;

  /**
   * This is a ConstraintLayout Group, so setting its visibility also sets the visibility of every
   * view it references. Hiding one of those views directly can therefore be overridden when the
   * group's visibility is applied.
   */
  @NonNull
  public final Group optionGroup;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final View rowDividerD;

  @NonNull
  public final CheckBox eighthCheckBox;

  @NonNull
  public final AppCompatImageView seventhArrow;

  @NonNull
  public final AppCompatTextView eighthText;

  @NonNull
  public final AppCompatTextView optionValueText;

  @NonNull
  public final AppCompatImageView valueIcon;

  @NonNull
  public final AppCompatTextView secondValueText;

  @NonNull
  public final RelativeLayout sixthRow;

  @NonNull
  public final View topDivider;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final RelativeLayout seventhRow;

  @NonNull
  public final AppCompatImageView fourthArrow;

  @NonNull
  public final RoundImageView statusIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView optionIcon;

  @NonNull
  public final AppCompatTextView thirdStatusText;

  @NonNull
  public final RelativeLayout fifthRow;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final AppCompatTextView thirdText;

  @Bindable
  public Context mDeviceContext;

  /**
   * The parameter order differs from the field declaration order. A subclass must pass views in
   * this parameter order, since many parameters share a type and a swapped argument still compiles
   * but stores the wrong view.
   */
  public BaseDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View middleDivider, AppCompatTextView secondText, AppCompatImageView seventhIcon,
      RoundImageView statusIndicator, RelativeLayout secondRow, AppCompatTextView seventhText,
      View rowDividerA, AppCompatTextView labelText, AppCompatImageView fifthArrow,
      AppCompatTextView thirdValueText, View rowDividerB, View rowDividerC, View optionDivider,
      View rowDividerE, View rowDividerD, RelativeLayout titleRow, AppCompatTextView valueText,
      AppCompatTextView fifthText, AppCompatImageView sixthArrow, AppCompatImageView fifthIcon,
      RelativeLayout ninthRow, AppCompatTextView fourthText, AppCompatTextView optionText,
      AppCompatTextView sixthText, Group optionGroup, AppCompatTextView eighthText,
      AppCompatImageView optionArrow, AppCompatTextView optionValueText,
      AppCompatImageView secondArrow, View topDivider, AppCompatImageView secondIcon,
      AppCompatImageView sixthIcon, RelativeLayout eighthRow, AppCompatTextView secondValueText,
      RelativeLayout sixthRow, AppCompatImageView seventhArrow, AppCompatImageView valueIcon,
      AppCompatTextView subtitleText, RelativeLayout thirdRow, AppCompatTextView titleText,
      AppCompatImageView fourthIcon, AppCompatImageView fourthArrow, RelativeLayout seventhRow,
      AppCompatTextView thirdStatusText, AppCompatImageView optionIcon,
      AppCompatImageView titleIcon, RelativeLayout fifthRow, AppCompatTextView thirdText,
      CheckBox eighthCheckBox, RelativeLayout fourthRow) {
    // The component, root and local field count go to the superclass unchanged before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.middleDivider = middleDivider;
    this.secondText = secondText;
    this.seventhIcon = seventhIcon;
    this.statusIndicator = statusIndicator;
    this.secondRow = secondRow;
    this.seventhText = seventhText;
    this.rowDividerA = rowDividerA;
    this.labelText = labelText;
    this.fifthArrow = fifthArrow;
    this.thirdValueText = thirdValueText;
    this.rowDividerB = rowDividerB;
    this.rowDividerC = rowDividerC;
    this.optionDivider = optionDivider;
    this.rowDividerE = rowDividerE;
    this.rowDividerD = rowDividerD;
    this.titleRow = titleRow;
    this.valueText = valueText;
    this.fifthText = fifthText;
    this.sixthArrow = sixthArrow;
    this.fifthIcon = fifthIcon;
    this.ninthRow = ninthRow;
    this.fourthText = fourthText;
    this.optionText = optionText;
    this.sixthText = sixthText;
    this.optionGroup = optionGroup;
    this.eighthText = eighthText;
    this.optionArrow = optionArrow;
    this.optionValueText = optionValueText;
    this.secondArrow = secondArrow;
    this.topDivider = topDivider;
    this.secondIcon = secondIcon;
    this.sixthIcon = sixthIcon;
    this.eighthRow = eighthRow;
    this.secondValueText = secondValueText;
    this.sixthRow = sixthRow;
    this.seventhArrow = seventhArrow;
    this.valueIcon = valueIcon;
    this.subtitleText = subtitleText;
    this.thirdRow = thirdRow;
    this.titleText = titleText;
    this.fourthIcon = fourthIcon;
    this.fourthArrow = fourthArrow;
    this.seventhRow = seventhRow;
    this.thirdStatusText = thirdStatusText;
    this.optionIcon = optionIcon;
    this.titleIcon = titleIcon;
    this.fifthRow = fifthRow;
    this.thirdText = thirdText;
    this.eighthCheckBox = eighthCheckBox;
    this.fourthRow = fourthRow;
  }

  /**
   * This is abstract so each concrete binding decides whether a new context marks anything dirty
   * or triggers a rebind.
   */
  public abstract void setDeviceContext(@Nullable Context deviceContext);

  @Nullable
  public Context getDeviceContext() {
    return mDeviceContext;
  }

  @NonNull
  public static BaseDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component-taking overload with the default component, which inflates with no
    // parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates base_device_setting_activity. With attachToRoot false, a non-null root only
    // supplies layout params and the inflated view is not added to it.
    return ViewDataBinding.<BaseDeviceSettingBinding>inflateInternal(inflater, R.layout.base_device_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaseDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater does not apply the layout root's own layout params.
    return ViewDataBinding.<BaseDeviceSettingBinding>inflateInternal(inflater, R.layout.base_device_setting_activity, null, false, component);
  }

  public static BaseDeviceSettingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated base_device_setting_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding created for this layout id, and the cast narrows
    // that result to this type.
    return (BaseDeviceSettingBinding)bind(component, view, R.layout.base_device_setting_activity);
  }
}
