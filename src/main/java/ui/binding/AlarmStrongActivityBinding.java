/*
 * Looks up the alarm screen's views under a given root and exposes them as fields. The constructor
 * resolves each id once and wraps the nested loading area in its own AlarmStrongLoadingBinding.
 * inflate and bind go through DataBindingUtil, so the object they return comes from the data
 * binding mapper registered for alarm_strong_activity, not from a direct call to this constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.RoundImageView;

/** Data binding of alarm_strong_activity: its views by id, and the variables its screen hands in. */
public class AlarmStrongActivityBinding extends PlainDataBinding {
  @NonNull
  public final RoundImageView previewImage;

  @NonNull
  public final ZJMediaRenderView renderView;

  @NonNull
  public final AlarmStrongLoadingBinding loadingLayout;

  @NonNull
  public final TextView eventTimeText;

  @NonNull
  public final LinearLayout hangUpView;

  @NonNull
  public final LinearLayout replyView;

  @NonNull
  public final LinearLayout answerView;

  @NonNull
  public final LinearLayout quickReplyGroup;

  @NonNull
  public final RelativeLayout adRrl;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final View lowBatteryView;

  public AlarmStrongActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // findViewById searches the whole tree under root and returns null for an id it cannot find,
    // so the layout has to carry each of these ids for its field to hold a view.
    this.previewImage = root.findViewById(R.id.preview_image);
    this.renderView = root.findViewById(R.id.render_view);
    // AlarmStrongLoadingBinding.bind throws if loading_text or awake_button is missing under the
    // loading view, so such a layout fails here rather than at first use.
    this.loadingLayout = AlarmStrongLoadingBinding.bind(root.findViewById(R.id.loading_layout));
    this.eventTimeText = root.findViewById(R.id.event_time_text);
    this.hangUpView = root.findViewById(R.id.hang_up_bell);
    this.replyView = root.findViewById(R.id.bell_alarm_reply_layout);
    this.answerView = root.findViewById(R.id.answer_doorbell_video_layout);
    this.quickReplyGroup = root.findViewById(R.id.quick_reply_group);
    this.adRrl = root.findViewById(R.id.ad_rrl);
    this.batteryLayout = root.findViewById(R.id.battery_layout);
    this.batteryView = root.findViewById(R.id.battery_view);
    this.batteryText = root.findViewById(R.id.battery_text);
    this.lowBatteryView = root.findViewById(R.id.low_battery_view);
  }

  @NonNull
  public static AlarmStrongActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is fixed to alarm_strong_activity, and the result type is inferred from this
    // method's return type.
    return DataBindingUtil.inflate(inflater, R.layout.alarm_strong_activity, parent, attachToParent);
  }

  @NonNull
  public static AlarmStrongActivityBinding bind(@NonNull View view) {
    // Reuses the binding already attached to this view, if there is one, instead of building a
    // second.
    return DataBindingUtil.bind(view);
  }
}
