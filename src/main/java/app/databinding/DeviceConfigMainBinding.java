/*
 * Declares the data binding for device_config_main, whose two fields are themselves bindings:
 * content of type OtherDeviceConfigMainBinding and header of type DeviceSettingBindingBase.
 * Because the class is abstract it is never built directly. The inflate and bind overloads ask the
 * data binding library for the concrete class registered for the layout id. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public abstract class DeviceConfigMainBinding extends ViewDataBinding {
  @NonNull
  public final OtherDeviceConfigMainBinding content;

  @NonNull
  public final DeviceSettingBindingBase header;

  public DeviceConfigMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OtherDeviceConfigMainBinding content, DeviceSettingBindingBase header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.header = header;
  }

  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_config_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_config_main, null, false, component);
  }

  @Deprecated
  public static DeviceConfigMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the library builds for view, so view must come
    // from device_config_main for this cast to hold.
    return (DeviceConfigMainBinding)ViewDataBinding.bind(component, view, R.layout.device_config_main);
  }

  public static DeviceConfigMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
