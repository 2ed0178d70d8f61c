/*
 * Declares the typed view holder for the activity_added_device_config layout. It exposes a button,
 * a list container and three nested bindings, and carries one bindable activity variable. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that one layout id. Calls that give no component use DataBindingUtil's default component.
 * Because the class is abstract, a concrete subclass supplies setActivity and the rebinding work.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;

public abstract class ActivityAddedDeviceConfigBinding extends binding.PlainDataBinding {
  @NonNull
  public final AppCompatButton addDeviceButton;

  @NonNull
  public final ContentLayoutBinding contentLayout;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final CloudNotSupportedConfigBinding tabs;

  @NonNull
  public final ConfigBaseBinding footer;

  /**
   * getActivity returns this unchanged, so it stays null until something assigns it.
   */
  @Bindable
  public AddedDeviceConfigActivity mActivity;

  /**
   * The three nested bindings arrive already built; this constructor only stores them and passes
   * _localFieldCount to the base class as given.
   */
  public ActivityAddedDeviceConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addDeviceButton, ContentLayoutBinding contentLayout,
      LinearLayoutCompat listLayout, CloudNotSupportedConfigBinding tabs,
      ConfigBaseBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceButton = addDeviceButton;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.tabs = tabs;
    this.footer = footer;
  }

  public abstract void setActivity(@Nullable AddedDeviceConfigActivity activity);

  @Nullable
  public AddedDeviceConfigActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityAddedDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddedDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddedDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No cast is needed because inflateInternal is generic and returns whatever binding type the
    // caller expects for this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_added_device_config, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddedDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_added_device_config, null, false, component);
  }

  public static ActivityAddedDeviceConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddedDeviceConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (ActivityAddedDeviceConfigBinding)ViewDataBinding.bind(component, view, R.layout.activity_added_device_config);
  }
}
