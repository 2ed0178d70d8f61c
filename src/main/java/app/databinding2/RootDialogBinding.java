/*
 * Abstract data-binding holder for root_dialog_layout. It exposes a title, content text, left and
 * right buttons, and a divider, plus a DialogConfig view model. Static inflate and bind pass the
 * layout ID to ViewDataBinding and cast the result. RootDialogBindingImpl in this package extends
 * this class and implements setViewModel to store the model and request a rebind. getViewModel
 * reads the stored field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

import dialog.DialogConfig;

public abstract class RootDialogBinding extends ViewDataBinding {
  /**
   * Holds the last model passed to setViewModel. It stays null until one is set, and a null model
   * leaves the views with default values on the next rebind.
   */
  @Bindable
  public DialogConfig mViewModel;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView titleText;

  public RootDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftBtn, TextView contentText, View divider, TextView rightBtn, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBtn = leftBtn;
    this.contentText = contentText;
    this.divider = divider;
    this.rightBtn = rightBtn;
    this.titleText = titleText;
  }

  /**
   * Implementations store the model and schedule a rebind, so view updates happen on the next
   * bindings pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable DialogConfig viewModel);

  @Nullable
  public DialogConfig getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is cast to this abstract type, so the layout must map to a subclass
    // such as RootDialogBindingImpl.
    return (RootDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.root_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RootDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.root_dialog_layout, null, false, component);
  }

  public static RootDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RootDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated root_dialog_layout view instead of inflating a new one.
    return (RootDialogBinding)ViewDataBinding.bind(component, view, R.layout.root_dialog_layout);
  }
}
