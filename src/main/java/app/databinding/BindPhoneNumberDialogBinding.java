/*
 * Declares the data-binding class for the bind_phone_number_dialog layout: five child view fields,
 * a bindable UserFragment model, and static inflate and bind factories. Every factory path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID, and the result is
 * cast to this type. The overloads without a component supply DataBindingUtil's default component.
 * setModel is abstract, so a concrete subclass decides how a new model reaches the views.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.UserFragment;

public abstract class BindPhoneNumberDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleText;

  /**
   * This class never assigns it; getModel returns it as is, and it stays null until something else
   * sets it.
   */
  @Bindable
  public UserFragment model;

  /**
   * The parameter order puts messageText before divider, unlike the field order, so callers must
   * pass the views in this parameter order.
   */
  public BindPhoneNumberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView messageText, View divider, TextView positiveButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.divider = divider;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable UserFragment model);

  @Nullable
  public UserFragment getModel() {
    return model;
  }

  @NonNull
  public static BindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // attachToParent is passed through, so with true the inflated view is added to parent as part
    // of inflation rather than by a separate addView.
    return (BindPhoneNumberDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_number_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static BindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BindPhoneNumberDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_number_dialog, null, false, component);
  }

  public static BindPhoneNumberDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneNumberDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BindPhoneNumberDialogBinding)ViewDataBinding.bind(component, view, R.layout.bind_phone_number_dialog);
  }
}
