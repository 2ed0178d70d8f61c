package ui.binding;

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

/**
 * Abstract data binding for sub_device_item_layout. The casts in bind hold only for a subclass
 * tied to that layout.
 */
public abstract class SubDeviceItemLayoutBinding extends ViewDataBinding {

  @b.n0_2
  public final LinearLayoutCompat contentLayout;

  @b.n0_2
  public final AppCompatImageView iconImage;

  @b.n0_2
  public final LinearLayoutCompat itemLayout;

  @b.n0_2
  public final AppCompatRadioButton radioButton;

  @b.n0_2
  public final DeviceOfflineStatusBinding statusPanel;

  @b.n0_2
  public final LinearLayoutCompat actionLayout;

  @b.n0_2
  public final AppCompatTextView titleText;

  /**
   * Arguments go by position, in an order unlike the fields. contentLayout, itemLayout and
   * actionLayout share one type, so swapping two of them still compiles and binds the wrong view.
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

  @b.n0_2
  public static SubDeviceItemLayoutBinding inflate(@b.n0_2 LayoutInflater inflater,
      @b.p0_2 ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form taking an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @b.n0_2
  public static SubDeviceItemLayoutBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @b.n0_2
  public static SubDeviceItemLayoutBinding inflate(@b.n0_2 LayoutInflater inflater,
      @b.p0_2 ViewGroup root, boolean attachToRoot, @b.p0_2 Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_device_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @b.n0_2
  public static SubDeviceItemLayoutBinding inflate(@b.n0_2 LayoutInflater inflater,
      @b.p0_2 Object bindingComponent) {
    // A null root means no parent layout params, so the item's own layout_width and layout_height
    // are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_device_item_layout, null, false, bindingComponent);
  }

  public static SubDeviceItemLayoutBinding bind(@b.n0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubDeviceItemLayoutBinding bind(@b.n0_2 View view, @b.p0_2 Object bindingComponent) {
    // The cast holds only when view is the root of sub_device_item_layout.
    return (SubDeviceItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.sub_device_item_layout);
  }
}
