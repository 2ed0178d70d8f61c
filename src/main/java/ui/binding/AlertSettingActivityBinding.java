/*
 * Gives typed access to the switches, value texts, dividers, headers and row layouts of the alert
 * setting layout through an abstract data-binding class whose concrete subclass supplies every
 * view but one. The constructor stores the supplied views and fetches the fourth row itself by id.
 * The static inflate and bind methods route through ViewDataBinding with the
 * alert_setting_activity layout.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class AlertSettingActivityBinding extends binding.PlainDataBinding {

  @NonNull
  public final AppCompatImageView iconImage;

  /** The fourth row of settings, found by id; the alert settings screen hides it. */
  @Nullable
  public final View fourthRowLayout;

  @NonNull
  public final TextView elementValue;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so one
   * call shows or hides a whole set of views.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout elementLayout1;

  @NonNull
  public final RelativeLayout elementLayout2;

  @NonNull
  public final RelativeLayout elementLayout3;

  @NonNull
  public final RelativeLayout elementLayout4;

  @NonNull
  public final SwitchCompat enableSwitch3;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final AppCompatTextView valueText3;

  @NonNull
  public final AppCompatTextView valueText4;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final SwitchCompat enableSwitch1;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SwitchCompat enableSwitch2;

  @NonNull
  public final RelativeLayout headerLayout1;

  @NonNull
  public final AppCompatTextView valueText5;

  /**
   * Parameters follow this list's order, not the field order above; for example, titleText comes
   * first here but is declared late. Several parameters share a type, such as enableSwitch2 coming
   * before enableSwitch1, so a swapped argument would still compile and must be avoided.
   */
  public AlertSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView iconImage,
      RelativeLayout headerLayout, AppCompatTextView subtitleText,
      Group detailGroup, SwitchCompat enableSwitch, TextView elementValue,
      RelativeLayout elementLayout1, RelativeLayout elementLayout2,
      AppCompatTextView valueText, AppCompatImageView imageView,
      RelativeLayout elementLayout3, SwitchCompat enableSwitch2,
      RelativeLayout elementLayout4, View divider, TextView valueText1,
      View divider1, View divider2, TextView valueText2,
      View divider3, SwitchCompat enableSwitch1, AppCompatTextView valueText3,
      SwitchCompat enableSwitch3, RelativeLayout headerLayout1,
      AppCompatTextView valueText4, AppCompatTextView valueText5
      ) {
    // Java requires the superclass constructor to run first, and _root is then used for the lookup
    // that follows.
    super(_bindingComponent, _root, _localFieldCount);
    // Unlike the other fields, this one comes from findViewById, so it is null when the inflated
    // layout has no view with that id, which matches its @Nullable annotation.
    this.fourthRowLayout = _root.findViewById(R.id.fourth_row_layout);
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.elementValue = elementValue;
    this.detailGroup = detailGroup;
    this.elementLayout1= elementLayout1;
    this.elementLayout2 = elementLayout2;
    this.elementLayout3 = elementLayout3;
    this.elementLayout4 = elementLayout4;
    this.enableSwitch = enableSwitch;
    this.valueText = valueText;
    this.imageView = imageView;
    this.enableSwitch2 = enableSwitch2;
    this.divider = divider;
    this.valueText1 = valueText1;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.valueText2 = valueText2;
    this.divider3 = divider3;
    this.enableSwitch1 = enableSwitch1;
    this.enableSwitch3 = enableSwitch3;
    this.valueText3 = valueText3;
    this.headerLayout1 = headerLayout1;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
  }

  @NonNull
  public static AlertSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates alert_setting_activity into root, attaching only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.alert_setting_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlertSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller is responsible for placing the returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.alert_setting_activity, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from alert_setting_activity; uses the default component.
   */
  public static AlertSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertSettingActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the binding that ViewDataBinding.bind returns for this layout id.
    return (AlertSettingActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.alert_setting_activity);
  }
}
