/*
 * Declares the data binding for added_group_image4_layout: a LinearLayout and an AddedImagView,
 * plus a bindable DeviceVideoStatus variable set through the abstract setDeviceVideoStatus. The
 * class is abstract, so every inflate and bind overload goes through the data binding library,
 * which builds the concrete class for the layout id and returns it as this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so they act like the
 * deprecated ones called with the default.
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

public abstract class AddedGroupImage4LayoutBinding extends binding.PlainDataBinding {
  @NonNull
  public final AddedImagView addedImage;

  @NonNull
  public final LinearLayout groupLayout;

  /**
   * Null until something assigns it; getDeviceVideoStatus returns this reference as is.
   */
  @Bindable
  public DeviceVideoStatus mDeviceVideoStatus;

  public AddedGroupImage4LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupLayout, AddedImagView addedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLayout = groupLayout;
    this.addedImage = addedImage;
  }

  public abstract void setDeviceVideoStatus(@Nullable DeviceVideoStatus deviceVideoStatus);

  @Nullable
  public DeviceVideoStatus getDeviceVideoStatus() {
    return mDeviceVideoStatus;
  }

  @NonNull
  public static AddedGroupImage4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddedGroupImage4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddedGroupImage4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image4_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddedGroupImage4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image4_layout, null, false, component);
  }

  public static AddedGroupImage4LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddedGroupImage4LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the library which binding class to build, so view must come
    // from added_group_image4_layout for the cast to hold.
    return (AddedGroupImage4LayoutBinding)ViewDataBinding.bind(component, view, R.layout.added_group_image4_layout);
  }
}
