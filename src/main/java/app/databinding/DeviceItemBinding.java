package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/** Data binding of added_device_list_item: its views by id, and the variables its screen hands in. */
public class DeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final CheckBox selectCheck;

  @Nullable
  protected ListDeviceBean mDevice;

  @Nullable
  protected Object mListener;

  @Nullable
  protected Integer mPosition;

  private long mDirtyFlags = 1L;

  public DeviceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.deviceImage = root.findViewById(R.id.device_image);
    this.selectCheck = root.findViewById(R.id.select_check);
    setRootTag(root);
    invalidateAll();
  }

  public void setDevice(@Nullable ListDeviceBean device) {
    this.mDevice = device;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public ListDeviceBean getDevice() {
    return mDevice;
  }

  public void setListener(@Nullable Object listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Object getListener() {
    return mListener;
  }

  public void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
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
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.added_device_list_item, parent, attachToParent);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
