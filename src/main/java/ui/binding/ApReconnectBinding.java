/*
 * Declares the data-binding class for a reconnect screen with a tip text, an icon, a status text
 * and a reconnect button. All its static inflate and bind overloads lead to ViewDataBinding
 * library calls with the activity_ap_reconnect_layout id. When no binding component is given, they
 * use DataBindingUtil's default. The class is abstract, so these calls return the concrete
 * subclass the library has registered for that layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class ApReconnectBinding extends binding.PlainDataBinding {
  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final Button reconnectBtn;

  /**
   * Passes the component, root and local field count to the parent class, then stores the four
   * child views.
   */
  public ApReconnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tipTv, AppCompatImageView iconIv, AppCompatTextView statusTv,
      Button reconnectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipTv = tipTv;
    this.iconIv = iconIv;
    this.statusTv = statusTv;
    this.reconnectBtn = reconnectBtn;
  }

  @NonNull
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally attaching it to root, and returns the
    // binding the library has registered for that layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ap_reconnect_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ap_reconnect_layout, null, false, component);
  }

  public static ApReconnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApReconnectBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on a view that is already
    // inflated, so the view must come from activity_ap_reconnect_layout.
    return ViewDataBinding.bind(component, view, R.layout.activity_ap_reconnect_layout);
  }
}
