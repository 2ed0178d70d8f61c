/*
 * Declares the abstract data-binding class for an event-type settings screen. It holds typed
 * references to its rows, labels, icons, switches and a Group, plus one bindable
 * EventTypeSettingActivity variable. Every inflate and bind overload calls the ViewDataBinding
 * library with the activity_event_type_setting layout id and uses the default component when none
 * is supplied. They return the concrete subclass the library has registered for that layout. The
 * activity variable is set through the abstract setActivity, which that subclass implements, and
 * getActivity returns the stored field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;

public abstract class EventTypeSettingBinding extends binding.PlainDataBinding {
  /**
   * Fields are grouped by setting. Most settings have a RelativeLayout row, a text label and an
   * AppCompatImageView. SwitchCompat toggles exist only for push, voice and alarm, and value text
   * views only for schedule, voice, email, record and holiday.
   */
  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final RelativeLayout eventTypeRow;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final RelativeLayout ringtoneRow;

  @NonNull
  public final AppCompatImageView ringtoneIv;

  @NonNull
  public final RelativeLayout pushRow;

  @NonNull
  public final RelativeLayout emailRow;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final AppCompatTextView pushTv;

  /**
   * A ConstraintLayout Group, whose visibility and elevation are applied to every view it
   * references, so changing it affects several views at once.
   */
  @NonNull
  public final Group scheduleGroup;

  @NonNull
  public final AppCompatImageView scheduleIv;

  @NonNull
  public final RelativeLayout scheduleRow;

  @NonNull
  public final AppCompatTextView scheduleTv;

  @NonNull
  public final AppCompatTextView scheduleValueTv;

  @NonNull
  public final RelativeLayout voiceRow;

  @NonNull
  public final SwitchCompat voiceSwitch;

  @NonNull
  public final AppCompatTextView voiceTv;

  @NonNull
  public final AppCompatImageView voiceIv;

  @NonNull
  public final AppCompatTextView voiceValueTv;

  @NonNull
  public final RelativeLayout alarmRow;

  @NonNull
  public final AppCompatTextView alarmTv;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final AppCompatImageView alarmIv;

  @NonNull
  public final RelativeLayout alarmValueRow;

  @NonNull
  public final AppCompatImageView alarmValueIv;

  @NonNull
  public final RelativeLayout emailValueRow;

  @NonNull
  public final AppCompatTextView emailValueTv;

  @NonNull
  public final AppCompatImageView emailIv;

  @NonNull
  public final AppCompatImageView pushIv;

  @NonNull
  public final RelativeLayout ftpRow;

  @NonNull
  public final AppCompatTextView ftpTv;

  @NonNull
  public final AppCompatImageView ftpIv;

  @NonNull
  public final RelativeLayout smsRow;

  @NonNull
  public final AppCompatTextView smsTv;

  @NonNull
  public final RelativeLayout smsValueRow;

  @NonNull
  public final AppCompatImageView smsIv;

  @NonNull
  public final RelativeLayout recordRow;

  @NonNull
  public final AppCompatTextView recordTv;

  @NonNull
  public final AppCompatTextView recordValueTv;

  @NonNull
  public final AppCompatImageView recordIv;

  @NonNull
  public final RelativeLayout holidayRow;

  @NonNull
  public final AppCompatTextView holidayTv;

  @NonNull
  public final AppCompatTextView holidayValueTv;

  /**
   * Typed as AppCompatTextView, unlike the other fields ending in Iv, which are
   * AppCompatImageView; calls on it must use the text view API.
   */
  @NonNull
  public final AppCompatTextView holidayValueIv;

  @Bindable
  public EventTypeSettingActivity mActivity;

  /**
   * Takes every child view by position in the same order as the fields are declared. Many
   * parameters share a type, so a subclass that passes two in the wrong order still compiles but
   * binds the wrong views.
   */
  public EventTypeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIv, RelativeLayout eventTypeRow, AppCompatTextView titleTv,
      RelativeLayout ringtoneRow, AppCompatImageView ringtoneIv, RelativeLayout pushRow,
      RelativeLayout emailRow, SwitchCompat pushSwitch, AppCompatTextView pushTv,
      Group scheduleGroup, AppCompatImageView scheduleIv, RelativeLayout scheduleRow,
      AppCompatTextView scheduleTv, AppCompatTextView scheduleValueTv, RelativeLayout voiceRow,
      SwitchCompat voiceSwitch, AppCompatTextView voiceTv, AppCompatImageView voiceIv,
      AppCompatTextView voiceValueTv, RelativeLayout alarmRow, AppCompatTextView alarmTv,
      SwitchCompat alarmSwitch, AppCompatImageView alarmIv, RelativeLayout alarmValueRow,
      AppCompatImageView alarmValueIv, RelativeLayout emailValueRow, AppCompatTextView emailValueTv,
      AppCompatImageView emailIv, AppCompatImageView pushIv, RelativeLayout ftpRow,
      AppCompatTextView ftpTv, AppCompatImageView ftpIv, RelativeLayout smsRow,
      AppCompatTextView smsTv, RelativeLayout smsValueRow, AppCompatImageView smsIv,
      RelativeLayout recordRow, AppCompatTextView recordTv, AppCompatTextView recordValueTv,
      AppCompatImageView recordIv, RelativeLayout holidayRow, AppCompatTextView holidayTv,
      AppCompatTextView holidayValueTv, AppCompatTextView holidayValueIv) {
    // The parent class receives the component, root and local field count before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.eventTypeRow = eventTypeRow;
    this.titleTv = titleTv;
    this.ringtoneRow = ringtoneRow;
    this.ringtoneIv = ringtoneIv;
    this.pushRow = pushRow;
    this.emailRow = emailRow;
    this.pushSwitch = pushSwitch;
    this.pushTv = pushTv;
    this.scheduleGroup = scheduleGroup;
    this.scheduleIv = scheduleIv;
    this.scheduleRow = scheduleRow;
    this.scheduleTv = scheduleTv;
    this.scheduleValueTv = scheduleValueTv;
    this.voiceRow = voiceRow;
    this.voiceSwitch = voiceSwitch;
    this.voiceTv = voiceTv;
    this.voiceIv = voiceIv;
    this.voiceValueTv = voiceValueTv;
    this.alarmRow = alarmRow;
    this.alarmTv = alarmTv;
    this.alarmSwitch = alarmSwitch;
    this.alarmIv = alarmIv;
    this.alarmValueRow = alarmValueRow;
    this.alarmValueIv = alarmValueIv;
    this.emailValueRow = emailValueRow;
    this.emailValueTv = emailValueTv;
    this.emailIv = emailIv;
    this.pushIv = pushIv;
    this.ftpRow = ftpRow;
    this.ftpTv = ftpTv;
    this.ftpIv = ftpIv;
    this.smsRow = smsRow;
    this.smsTv = smsTv;
    this.smsValueRow = smsValueRow;
    this.smsIv = smsIv;
    this.recordRow = recordRow;
    this.recordTv = recordTv;
    this.recordValueTv = recordValueTv;
    this.recordIv = recordIv;
    this.holidayRow = holidayRow;
    this.holidayTv = holidayTv;
    this.holidayValueTv = holidayValueTv;
    this.holidayValueIv = holidayValueIv;
  }

  @Nullable
  public EventTypeSettingActivity getActivity() {
    // May return null, since the field is @Nullable and is set only through the subclass's
    // setActivity.
    return mActivity;
  }

  @NonNull
  public static EventTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_event_type_setting, attaches it to root when attachToRoot
    // is true, and returns the library's binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_event_type_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EventTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_event_type_setting, null, false, component);
  }

  public static EventTypeSettingBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventTypeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_event_type_setting layout for the library
    // to find a matching binding.
    return ViewDataBinding.bind(component, view, R.layout.activity_event_type_setting);
  }

  /**
   * Implemented by the concrete subclass; this class only declares the setter and reads the field
   * in getActivity.
   */
  public abstract void setActivity(@Nullable EventTypeSettingActivity activity);
}
