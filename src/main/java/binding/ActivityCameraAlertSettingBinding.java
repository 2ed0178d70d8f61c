/*
 * Binds the camera alert settings screen: the constructor looks up each view of the layout once by
 * id and keeps it in a final field, and it gives the two included sub-layouts their own view
 * bindings. The screen hands itself in through setActivity or setVariable, which marks the binding
 * dirty and requests a rebind. The pass that follows runs executeBindings, which routes the clicks
 * of six setting rows to the activity when it is a click listener.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of activity_camera_alert_setting: its views by id, and the variables its screen hands in. */
public class ActivityCameraAlertSettingBinding extends PlainDataBinding {
  @NonNull
  public final LinearLayout alarmLampLayout;

  @NonNull
  public final LinearLayout alarmNoticeLayout;

  @NonNull
  public final LinearLayout alarmPromptLayout;

  @NonNull
  public final LinearLayout alarmTimeLayout;

  @NonNull
  public final SwitchCompat alarmLampSwitch;

  @NonNull
  public final TextView alarmSoundText;

  @NonNull
  public final TextView alarmTimeText;

  @NonNull
  public final LinearLayout apModeLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final LinearLayout buzzerLayout;

  @NonNull
  public final SwitchCompat buzzerSwitch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout cycleNumberLayout;

  @NonNull
  public final LinearLayout detectionAreaLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout fenceLayout;

  @NonNull
  public final LayoutDetectionAlarmBinding layoutDetectionAlarm;

  @NonNull
  public final AlarmSwitchLayoutBinding alarmSwitchLayout;

  @NonNull
  public final SwitchCompat mainSwitch;

  @NonNull
  public final TextView ringtoneHint;

  @NonNull
  public final LinearLayout ringtoneLayout;

  @NonNull
  public final LinearLayout sensitivityLayout;

  @NonNull
  public final TextView sensitivityText;

  @NonNull
  public final TextView soundLoopText;

  @NonNull
  public final TextView switchStatusText;

  @NonNull
  public final TextView weekText;

  /**
   * The activity variable stays null until it is set, and each binding pass reads it again, so
   * replacing it moves the six row listeners to the new object.
   */
  @Nullable
  protected Object mActivity;

  public ActivityCameraAlertSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The base constructor tags the root and requests the first pass; that rebind is posted rather
    // than run at once, so the lookups below finish before executeBindings reads sensitivityLayout
    // and the other rows.
    super(bindingComponent, root);
    this.alarmLampLayout = root.findViewById(R.id.alarm_lamp_layout);
    this.alarmNoticeLayout = root.findViewById(R.id.alarm_notice_layout);
    this.alarmPromptLayout = root.findViewById(R.id.alarm_prompt_layout);
    this.alarmTimeLayout = root.findViewById(R.id.alarm_time_layout);
    this.alarmLampSwitch = root.findViewById(R.id.alarm_lamp_switch);
    this.alarmSoundText = root.findViewById(R.id.alarm_sound_text);
    this.alarmTimeText = root.findViewById(R.id.alarm_time_text);
    this.apModeLayout = root.findViewById(R.id.ap_mode_layout);
    this.areaText = root.findViewById(R.id.area_text);
    this.buzzerLayout = root.findViewById(R.id.buzzer_layout);
    this.buzzerSwitch = root.findViewById(R.id.buzzer_switch);
    this.contentLayout = root.findViewById(R.id.content_layout);
    this.cycleNumberLayout = root.findViewById(R.id.cycle_number_layout);
    this.detectionAreaLayout = root.findViewById(R.id.detection_area_layout);
    this.extraLayout = root.findViewById(R.id.extra_layout);
    this.fenceLayout = root.findViewById(R.id.fence_layout);
    // Both included layouts go through their own bind, which throws NullPointerException naming
    // the first child id it cannot find and casts the included root to LinearLayout.
    this.layoutDetectionAlarm = LayoutDetectionAlarmBinding.bind(root.findViewById(R.id.layout_detection_alarm));
    this.alarmSwitchLayout = AlarmSwitchLayoutBinding.bind(root.findViewById(R.id.alarm_switch_layout));
    this.mainSwitch = root.findViewById(R.id.main_switch);
    this.ringtoneHint = root.findViewById(R.id.ringtone_hint);
    this.ringtoneLayout = root.findViewById(R.id.ringtone_layout);
    this.sensitivityLayout = root.findViewById(R.id.sensitivity_layout);
    this.sensitivityText = root.findViewById(R.id.sensitivity_text);
    this.soundLoopText = root.findViewById(R.id.sound_loop_text);
    this.switchStatusText = root.findViewById(R.id.switch_status_text);
    this.weekText = root.findViewById(R.id.week_text);
  }

  public void setActivity(@Nullable Object activity) {
    this.mActivity = activity;
    // variableChanged sets the dirty flag before requesting the rebind, so hasPendingBindings
    // reports true until the pass clears it.
    variableChanged();
  }

  @Nullable
  public Object getActivity() {
    return mActivity;
  }

  /** The rows that open a setting page hand their clicks to the activity's onClick. */
  @Override
  protected void executeBindings() {
    // Clearing the dirty flags first leaves hasPendingBindings false once the pass has run;
    // bindClicks then sets a listener only if mActivity implements View.OnClickListener, so a null
    // or non-listener activity clears the listeners of all six rows.
    super.executeBindings();
    bindClicks(mActivity, sensitivityLayout, alarmTimeLayout, alarmPromptLayout, cycleNumberLayout,
        alarmNoticeLayout, detectionAreaLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // This layout has only the activity variable: setVariable(BR.activity, a) stores a and returns
    // true, while any other id, say BR.viewModel (19), returns false and changes nothing.
    if (variableId == BR.activity) {
      setActivity((Object) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static ActivityCameraAlertSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The generic result is inferred as this class, so the cast at the call fails if the layout
    // maps to a different binding class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_camera_alert_setting, parent, attachToParent);
  }

  @NonNull
  public static ActivityCameraAlertSettingBinding bind(@NonNull View view) {
    // DataBindingUtil.bind gives back the binding the view already has, if any, instead of
    // creating a second one.
    return DataBindingUtil.bind(view);
  }
}
