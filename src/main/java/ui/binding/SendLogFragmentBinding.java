/*
 * Declares the abstract data binding for the send-log fragment layout, whose single view reference
 * is its RecyclerView. Instances come only from the static inflate and bind methods. These pass
 * the layout id to ViewDataBinding and receive the binding it creates for that layout. Overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * overloads that accept one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;

public abstract class SendLogFragmentBinding extends binding.PlainDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view is supplied by position after the base arguments. The local field count is passed on
   * to the base binding unchanged.
   */
  public SendLogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SendLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload with the default component, which inflates with a
    // null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. The result is typed as this
    // abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_log_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SendLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attach set to false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_log_fragment, null, false, component);
  }

  public static SendLogFragmentBinding bind(@NonNull View view) {
    // For a view that is already inflated, binds it using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendLogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is not this type, for example when
    // the view came from another layout.
    return (SendLogFragmentBinding)ViewDataBinding.bind(component, view, R.layout.send_log_fragment);
  }
}
