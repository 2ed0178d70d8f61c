/*
 * Declares the data-binding class for delete_account_activity. It holds the cancel and confirm
 * buttons and an activity variable, and leaves setActivity and the binding logic to a subclass.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id, and casts the result to this type. The overloads without a component
 * argument fill one in from DataBindingUtil.getDefaultComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.user.DeleteAccountActivity;

public abstract class DeleteAccountActivityBinding extends ViewDataBinding {

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @Bindable
  public DeleteAccountActivity activity;

  /**
   * The three leading arguments go unchanged to ViewDataBinding; the two buttons are stored
   * without a null check.
   */
  public DeleteAccountActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  public abstract void setActivity(@Nullable DeleteAccountActivity activity);

  @Nullable
  public DeleteAccountActivity getActivity() {
    return activity;
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and takes the four-argument path, so inflating attached or
    // detached both go through inflateInternal.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for this layout id is this type or a subclass;
    // otherwise it throws ClassCastException.
    return (DeleteAccountActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeleteAccountActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_activity, null, false, component);
  }

  public static DeleteAccountActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the view to ViewDataBinding.bind with this layout id; the one-argument bind above
    // supplies the default component.
    return (DeleteAccountActivityBinding)ViewDataBinding.bind(component, view, R.layout.delete_account_activity);
  }
}
