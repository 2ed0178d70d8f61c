/*
 * Holds the views of the area setting screen, found by id when the binding is built. The
 * constructor looks each view up directly in the root, and the included prompt layout gets its own
 * binding from the included view. The static inflate and bind hand the work to DataBindingUtil for
 * activity_area_setting.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;

/** Data binding of activity_area_setting: its views by id, and the variables its screen hands in. */
public class ActivityAreaSettingBinding extends PlainDataBinding {
  @NonNull
  public final TextView addArea;

  @NonNull
  public final AreaSettingPromptLayoutBinding areaSettingPromptLayout;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView controlIv;

  @NonNull
  public final TextView deleteArea;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView directionDown;

  @NonNull
  public final ImageView directionLeft;

  @NonNull
  public final ImageView directionRight;

  @NonNull
  public final ImageView directionUp;

  @NonNull
  public final RelativeLayout rockerLayout;

  @NonNull
  public final RockerView rockerView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final android.widget.FrameLayout videoLayout;

  public ActivityAreaSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The superclass gets the root before any lookup; each field is then set once and stays fixed.
    super(bindingComponent, root);
    this.addArea = root.findViewById(R.id.add_area);
    // Binds the included layout's root, so the prompt views are reached through this nested
    // binding, not through fields here.
    this.areaSettingPromptLayout = AreaSettingPromptLayoutBinding.bind(root.findViewById(R.id.area_setting_prompt_layout));
    this.backLayout = root.findViewById(R.id.back_layout);
    this.controlIv = root.findViewById(R.id.control_iv);
    this.deleteArea = root.findViewById(R.id.delete_area);
    this.deviceNameTv = root.findViewById(R.id.device_name_tv);
    this.directionDown = root.findViewById(R.id.direction_down);
    this.directionLeft = root.findViewById(R.id.direction_left);
    this.directionRight = root.findViewById(R.id.direction_right);
    this.directionUp = root.findViewById(R.id.direction_up);
    this.rockerLayout = root.findViewById(R.id.rocker_layout);
    this.rockerView = root.findViewById(R.id.rocker_view);
    this.saveTv = root.findViewById(R.id.save_tv);
    this.videoLayout = root.findViewById(R.id.video_layout);
  }

  @NonNull
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // DataBindingUtil infers the return type from this method, so the binding it builds for this
    // layout must be of this class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_area_setting, parent, attachToParent);
  }

  @NonNull
  public static ActivityAreaSettingBinding bind(@NonNull View view) {
    // The view must be the root of an activity_area_setting layout; the result type is inferred,
    // so a binding of another layout fails with a cast error when returned here.
    return DataBindingUtil.bind(view);
  }
}
