/*
 * Base data-binding class for the preset fragment layout. It holds final references to the
 * layout's views and to the bindings of two included rows, plus two bindable variables: a
 * PresetFragment and a PresetPositionViewModle. Instances come through ViewDataBinding, either by
 * inflating preset_fragment or by binding an existing view, using the default binding component
 * unless one is passed. The variable setters are abstract, so a concrete subclass decides what
 * setting them does; the getters here only read the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PresetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * This is a binding for an included layout, so the included row's views are reached through this
   * object rather than as direct fields of this class.
   */
  @NonNull
  public final PresetFirstIncludeBinding firstIncludeLayout;

  @NonNull
  public final PresetSecondIncludeBinding secondIncludeLayout;

  /** The preset fragment's names for the two included rows: firstIncludeLayout and secondIncludeLayout. */
  @NonNull
  public final PresetFirstIncludeBinding jaLayout;

  @NonNull
  public final PresetSecondIncludeBinding faLayout;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Declared Bindable, which gives it a property id in the generated BR class. This class never
   * assigns mFragment, so it stays null until something does.
   */
  @Bindable
  public PresetFragment mFragment;

  @Bindable
  public PresetPositionViewModle mViewModel;

  public PresetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View divider, AppCompatImageView backIcon,
      PresetFirstIncludeBinding firstIncludeLayout, PresetSecondIncludeBinding secondIncludeLayout,
      AppCompatImageView moreIcon, Group group, RecyclerView secondRecyclerView,
      AppCompatTextView titleText, AppCompatImageView closeIcon, ScrollView scrollView,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.backIcon = backIcon;
    this.firstIncludeLayout = firstIncludeLayout;
    this.secondIncludeLayout = secondIncludeLayout;
    // The aliases point at the same binding objects as firstIncludeLayout and secondIncludeLayout,
    // so a change made through either name is seen through the other.
    this.jaLayout = firstIncludeLayout;
    this.faLayout = secondIncludeLayout;
    this.moreIcon = moreIcon;
    this.group = group;
    this.secondRecyclerView = secondRecyclerView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.container = container;
  }

  /**
   * Abstract, so the effect of setting the fragment depends on the subclass. Writing mFragment
   * directly bypasses whatever this setter does.
   */
  public abstract void setFragment(@Nullable PresetFragment fragment);

  @Nullable
  public PresetFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable PresetPositionViewModle viewModel);

  @Nullable
  public PresetPositionViewModle getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered with DataBindingUtil as the default, which is null if none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates preset_fragment and returns its binding. The explicit type argument
    // fixes the return type, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<PresetFragmentBinding>inflateInternal(inflater, R.layout.preset_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PresetFragmentBinding>inflateInternal(inflater, R.layout.preset_fragment, null, false, component);
  }

  public static PresetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by the preset_fragment layout id. The cast assumes
    // the view really was inflated from that layout.
    return (PresetFragmentBinding)ViewDataBinding.bind(component, view, R.layout.preset_fragment);
  }
}
