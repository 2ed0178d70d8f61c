/*
 * Holds the five views of the device-naming layout, each looked up once by id in the constructor.
 * inflate and bind go through DataBindingUtil, which builds the binding registered for that
 * layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of activity_device_add_naming_layout (its screen inflates it with DataBindingUtil): the views it reads, by id. */
public class ActivityDeviceAddNamingBinding extends PlainDataBinding {
  @NonNull
  public final ImageView clearInputNameIv;

  @NonNull
  public final EditText deviceNameInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTimeZoneTv;

  public ActivityDeviceAddNamingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // findViewById gives null for an id missing from the layout, so each of these ids must be in
    // the layout for the @NonNull fields to hold.
    this.clearInputNameIv = root.findViewById(R.id.clear_input_name_iv);
    this.deviceNameInput = root.findViewById(R.id.device_name_input);
    this.nextButton = root.findViewById(R.id.next_button);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.selectTimeZoneTv = root.findViewById(R.id.select_time_zone_tv);
  }

  @NonNull
  public static ActivityDeviceAddNamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The result is cast to this class by generic inference; with attachToParent false, adding the
    // root to parent is left to the caller.
    return DataBindingUtil.inflate(inflater, R.layout.activity_device_add_naming_layout, parent, attachToParent);
  }

  @NonNull
  public static ActivityDeviceAddNamingBinding bind(@NonNull View view) {
    // The view must be the root of this layout for DataBindingUtil.bind to find its binding.
    return DataBindingUtil.bind(view);
  }
}
