/*
 * Binds the infrared mode setting screen: the constructor finds the three mode radio buttons by id
 * once and keeps them for the screen, and the base class runs the empty binding passes.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of activity_infrared_mode_setting: its views by id, and the variables its screen hands in. */
public class ActivityInfraredModeSettingBinding extends PlainDataBinding {
  @NonNull
  public final RadioButton autoModeRb;

  @NonNull
  public final RadioButton closeModeRb;

  @NonNull
  public final RadioButton openModeRb;

  public ActivityInfraredModeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // These lookups run after super has tagged root as bound; findViewById searches root and all
    // its descendants, so the buttons may sit at any depth of the layout.
    this.autoModeRb = root.findViewById(R.id.auto_mode_rb);
    this.closeModeRb = root.findViewById(R.id.close_mode_rb);
    this.openModeRb = root.findViewById(R.id.open_mode_rb);
  }

  @NonNull
  public static ActivityInfraredModeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_infrared_mode_setting, parent, attachToParent);
  }

  @NonNull
  public static ActivityInfraredModeSettingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
