/*
 * Declares the data binding class for the device exception layout, exposing a GIF view, title and
 * message texts, a divider, and confirm and cancel texts. The class is abstract. Its static
 * inflate and bind methods delegate to ViewDataBinding, which creates the instance for this
 * layout, and the result is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class DeviceDirectExceptionLayoutBinding extends binding.PlainDataBinding {
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView cancelTv;

  /**
   * Passes the component, root and local field count up to the base class and keeps the views it
   * is given; it does not look any of them up itself.
   */
  public DeviceDirectExceptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GifImageView gifView, TextView titleTv, TextView messageTv, View divider,
      TextView confirmTv, TextView cancelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
    this.titleTv = titleTv;
    this.messageTv = messageTv;
    this.divider = divider;
    this.confirmTv = confirmTv;
    this.cancelTv = cancelTv;
  }

  @NonNull
  public static DeviceDirectExceptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceDirectExceptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDirectExceptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout, attaches it to root only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_direct_exception_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceDirectExceptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_direct_exception_layout, null, false, component);
  }

  public static DeviceDirectExceptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDirectExceptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout ID tells ViewDataBinding which
    // binding to build.
    return (DeviceDirectExceptionLayoutBinding)ViewDataBinding.bind(component, view, R.layout.device_direct_exception_layout);
  }
}
