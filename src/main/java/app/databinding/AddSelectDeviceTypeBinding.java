/*
 * Wraps a screen whose layout is activity_add_select_device_type and exposes its two included
 * sub-layouts as bindings of their own. inflate and bind go through DataBindingUtil and return the
 * binding it creates for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of activity_add_select_device_type: its views by id, and the variables its screen hands in. */
public class AddSelectDeviceTypeBinding extends PlainDataBinding {
  @NonNull
  public final SerachBluetoothDeviceLayoutBinding serachBluetoothDeviceLayout;

  @NonNull
  public final NotPermissionSerachDeviceLayoutBinding notPermissionSerachDeviceLayout;

  public AddSelectDeviceTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each include is found by its include id on the root and wrapped by that layout's own bind.
    // The constructor therefore expects both include ids to be present in the layout.
    this.serachBluetoothDeviceLayout = SerachBluetoothDeviceLayoutBinding.bind(root.findViewById(R.id.serach_bluetooth_device_layout));
    this.notPermissionSerachDeviceLayout = NotPermissionSerachDeviceLayoutBinding.bind(root.findViewById(R.id.not_permission_serach_device_layout));
  }

  @NonNull
  public static AddSelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_add_select_device_type, parent, attachToParent);
  }

  @NonNull
  public static AddSelectDeviceTypeBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
