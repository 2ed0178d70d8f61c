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
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;

/**
 * Data binding of activity_event_type_setting: the views of EventTypeSettingBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class EventTypeSettingBindingImpl extends EventTypeSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_iv, 1);
    sViewsWithIds.put(R.id.event_type_row, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.ringtone_row, 4);
    sViewsWithIds.put(R.id.ringtone_iv, 5);
    sViewsWithIds.put(R.id.push_row, 6);
    sViewsWithIds.put(R.id.email_row, 7);
    sViewsWithIds.put(R.id.push_switch, 8);
    sViewsWithIds.put(R.id.push_tv, 9);
    sViewsWithIds.put(R.id.schedule_group, 10);
    sViewsWithIds.put(R.id.schedule_iv, 11);
    sViewsWithIds.put(R.id.schedule_row, 12);
    sViewsWithIds.put(R.id.schedule_tv, 13);
    sViewsWithIds.put(R.id.schedule_value_tv, 14);
    sViewsWithIds.put(R.id.voice_row, 15);
    sViewsWithIds.put(R.id.voice_switch, 16);
    sViewsWithIds.put(R.id.voice_tv, 17);
    sViewsWithIds.put(R.id.voice_iv, 18);
    sViewsWithIds.put(R.id.voice_value_tv, 19);
    sViewsWithIds.put(R.id.alarm_row, 20);
    sViewsWithIds.put(R.id.alarm_tv, 21);
    sViewsWithIds.put(R.id.alarm_switch, 22);
    sViewsWithIds.put(R.id.alarm_iv, 23);
    sViewsWithIds.put(R.id.alarm_value_row, 24);
    sViewsWithIds.put(R.id.alarm_value_iv, 25);
    sViewsWithIds.put(R.id.email_value_row, 26);
    sViewsWithIds.put(R.id.email_value_tv, 27);
    sViewsWithIds.put(R.id.email_iv, 28);
    sViewsWithIds.put(R.id.push_iv, 29);
    sViewsWithIds.put(R.id.ftp_row, 30);
    sViewsWithIds.put(R.id.ftp_tv, 31);
    sViewsWithIds.put(R.id.ftp_iv, 32);
    sViewsWithIds.put(R.id.sms_row, 33);
    sViewsWithIds.put(R.id.sms_tv, 34);
    sViewsWithIds.put(R.id.sms_value_row, 35);
    sViewsWithIds.put(R.id.sms_iv, 36);
    sViewsWithIds.put(R.id.record_row, 37);
    sViewsWithIds.put(R.id.record_tv, 38);
    sViewsWithIds.put(R.id.record_value_tv, 39);
    sViewsWithIds.put(R.id.record_iv, 40);
    sViewsWithIds.put(R.id.holiday_row, 41);
    sViewsWithIds.put(R.id.holiday_tv, 42);
    sViewsWithIds.put(R.id.holiday_value_tv, 43);
    sViewsWithIds.put(R.id.holiday_value_iv, 44);
  }

  public EventTypeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }

  public EventTypeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    if (BR.activity == variableId) {
      setActivity((EventTypeSettingActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable EventTypeSettingActivity activity) {
    this.mActivity = activity;
    notifyPropertyChanged(BR.activity);
  }
}
