/*
 * Exposes the switches, rows and divider of doorbell_device_config_main as fields. The
 * one-argument constructor lets mapBindings fill a six-slot array from the id table, then the
 * array constructor casts slots 1 to 5 into the fields. inflate and bind both go through the data
 * binding runtime with the default component, and the runtime creates the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.PlainDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding of doorbell_device_config_main, the block that device_config_main includes beside
 * other_device_config_main. Its views are found by id; the layout has no binding expressions.
 */
public class OtherDeviceConfigMainBinding extends PlainDataBinding {

  /**
   * The five ids whose views mapBindings searches the tree for.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.device_switch, R.id.indicator_light_layout, R.id.indicator_light_line,
      R.id.indicator_light_switch, R.id.setting_entry_layout);

  @NonNull
  public final SwitchCompat deviceSwitch;
  @NonNull
  public final View indicatorLightLayout;
  @NonNull
  public final View indicatorLightLine;
  @NonNull
  public final SwitchCompat indicatorLightSwitch;
  @NonNull
  public final View settingEntryLayout;

  public OtherDeviceConfigMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are filled: indices 1 to 5 feed the fields, and slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public OtherDeviceConfigMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // A view of another class under these ids throws ClassCastException here; an absent one leaves
    // null in the field.
    this.deviceSwitch = (SwitchCompat) bindings[1];
    this.indicatorLightLayout = (View) bindings[2];
    this.indicatorLightLine = (View) bindings[3];
    this.indicatorLightSwitch = (SwitchCompat) bindings[4];
    this.settingEntryLayout = (View) bindings[5];
  }

  @NonNull
  public static OtherDeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.doorbell_device_config_main, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtherDeviceConfigMainBinding bind(@NonNull View view) {
    // The runtime builds the binding from the layout id, so view must be the root of a
    // doorbell_device_config_main inflation.
    return (OtherDeviceConfigMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.doorbell_device_config_main);
  }
}
