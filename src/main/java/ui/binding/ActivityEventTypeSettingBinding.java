/*
 * Holds the rows and controls of the event type settings screen, each looked up once by id in the
 * constructor, and one variable, the click handler. The handler is set directly or through
 * setVariable and kept as a plain Object. When executeBindings runs, it passes four of the rows to
 * bindClicks with that handler. The switches and the other rows get no listener from this class.
 * Most settings appear as a LinearLayout row paired with a TextView, such as sensitivityLayout
 * with sensitivityText.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of activity_event_type_setting: its views by id, and the variables its screen hands in. */
public class ActivityEventTypeSettingBinding extends PlainDataBinding {
  @NonNull
  public final LinearLayout alarmPromptLayout;

  @NonNull
  public final TextView alarmPromptText;

  @NonNull
  public final LinearLayout areaIntrusionLayout;

  @NonNull
  public final TextView areaIntrusionText;

  /**
   * Found as a layout only, with no text field beside it; this class sets no click on it.
   */
  @NonNull
  public final LinearLayout broadcastTaskLayout;

  @NonNull
  public final LinearLayout buzzerLayout;

  /**
   * buzzerSwitch and eventSwitch are only found here; this class sets no change listener on
   * either.
   */
  @NonNull
  public final SwitchCompat buzzerSwitch;

  @NonNull
  public final TextView buzzerTitle;

  @NonNull
  public final LinearLayout cycleNumberLayout;

  @NonNull
  public final TextView cycleNumberText;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final SwitchCompat eventSwitch;

  @NonNull
  public final TextView eventTips;

  @NonNull
  public final LinearLayout faceManageLayout;

  @NonNull
  public final LinearLayout flowStatisticsLayout;

  @NonNull
  public final TextView flowStatisticsText;

  @NonNull
  public final ImageView gestureCallImage;

  @NonNull
  public final LinearLayout gestureCallLayout;

  @NonNull
  public final LinearLayout regionalDivisionLayout;

  @NonNull
  public final TextView regionalDivisionText;

  @NonNull
  public final LinearLayout sensitivityLayout;

  @NonNull
  public final TextView sensitivityText;

  @NonNull
  public final LinearLayout stayReminderLayout;

  @NonNull
  public final TextView stayReminderText;

  /**
   * timePeriodLayout, faceManageLayout, regionalDivisionLayout and sensitivityLayout are the only
   * rows that executeBindings passes to bindClicks.
   */
  @NonNull
  public final LinearLayout timePeriodLayout;

  @NonNull
  public final TextView timePeriodText;

  @NonNull
  public final LinearLayout toneSettingGroup;

  @NonNull
  public final LinearLayout detectionOptionLayout;

  /**
   * Typed as Object, so any value is accepted without a cast failure; null until set.
   */
  @Nullable
  protected Object mClickHandler;

  public ActivityEventTypeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each id must exist in activity_event_type_setting, since findViewById gives null for a
    // missing id and the fields are marked @NonNull.
    this.alarmPromptLayout = root.findViewById(R.id.alarm_prompt_layout);
    this.alarmPromptText = root.findViewById(R.id.alarm_prompt_text);
    this.areaIntrusionLayout = root.findViewById(R.id.area_intrusion_layout);
    this.areaIntrusionText = root.findViewById(R.id.area_intrusion_text);
    this.broadcastTaskLayout = root.findViewById(R.id.broadcast_task_layout);
    this.buzzerLayout = root.findViewById(R.id.buzzer_layout);
    this.buzzerSwitch = root.findViewById(R.id.buzzer_switch);
    this.buzzerTitle = root.findViewById(R.id.buzzer_title);
    this.cycleNumberLayout = root.findViewById(R.id.cycle_number_layout);
    this.cycleNumberText = root.findViewById(R.id.cycle_number_text);
    this.eventName = root.findViewById(R.id.event_name);
    this.eventSwitch = root.findViewById(R.id.event_switch);
    this.eventTips = root.findViewById(R.id.event_tips);
    this.faceManageLayout = root.findViewById(R.id.face_manage_layout);
    this.flowStatisticsLayout = root.findViewById(R.id.flow_statistics_layout);
    this.flowStatisticsText = root.findViewById(R.id.flow_statistics_text);
    this.gestureCallImage = root.findViewById(R.id.gesture_call_image);
    this.gestureCallLayout = root.findViewById(R.id.gesture_call_layout);
    this.regionalDivisionLayout = root.findViewById(R.id.regional_division_layout);
    this.regionalDivisionText = root.findViewById(R.id.regional_division_text);
    this.sensitivityLayout = root.findViewById(R.id.sensitivity_layout);
    this.sensitivityText = root.findViewById(R.id.sensitivity_text);
    this.stayReminderLayout = root.findViewById(R.id.stay_reminder_layout);
    this.stayReminderText = root.findViewById(R.id.stay_reminder_text);
    this.timePeriodLayout = root.findViewById(R.id.time_period_layout);
    this.timePeriodText = root.findViewById(R.id.time_period_text);
    this.toneSettingGroup = root.findViewById(R.id.tone_setting_group);
    this.detectionOptionLayout = root.findViewById(R.id.detection_option_layout);
  }

  public void setClickHandler(@Nullable Object clickHandler) {
    // Stores the handler; bindClicks reads mClickHandler inside executeBindings, so the rows
    // receive a new handler only when executeBindings next runs.
    this.mClickHandler = clickHandler;
    variableChanged();
  }

  @Nullable
  public Object getClickHandler() {
    return mClickHandler;
  }

  /** The rows without a listener of their own hand their clicks to the screen's onClick. */
  @Override
  protected void executeBindings() {
    // The superclass bindings run first; the four rows are then wired with the handler current at
    // this moment.
    super.executeBindings();
    bindClicks(mClickHandler, timePeriodLayout, faceManageLayout, regionalDivisionLayout, sensitivityLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    if (variableId == BR.clickHandler) {
      // The Object cast cannot fail, so any value for BR.clickHandler is accepted, null included;
      // other ids return false.
      setClickHandler((Object) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static ActivityEventTypeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Builds the binding registered for activity_event_type_setting; with attachToParent false,
    // the caller adds the root to parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_event_type_setting, parent, attachToParent);
  }

  @NonNull
  public static ActivityEventTypeSettingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
