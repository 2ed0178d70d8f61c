/*
 * Typed holder for the twelve views of the activity_search_device layout, including two
 * ConstraintLayout Group widgets. It declares no bindable variables. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with the activity_search_device layout id, and the bind
 * overloads reach ViewDataBinding.bind. Calls that pass no component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torrelia.hubiotmodule.R;

public abstract class ActivitySearchDeviceBinding extends binding.PlainDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstText;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so firstGroup and
   * secondGroup each show or hide a whole set of views at once.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AppCompatTextView value;

  /**
   * The parameter order differs from the field declaration order. Callers must pass the views
   * positionally as listed here, label first and secondGroup last. Several adjacent parameters
   * share a type, so a swapped argument still compiles and silently binds the wrong view.
   */
  public ActivitySearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, AppCompatTextView value, AppCompatTextView subtitle,
      TextView firstText, TextView secondText, TextView thirdText, AppCompatTextView actionText,
      ImageView icon, LinearLayout container, AppCompatButton actionButton, Group firstGroup,
      Group secondGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
    this.subtitle = subtitle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.actionText = actionText;
    this.icon = icon;
    this.container = container;
    this.actionButton = actionButton;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  public static ActivitySearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is required because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (ActivitySearchDeviceBinding)ViewDataBinding.bind(component, view, R.layout.activity_search_device);
  }
}
