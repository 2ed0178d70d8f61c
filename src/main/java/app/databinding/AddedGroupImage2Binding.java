/*
 * Declares the abstract binding for the grouped image layout, holding its two views and a bindable
 * DeviceVideoStatus that a subclass sets. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, falling back to the default binding component.
 * bind wraps an already inflated view the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public abstract class AddedGroupImage2Binding extends binding.PlainDataBinding {

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final AddedImagView addedImageView;

  @Bindable
  public DeviceVideoStatus deviceVideoStatus;

  public AddedGroupImage2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupLayout, AddedImagView addedImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLayout = groupLayout;
    this.addedImageView = addedImageView;
  }


  /**
   * Abstract: the concrete subclass stores the value and decides how the views refresh.
   */
  public abstract void setDeviceVideoStatus(@Nullable DeviceVideoStatus deviceVideoStatus);

  @Nullable
  public DeviceVideoStatus getDeviceVideoStatus() {
    return deviceVideoStatus;
  }

  @NonNull
  public static AddedGroupImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddedGroupImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddedGroupImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false still gives the view layout params from root without
    // adding it to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image2_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddedGroupImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image2_layout, null, false, component);
  }

  public static AddedGroupImage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddedGroupImage2Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind for this layout; the cast holds only if the view
    // was inflated from it.
    return (AddedGroupImage2Binding)bind(component, view, R.layout.added_group_image2_layout);
  }
}
