/*
 * Declares the data-binding class for bluetooth_add_item_layout. It holds twelve views and no
 * bindable variables. The views are a button, four AppCompat image views, three AppCompat text
 * views, a FrameLayout container, two LinearLayoutCompat rows and a CountDownView. Every inflate
 * and bind overload hands off to ViewDataBinding with that layout id and casts the result to this
 * type. The overloads without a component argument use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

public abstract class PridaZaItemBinding extends binding.PlainDataBinding {

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  /**
   * The views are assigned without any check. Several parameters share a type: four
   * AppCompatImageViews, three AppCompatTextViews and two LinearLayoutCompats. The caller's order
   * must match this one, because a swap among them would still compile and mislabel the views.
   */
  public PridaZaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addButton, AppCompatImageView closeIcon, AppCompatImageView deviceIcon,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView descriptionText, FrameLayout container,
      LinearLayoutCompat buttonsLayout, AppCompatImageView statusIcon,
      AppCompatImageView iconView, CountDownView countDownView,
      LinearLayoutCompat footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.closeIcon = closeIcon;
    this.deviceIcon = deviceIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.buttonsLayout = buttonsLayout;
    this.statusIcon = statusIcon;
    this.iconView = iconView;
    this.countDownView = countDownView;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static PridaZaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PridaZaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form also fills in the default component; the view it returns has no
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PridaZaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for bluetooth_add_item_layout is this type or a
    // subclass; otherwise it throws ClassCastException.
    return (PridaZaItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bluetooth_add_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PridaZaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but with a null root and attachToRoot false, so the view is never attached
    // here.
    return (PridaZaItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bluetooth_add_item_layout, null, false, component);
  }

  public static PridaZaItemBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the two-argument bind.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PridaZaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view to ViewDataBinding.bind with the bluetooth_add_item_layout id and casts the
    // result; a view from another layout fails the cast.
    return (PridaZaItemBinding)ViewDataBinding.bind(component, view, R.layout.bluetooth_add_item_layout);
  }
}
