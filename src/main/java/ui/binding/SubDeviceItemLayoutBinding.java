/*
 * Exposes the views of the sub-device item layout, including a radio button and an included
 * offline-status panel, through an abstract data-binding class completed by a concrete subclass.
 * The constructor only stores what the subclass passes in. The static inflate and bind methods
 * hand the sub_device_item_layout resource to ViewDataBinding, which creates that subclass.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class SubDeviceItemLayoutBinding extends binding.PlainDataBinding {

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * A binding object for an included layout, not a view; its own fields reach the status panel's
   * children.
   */
  @NonNull
  public final DeviceOfflineStatusBinding statusPanel;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from the field order above. Three parameters are LinearLayoutCompat,
   * so contentLayout, itemLayout and actionLayout must be passed in exactly this order; a swap
   * would still compile.
   */
  public SubDeviceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat contentLayout, LinearLayoutCompat itemLayout,
      AppCompatImageView iconImage, DeviceOfflineStatusBinding statusPanel,
      AppCompatRadioButton radioButton, LinearLayoutCompat actionLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.statusPanel = statusPanel;
    this.radioButton = radioButton;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static SubDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // sub_device_item_layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_device_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SubDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Leaves the returned root unattached for the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_device_item_layout, null, false, bindingComponent);
  }

  public static SubDeviceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubDeviceItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the binding that ViewDataBinding.bind returns for this layout id.
    return (SubDeviceItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.sub_device_item_layout);
  }
}
