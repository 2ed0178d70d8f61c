/*
 * An abstract data-binding base for add_device_status whose twelve views are public final fields.
 * A subclass passes them in through the constructor. The static inflate and bind go through
 * DataBindingUtil's default component, which picks the class generated for this layout. Both
 * expect that class to extend this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.torrelia.framwork.view.CountDownView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding for add_device_status, a device's row while it is being added: its icon, name, licence and
 * state, the success and failure icons, the add button and the countdown. AddDeviceStatusBindingImpl finds the views.
 */
public abstract class AddDeviceBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatButton addDeviceBtn;

  @NonNull
  public final AppCompatImageView addDeviceFaildIcon;

  @NonNull
  public final AppCompatImageView addDeviceSuccessIcon;

  @NonNull
  public final AppCompatTextView addedStatusTv;

  @NonNull
  public final AppCompatTextView bluetoothLicsense;

  @NonNull
  public final AppCompatTextView bluetoothName;

  @NonNull
  public final FrameLayout currentAddDeviceStatus;

  @NonNull
  public final LinearLayoutCompat deviceNameLayout;

  @NonNull
  public final AppCompatImageView editDeviceName;

  @NonNull
  public final AppCompatImageView iconBluetoothDeviceIv;

  @NonNull
  public final CountDownView progressBar05Id;

  @NonNull
  public final LinearLayoutCompat rightMoreBtnLayout;

  /**
   * _localFieldCount is the number of observed variables the subclass tracks, and ViewDataBinding
   * uses it to set up its change listeners. The views follow in the order of the fields.
   */
  public AddDeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addDeviceBtn,
      AppCompatImageView addDeviceFaildIcon,
      AppCompatImageView addDeviceSuccessIcon,
      AppCompatTextView addedStatusTv,
      AppCompatTextView bluetoothLicsense,
      AppCompatTextView bluetoothName,
      FrameLayout currentAddDeviceStatus,
      LinearLayoutCompat deviceNameLayout,
      AppCompatImageView editDeviceName,
      AppCompatImageView iconBluetoothDeviceIv,
      CountDownView progressBar05Id,
      LinearLayoutCompat rightMoreBtnLayout) {
    // Java requires the super call to come first, so the binding's root and component are set up
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceBtn = addDeviceBtn;
    this.addDeviceFaildIcon = addDeviceFaildIcon;
    this.addDeviceSuccessIcon = addDeviceSuccessIcon;
    this.addedStatusTv = addedStatusTv;
    this.bluetoothLicsense = bluetoothLicsense;
    this.bluetoothName = bluetoothName;
    this.currentAddDeviceStatus = currentAddDeviceStatus;
    this.deviceNameLayout = deviceNameLayout;
    this.editDeviceName = editDeviceName;
    this.iconBluetoothDeviceIv = iconBluetoothDeviceIv;
    this.progressBar05Id = progressBar05Id;
    this.rightMoreBtnLayout = rightMoreBtnLayout;
  }

  @NonNull
  public static AddDeviceBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates add_device_status under root, attaching it only when attachToRoot
    // is true, and returns the binding built for the layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.add_device_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddDeviceBindingBase bind(@NonNull View view) {
    // The layout id tells the data-binding mapper which generated class to build for the view; the
    // cast relies on that class extending this one.
    return (AddDeviceBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.add_device_status);
  }
}
