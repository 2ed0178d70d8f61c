/*
 * Declares the data binding for dird_details_item_layout, exposing four AppCompatTextViews, two
 * ConstraintLayout Groups, an AppCompatImageView and a bindable BirdIdentifyItem. The static
 * inflate and bind overloads all reach ViewDataBinding.inflateInternal or bind with this layout
 * id. When no component is given, they default to DataBindingUtil.getDefaultComponent(). A
 * concrete subclass implements setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

import model.BirdIdentifyItem;

public abstract class DirdDetailsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * one change affects several views at once.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final Group group2;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * getViewModel returns this field directly, so it stays null until a model is assigned.
   */
  @Bindable
  public BirdIdentifyItem mViewModel;

  /**
   * The concrete binding calls this with views already found in the layout; _localFieldCount is
   * forwarded to ViewDataBinding unchanged.
   */
  public DirdDetailsItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView1, AppCompatTextView textView2,
      AppCompatTextView textView3, Group group1, AppCompatTextView textView4, Group group2,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.group1 = group1;
    this.textView4 = textView4;
    this.group2 = group2;
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable BirdIdentifyItem viewModel);

  @Nullable
  public BirdIdentifyItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DirdDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DirdDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirdDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirdDetailsItemLayoutBinding>inflateInternal(inflater, R.layout.dird_details_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DirdDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DirdDetailsItemLayoutBinding>inflateInternal(inflater, R.layout.dird_details_item_layout, null, false, component);
  }

  public static DirdDetailsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirdDetailsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library select the binding for this layout, and the result is then
    // cast to this type.
    return (DirdDetailsItemLayoutBinding)bind(component, view, R.layout.dird_details_item_layout);
  }
}
