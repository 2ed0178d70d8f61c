/*
 * Binds the firmware update check screen's layout, which exposes no views by id and declares no
 * variables, so the binding only tags the root and runs empty binding passes through its base
 * class.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of activity_check_firmware_updata: its views by id, and the variables its screen hands in. */
public class ActivityCheckFirmwareUpdataBinding extends PlainDataBinding {
  public ActivityCheckFirmwareUpdataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The base class tags the root and requests the first, empty, pass.
    super(bindingComponent, root);
  }

  @NonNull
  public static ActivityCheckFirmwareUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_check_firmware_updata, parent, attachToParent);
  }

  @NonNull
  public static ActivityCheckFirmwareUpdataBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
