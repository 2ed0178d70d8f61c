/*
 * Binds the device_cloud_card_view_layout card. The constructor looks up four views by id, and
 * setVariable or setClickHandler stores a click handler and calls variableChanged. executeBindings
 * hands the clicks of three more views to that handler. A handler of any type is stored, but only
 * a DeviceSettingCloudCardView receives clicks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;

/** Data binding of device_cloud_card_view_layout: its views by id, and the variables its screen hands in. */
public class DeviceCloudCardViewBinding extends PlainDataBinding {
  @NonNull
  public final LinearLayout layoutCharged;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvAllDayRecording;

  @NonNull
  public final TextView tvEventRecording;

  @Nullable
  protected Object mClickHandler;

  public DeviceCloudCardViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.layoutCharged = root.findViewById(R.id.layout_charged);
    this.layoutEmpty = root.findViewById(R.id.layout_empty);
    this.tvAllDayRecording = root.findViewById(R.id.tv_all_day_recording);
    this.tvEventRecording = root.findViewById(R.id.tv_event_recording);
  }

  public void setClickHandler(@Nullable Object clickHandler) {
    this.mClickHandler = clickHandler;
    variableChanged();
  }

  @Nullable
  public Object getClickHandler() {
    return mClickHandler;
  }

  /** The card's buttons hand their clicks to the card's onClick. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    // The method reference is bound to the handler held at this run. For any other type or for
    // null, onClick is null and bindClicks receives null. A handler swapped in later takes effect
    // only when executeBindings runs again.
    View.OnClickListener onClick = mClickHandler instanceof DeviceSettingCloudCardView ? ((DeviceSettingCloudCardView) mClickHandler)::onClick : null;
    View root = getRoot();
    bindClicks(onClick, root.findViewById(R.id.open_immediately_btn), root.findViewById(R.id.immediate_renewal_btn), root.findViewById(R.id.package_management));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Any object is accepted here without a cast, so a wrong handler type shows up only as clicks
    // that do nothing. Other ids return false.
    if (variableId == BR.clickHandler) {
      setClickHandler((Object) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static DeviceCloudCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The generic return is inferred from the declared type, so the binding for this layout must
    // be this class or the call fails with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.device_cloud_card_view_layout, parent, attachToParent);
  }

  @NonNull
  public static DeviceCloudCardViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
