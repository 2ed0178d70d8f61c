/*
 * Binds one row of the added-device list. The constructor finds the row's views once, the setters
 * store the device, listener and position, and executeBindings copies them onto the views. The row
 * shows the device name. A root click listener passes the stored device and position to a
 * DeviceClickListener. If the device or position is missing, or the listener is of another type,
 * the click listener is cleared instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import callbacks.DeviceClickListener;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/** Data binding of added_device_list_item: its views by id, and the variables its screen hands in. */
public class DeviceItemBinding extends PlainDataBinding {
  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final CheckBox selectCheck;

  @NonNull
  public final TextView deviceName;

  @Nullable
  protected ListDeviceBean mDevice;

  /**
   * Typed Object, so any value is accepted here, but executeBindings wires clicks only for a
   * DeviceClickListener.
   */
  @Nullable
  protected Object mListener;

  /**
   * Boxed so that an unset position stays null, which leaves the row without a click listener.
   */
  @Nullable
  protected Integer mPosition;

  public DeviceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.deviceImage = root.findViewById(R.id.device_image);
    this.selectCheck = root.findViewById(R.id.select_check);
    this.deviceName = root.findViewById(R.id.device_name);
  }

  public void setDevice(@Nullable ListDeviceBean device) {
    this.mDevice = device;
    variableChanged();
  }

  @Nullable
  public ListDeviceBean getDevice() {
    return mDevice;
  }

  public void setListener(@Nullable Object listener) {
    this.mListener = listener;
    variableChanged();
  }

  @Nullable
  public Object getListener() {
    return mListener;
  }

  public void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    variableChanged();
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /** The row shows the device's name; a tap on it goes to the listener with the row's device and position. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    // A null device clears the name instead of leaving an older text in place.
    deviceName.setText(mDevice == null ? null : mDevice.getDeviceName());
    // Device and position are copied to locals, so a click reports the values of this pass even if
    // the setters change the fields later. The lambda still reads mListener at click time.
    ListDeviceBean device = mDevice;
    Integer position = mPosition;
    View root = getRoot();
    // Example: with a device set, position 3 and a DeviceClickListener, a tap calls
    // itemClick(root, device, 3). With the position still null, the listener is set to null and
    // taps do nothing.
    root.setOnClickListener(mListener instanceof DeviceClickListener && device != null && position != null
        ? v -> ((DeviceClickListener) mListener).itemClick(root, device, position) : null);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The generic result is cast to DeviceItemBinding, so the binding built for
    // added_device_list_item must be this class.
    return DataBindingUtil.inflate(inflater, R.layout.added_device_list_item, parent, attachToParent);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View view) {
    // The view must be the root of an added_device_list_item hierarchy.
    return DataBindingUtil.bind(view);
  }
}
