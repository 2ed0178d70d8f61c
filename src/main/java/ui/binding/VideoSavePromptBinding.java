/*
 * Declares the abstract data binding for the video save prompt layout. It keeps final references
 * to the icon, the title, the subtitle, the action text and three separator views. It also
 * declares a bindable Context variable: subclasses must implement setContext, while getContext
 * reads the shared mContext field. Instances come only from the static inflate and bind methods.
 * These pass this layout's id to ViewDataBinding, and overloads without a component fill in
 * DataBindingUtil's default component.
 */
package ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class VideoSavePromptBinding extends binding.PlainDataBinding {
  /**
   * Holds the context bound from the layout. It is null until a subclass's setContext stores one,
   * and getContext returns it as is.
   */
  @Bindable
  public Context mContext;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final View bottomSeparator;

  /**
   * Views are passed by position in this order, which differs from the field declarations. Callers
   * must keep to this sequence.
   */
  public VideoSavePromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView actionText, View topSeparator,
      View middleSeparator, View bottomSeparator, AppCompatTextView subtitle,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionText = actionText;
    this.topSeparator = topSeparator;
    this.middleSeparator = middleSeparator;
    this.bottomSeparator = bottomSeparator;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Left to the concrete binding, which decides how a new context is stored and whether it
   * triggers a rebind.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, ending in an inflate with
    // no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed as this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.video_save_prompt_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attach set to false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.video_save_prompt_layout, null, false, component);
  }

  public static VideoSavePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSavePromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding belongs to a different layout type.
    return (VideoSavePromptBinding)ViewDataBinding.bind(component, view, R.layout.video_save_prompt_layout);
  }
}
