/*
 * Connects the activity_event_type_setting layout to EventTypeSettingBinding and handles its one
 * variable. The first constructor has mapBindings gather the views listed in sViewsWithIds. The
 * second constructor casts slots 1 through 44 and passes them, in order, to the parent
 * constructor. setVariable routes the activity variable to setActivity, which stores it in the
 * inherited mActivity and raises a property change.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;

/**
 * Data binding of activity_event_type_setting: the views of EventTypeSettingBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class EventTypeSettingBindingImpl extends EventTypeSettingBinding {

  /**
   * Forty-four ids for mapBindings to collect, covering the event type, ringtone, push, email,
   * schedule, voice, alarm, FTP, SMS, record and holiday rows. This list, the slot count and the
   * casts below change together.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.icon_iv, R.id.event_type_row, R.id.title_tv, R.id.ringtone_row, R.id.ringtone_iv,
      R.id.push_row, R.id.email_row, R.id.push_switch, R.id.push_tv, R.id.schedule_group,
      R.id.schedule_iv, R.id.schedule_row, R.id.schedule_tv, R.id.schedule_value_tv, R.id.voice_row,
      R.id.voice_switch, R.id.voice_tv, R.id.voice_iv, R.id.voice_value_tv, R.id.alarm_row,
      R.id.alarm_tv, R.id.alarm_switch, R.id.alarm_iv, R.id.alarm_value_row, R.id.alarm_value_iv,
      R.id.email_value_row, R.id.email_value_tv, R.id.email_iv, R.id.push_iv, R.id.ftp_row,
      R.id.ftp_tv, R.id.ftp_iv, R.id.sms_row, R.id.sms_tv, R.id.sms_value_row, R.id.sms_iv,
      R.id.record_row, R.id.record_tv, R.id.record_value_tv, R.id.record_iv, R.id.holiday_row,
      R.id.holiday_tv, R.id.holiday_value_tv, R.id.holiday_value_iv);

  public EventTypeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 45 slots are index 0 plus the forty-four views, and reading bindings[44] below needs
    // that length.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
  }

  public EventTypeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable field is tracked. A cast that does not match the
    // view's class in the layout throws ClassCastException while the screen is being built.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (RelativeLayout) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[7]
        , (SwitchCompat) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (Group) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (RelativeLayout) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[14]
        , (RelativeLayout) bindings[15]
        , (SwitchCompat) bindings[16]
        , (AppCompatTextView) bindings[17]
        , (AppCompatImageView) bindings[18]
        , (AppCompatTextView) bindings[19]
        , (RelativeLayout) bindings[20]
        , (AppCompatTextView) bindings[21]
        , (SwitchCompat) bindings[22]
        , (AppCompatImageView) bindings[23]
        , (RelativeLayout) bindings[24]
        , (AppCompatImageView) bindings[25]
        , (RelativeLayout) bindings[26]
        , (AppCompatTextView) bindings[27]
        , (AppCompatImageView) bindings[28]
        , (AppCompatImageView) bindings[29]
        , (RelativeLayout) bindings[30]
        , (AppCompatTextView) bindings[31]
        , (AppCompatImageView) bindings[32]
        , (RelativeLayout) bindings[33]
        , (AppCompatTextView) bindings[34]
        , (RelativeLayout) bindings[35]
        , (AppCompatImageView) bindings[36]
        , (RelativeLayout) bindings[37]
        , (AppCompatTextView) bindings[38]
        , (AppCompatTextView) bindings[39]
        , (AppCompatImageView) bindings[40]
        , (RelativeLayout) bindings[41]
        , (AppCompatTextView) bindings[42]
        , (AppCompatTextView) bindings[43]
        , (AppCompatTextView) bindings[44]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only activity belongs to this layout, and other ids return false. A value of another type
    // throws ClassCastException at the cast, while null passes and clears the activity.
    if (BR.activity == variableId) {
      setActivity((EventTypeSettingActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable EventTypeSettingActivity activity) {
    // The store comes before the notice, so observers of BR.activity read the new value.
    this.mActivity = activity;
    notifyPropertyChanged(BR.activity);
  }
}
