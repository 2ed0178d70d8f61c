/*
 * Holds typed, final references to the widgets of the other_device_config_main layout for a
 * data-binding subclass. It also offers static entry points that create such a binding or attach
 * one to an existing view. All inflate overloads end in ViewDataBinding.inflateInternal, and both
 * bind overloads end in ViewDataBinding.bind, each keyed by that one layout id. Overloads without
 * a component argument fill it with DataBindingUtil.getDefaultComponent(). Because the class is
 * abstract, the object returned is the binding subclass data binding creates for that layout, cast
 * to this type. Fields are assigned once in the constructor, so each reference stays tied to the
 * hierarchy it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding2.PositionSelectLayoutBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.WhiteLightTimeView;

/**
 * Extends ViewDataBinding, which owns the root view and the pending-binding machinery; this class
 * adds only the named widget references and the factory methods.
 */
public abstract class DeviceSettingBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout alarmRow;

  @NonNull
  public final AppCompatTextView deleteText;

  @NonNull
  public final AppCompatTextView deviceIdText;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final AppCompatTextView deviceNameText;

  @NonNull
  public final RelativeLayout deleteRow;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PositionSelectLayoutBinding titleBar;

  @NonNull
  public final TextView firmwareText;

  @NonNull
  public final SwitchCompat ledSwitch;

  @NonNull
  public final RelativeLayout deviceNameRow;

  @NonNull
  public final ImageView firmwareIcon;

  @NonNull
  public final TextView motionText;

  @NonNull
  public final RelativeLayout firmwareRow;

  @NonNull
  public final SwitchCompat motionSwitch;

  @NonNull
  public final TextView nightModeText;

  @NonNull
  public final View divider1;

  @NonNull
  public final SwitchCompat nightModeSwitch;

  @NonNull
  public final RelativeLayout ledRow;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final AppCompatTextView soundText;

  @NonNull
  public final ImageView motionIcon;

  @NonNull
  public final RelativeLayout motionRow;

  @NonNull
  public final AppCompatTextView timeZoneText;

  @NonNull
  public final AppCompatImageView infoArrow;

  @NonNull
  public final AppCompatImageView storageArrow;

  @NonNull
  public final RelativeLayout nightModeRow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final RelativeLayout rebootRow;

  @NonNull
  public final TextView rebootText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final AppCompatImageView timeZoneArrow;

  @NonNull
  public final RelativeLayout resetRow;

  @NonNull
  public final RelativeLayout shareRow;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final RelativeLayout soundRow;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final WhiteLightTimeView whiteLightTimeView;

  @NonNull
  public final TextView storageValueText;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final TextView whiteLightStatusText;

  @NonNull
  public final TextView whiteLightText;

  @NonNull
  public final RelativeLayout storageRow;

  @NonNull
  public final RelativeLayout timeZoneRow;

  @NonNull
  public final RelativeLayout volumeRow;

  @NonNull
  public final RelativeLayout whiteLightRow;

  @NonNull
  public final AppCompatTextView volumeText;

  /**
   * Arguments must arrive in exactly this order. Many share a type (fifteen RelativeLayout, six
   * SwitchCompat, several TextView and ImageView), so a swapped pair still compiles but wires a
   * field to the wrong widget. The order does not group by row, e.g. avatarImage sits between
   * alarmSwitch and alarmRow.
   */
  public DeviceSettingBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alarmIcon, SwitchCompat alarmSwitch, ImageView avatarImage,
      RelativeLayout alarmRow, AppCompatTextView deleteText, AppCompatTextView deviceIdText,
      SeekBar volumeSeekBar, AppCompatTextView deviceNameText, RelativeLayout deleteRow,
      ImageView backButton, PositionSelectLayoutBinding titleBar, TextView firmwareText,
      SwitchCompat ledSwitch, RelativeLayout deviceNameRow, ImageView firmwareIcon,
      TextView motionText, RelativeLayout firmwareRow, SwitchCompat motionSwitch,
      TextView nightModeText, View divider1, SwitchCompat nightModeSwitch, RelativeLayout ledRow,
      SwitchCompat pushSwitch, AppCompatTextView soundText, ImageView motionIcon,
      RelativeLayout motionRow, AppCompatTextView timeZoneText, AppCompatImageView infoArrow,
      AppCompatImageView storageArrow, RelativeLayout nightModeRow, AppCompatTextView titleText,
      View divider2, View divider3, ImageView scheduleIcon, RelativeLayout rebootRow,
      TextView rebootText, TextView resetText, AppCompatImageView timeZoneArrow,
      RelativeLayout resetRow, RelativeLayout shareRow, SwitchCompat soundSwitch,
      ImageView soundIcon, RelativeLayout soundRow, View divider4, TextView scheduleText,
      TextView storageText, WhiteLightTimeView whiteLightTimeView, TextView storageValueText,
      ImageView volumeIcon, TextView whiteLightStatusText, TextView whiteLightText,
      RelativeLayout storageRow, RelativeLayout timeZoneRow, RelativeLayout volumeRow,
      RelativeLayout whiteLightRow, AppCompatTextView volumeText) {
    // _localFieldCount tells ViewDataBinding how many observed-variable slots to reserve for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each widget is stored as given, with no lookup or null check here, so the @NonNull contract
    // on every field rests on whoever calls this constructor.
    this.alarmIcon = alarmIcon;
    this.alarmSwitch = alarmSwitch;
    this.avatarImage = avatarImage;
    this.alarmRow = alarmRow;
    this.deleteText = deleteText;
    this.deviceIdText = deviceIdText;
    this.volumeSeekBar = volumeSeekBar;
    this.deviceNameText = deviceNameText;
    this.deleteRow = deleteRow;
    this.backButton = backButton;
    this.titleBar = titleBar;
    this.firmwareText = firmwareText;
    this.ledSwitch = ledSwitch;
    this.deviceNameRow = deviceNameRow;
    this.firmwareIcon = firmwareIcon;
    this.motionText = motionText;
    this.firmwareRow = firmwareRow;
    this.motionSwitch = motionSwitch;
    this.nightModeText = nightModeText;
    this.divider1 = divider1;
    this.nightModeSwitch = nightModeSwitch;
    this.ledRow = ledRow;
    this.pushSwitch = pushSwitch;
    this.soundText = soundText;
    this.motionIcon = motionIcon;
    this.motionRow = motionRow;
    this.timeZoneText = timeZoneText;
    this.infoArrow = infoArrow;
    this.storageArrow = storageArrow;
    this.nightModeRow = nightModeRow;
    this.titleText = titleText;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.scheduleIcon = scheduleIcon;
    this.rebootRow = rebootRow;
    this.rebootText = rebootText;
    this.resetText = resetText;
    this.timeZoneArrow = timeZoneArrow;
    this.resetRow = resetRow;
    this.shareRow = shareRow;
    this.soundSwitch = soundSwitch;
    this.soundIcon = soundIcon;
    this.soundRow = soundRow;
    this.divider4 = divider4;
    this.scheduleText = scheduleText;
    this.storageText = storageText;
    this.whiteLightTimeView = whiteLightTimeView;
    this.storageValueText = storageValueText;
    this.volumeIcon = volumeIcon;
    this.whiteLightStatusText = whiteLightStatusText;
    this.whiteLightText = whiteLightText;
    this.storageRow = storageRow;
    this.timeZoneRow = timeZoneRow;
    this.volumeRow = volumeRow;
    this.whiteLightRow = whiteLightRow;
    this.volumeText = volumeText;
  }

  @NonNull
  public static DeviceSettingBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container; the caller must add getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; a non-null root supplies LayoutParams even
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSettingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data-binding path, which creates the binding subclass for
    // this layout id; the cast succeeds only because that subclass extends this class. When
    // attachToRoot is true, the inflated view is also added to root.
    return (DeviceSettingBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.other_device_config_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceSettingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root fixed to null and attachToRoot to false.
    return (DeviceSettingBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.other_device_config_main, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, which must be the root of other_device_config_main;
   * nothing is inflated here.
   */
  public static DeviceSettingBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingBindingBase bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id around view, and the result
    // is cast to this type.
    return (DeviceSettingBindingBase)ViewDataBinding.bind(component, view, R.layout.other_device_config_main);
  }
}
