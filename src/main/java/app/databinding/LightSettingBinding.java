/*
 * Finds five views of live_video_bottom_ptz_ctrl_panel with findViewById in the constructor and
 * holds one presenter variable. setPresenter stores the presenter and then calls variableChanged,
 * and getPresenter returns the last value stored. The static inflate and bind go through
 * DataBindingUtil, which picks the binding class it creates for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;
import presenter.DevicePresenter;

/** Data binding of live_video_bottom_ptz_ctrl_panel: its views by id, and the variables its screen hands in. */
public class LightSettingBinding extends PlainDataBinding {
  @NonNull
  public final RockerView rockerView;

  @NonNull
  public final ImageView leftPressedIcon;

  @NonNull
  public final ImageView rightPressedIcon;

  @NonNull
  public final ImageView upPressedIcon;

  @NonNull
  public final ImageView downPressedIcon;

  @Nullable
  protected DevicePresenter mPresenter;

  public LightSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.rockerView = root.findViewById(R.id.rocker_view);
    this.leftPressedIcon = root.findViewById(R.id.left_pressed_icon);
    this.rightPressedIcon = root.findViewById(R.id.right_pressed_icon);
    this.upPressedIcon = root.findViewById(R.id.up_pressed_icon);
    this.downPressedIcon = root.findViewById(R.id.down_pressed_icon);
  }

  public void setPresenter(@Nullable DevicePresenter presenter) {
    this.mPresenter = presenter;
    // The field is set first, so anything variableChanged triggers reads the new presenter.
    variableChanged();
  }

  @Nullable
  public DevicePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The generic result is assigned to LightSettingBinding. The binding class registered for this
    // layout must therefore be this type, or the caller gets ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.live_video_bottom_ptz_ctrl_panel, parent, attachToParent);
  }

  @NonNull
  public static LightSettingBinding bind(@NonNull View view) {
    // If the view already has a binding, DataBindingUtil returns that one instead of creating
    // another.
    return DataBindingUtil.bind(view);
  }
}
