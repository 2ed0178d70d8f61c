/*
 * Holds the seven views of the preset rename dialog layout for use with the data binding library.
 * Every creation path goes through ViewDataBinding. inflate and bind choose either the default
 * component or a given one, then inflateInternal or the base bind builds the instance for this
 * layout. The constructor receives the child views as arguments. No bound variables are declared,
 * so nothing needs to be set after inflating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Abstract, so it cannot be created with new directly; instances come back from ViewDataBinding's
 * inflate and bind paths.
 */
public abstract class PresetRenameDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  /**
   * Passes the root and local field count to ViewDataBinding and stores the seven views without
   * checks.
   */
  public PresetRenameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, EditText nameEdit, View topDivider, View bottomDivider,
      AppCompatTextView confirmText, TextView cancelText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.nameEdit = nameEdit;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @NonNull
  public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent, and leaves the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaching to parent, when requested, is handled inside inflateInternal rather than by an
    // addView here.
    return ViewDataBinding.<PresetRenameDialogBinding>inflateInternal(inflater, R.layout.preset_rename_dialog_layout,
                parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching, so the root comes back detached.
    return ViewDataBinding.<PresetRenameDialogBinding>inflateInternal(inflater, R.layout.preset_rename_dialog_layout,
                null, false, component);
  }

  public static PresetRenameDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetRenameDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding for this layout ID, so the result is cast down to this
    // type.
    return (PresetRenameDialogBinding)bind(component, view, R.layout.preset_rename_dialog_layout);
  }
}
