/*
 * Binds the views of the IoT event alarm setting row to typed fields: the alarm title and
 * description, its switch, the time period row and the today description. inflate builds the
 * layout and hands the root to bind, which checks that all five views exist before it builds the
 * binding. The constructor is private, so bind is the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of event_iot_setting: the views its screen reads, by id. */
public final class EventIotSettingBinding implements ViewBinding {
  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final LinearLayout timePeriodLayout;

  @NonNull
  public final TextView todayDescription;

  @NonNull
  private final LinearLayout rootView;

  private EventIotSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmDesc, @NonNull TextView alarmTitle, @NonNull SwitchCompat switchBtn, @NonNull LinearLayout timePeriodLayout, @NonNull TextView todayDescription) {
    this.rootView = rootView;
    this.alarmDesc = alarmDesc;
    this.alarmTitle = alarmTitle;
    this.switchBtn = switchBtn;
    this.timePeriodLayout = timePeriodLayout;
    this.todayDescription = todayDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventIotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to produce layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventIotSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to make layout params for the root, and attaching is done by hand
    // below. If attachToParent is true the parent must not be null, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.event_iot_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventIotSettingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view.
    // For example, with alarm_title absent the checks stop there and the message gives
    // alarm_title's resource name.
    int id;
    missingId: {
    id = R.id.alarm_desc;
    TextView alarmDesc = ViewBindings.findChildViewById(rootView, id);
    if (alarmDesc == null) {
      break missingId;
    }

    id = R.id.alarm_title;
    TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
    if (alarmTitle == null) {
      break missingId;
    }

    id = R.id.switch_btn;
    SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
    if (switchBtn == null) {
      break missingId;
    }

    id = R.id.time_period_layout;
    LinearLayout timePeriodLayout = ViewBindings.findChildViewById(rootView, id);
    if (timePeriodLayout == null) {
      break missingId;
    }

    id = R.id.today_description;
    TextView todayDescription = ViewBindings.findChildViewById(rootView, id);
    if (todayDescription == null) {
      break missingId;
    }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new EventIotSettingBinding((LinearLayout) rootView, alarmDesc, alarmTitle, switchBtn, timePeriodLayout, todayDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
