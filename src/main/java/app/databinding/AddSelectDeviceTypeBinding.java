package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of activity_add_select_device_type: its views by id, and the variables its screen hands in. */
public class AddSelectDeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final SerachBluetoothDeviceLayoutBinding serachBluetoothDeviceLayout;

  @NonNull
  public final NotPermissionSerachDeviceLayoutBinding notPermissionSerachDeviceLayout;

  private long mDirtyFlags = 1L;

  public AddSelectDeviceTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.serachBluetoothDeviceLayout = SerachBluetoothDeviceLayoutBinding.bind(root.findViewById(R.id.serach_bluetooth_device_layout));
    this.notPermissionSerachDeviceLayout = NotPermissionSerachDeviceLayoutBinding.bind(root.findViewById(R.id.not_permission_serach_device_layout));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static AddSelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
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
