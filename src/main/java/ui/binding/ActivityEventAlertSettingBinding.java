/*
 * Declares the data binding for activity_event_alert_setting, exposing its RecyclerView and a
 * bindable EventAlertViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. When no component is passed, they
 * use DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel;

public abstract class ActivityEventAlertSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * getViewModel reads this field back as it is, so it is null until a model is assigned.
   */
  @Bindable
  public EventAlertViewModel mViewModel;

  public ActivityEventAlertSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable EventAlertViewModel viewModel);

  @Nullable
  public EventAlertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding for this layout id; root and
    // attachToRoot pass through unchanged.
    return ViewDataBinding.<ActivityEventAlertSettingBinding>inflateInternal(inflater, R.layout.activity_event_alert_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventAlertSettingBinding>inflateInternal(inflater, R.layout.activity_event_alert_setting, null, false, component);
  }

  public static ActivityEventAlertSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventAlertSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose the binding for this layout, and the result is then
    // cast to this type.
    return (ActivityEventAlertSettingBinding)bind(component, view, R.layout.activity_event_alert_setting);
  }
}
