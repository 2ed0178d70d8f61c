/*
 * Gives typed access to the views of the add-subdevice activity layout through the data binding
 * library. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_add_subdevice, and both bind overloads end in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, so callers read them directly instead of calling findViewById.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class ActivityAddSubdeviceBinding extends binding.PlainDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView nextText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so the views
   * listed in it are shown or hidden together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView arrowImage;

  /**
   * This is also a Group, so one visibility change here affects all of its referenced views at
   * once.
   */
  @NonNull
  public final Group loadingGroup;

  public ActivityAddSubdeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, AppCompatTextView confirmText,
      AppCompatTextView cancelText, AppCompatTextView nextText, TextView tipText,
      LinearLayout searchLayout, AppCompatTextView countText, ImageView scanImage,
      LinearLayout listLayout, AppCompatButton submitButton, Group emptyGroup, ImageView arrowImage,
      Group loadingGroup) {
    // The component, root and field count go to the base constructor unchanged. The view arguments
    // are only stored, not looked up, so the caller must pass views already resolved from this
    // root.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.nextText = nextText;
    this.tipText = tipText;
    this.searchLayout = searchLayout;
    this.countText = countText;
    this.scanImage = scanImage;
    this.listLayout = listLayout;
    this.submitButton = submitButton;
    this.emptyGroup = emptyGroup;
    this.arrowImage = arrowImage;
    this.loadingGroup = loadingGroup;
  }

  @NonNull
  public static ActivityAddSubdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddSubdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSubdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed on together. When attachToRoot is false, the parent
    // only supplies layout parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_subdevice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddSubdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout parameters are generated for the root, so its layout_*
    // attributes take effect only once a container adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_subdevice, null, false, component);
  }

  public static ActivityAddSubdeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSubdeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_add_subdevice, because that
    // is the layout id the lookup is keyed on.
    return (ActivityAddSubdeviceBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_subdevice);
  }
}
