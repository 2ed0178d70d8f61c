/*
 * Abstract data-binding class for the three-video layout. It holds final references to the video
 * panels, icons, labels, progress bars and containers, and two bindable variables: a
 * MediaController named mFragment and a TwoVideoUiHelper named mViewModel. Instances come from
 * inflating three_video_layout, or from binding an existing view, through the ViewDataBinding
 * static helpers, with the default component unless one is given. The setters for both variables
 * are abstract, and the getters only return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import viewer.helper.TwoVideoUiHelper;
import media.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Passes the component, root and local field count up to PlainDataBinding unchanged.
 */
public abstract class ThreeVideoBinding extends binding.PlainDataBinding {
  @NonNull
  public final LinearLayout videoLayout1;

  @NonNull
  public final LinearLayout videoLayout2;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final RelativeLayout container2;

  /**
   * Holds a MediaController under the name mFragment; the getter and abstract setter below use the
   * same Fragment naming.
   */
  @Bindable
  public MediaController mFragment;

  @Bindable
  public TwoVideoUiHelper mViewModel;

  /**
   * Each argument is assigned to the field with the same name, so callers must pass the views in
   * exactly this parameter order. The numbered names give no other check that the right view goes
   * to the right field.
   */
  public ThreeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout videoLayout1, LinearLayout videoLayout2, ImageView icon1, TextView text1,
      ProgressBar progress1, ImageView icon2, LinearLayout layout3, LinearLayout layout4,
      ImageView icon3, RelativeLayout container1, TextView text2, ProgressBar progress2,
      ImageView icon4, RelativeLayout container2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLayout1 = videoLayout1;
    this.videoLayout2 = videoLayout2;
    this.icon1 = icon1;
    this.text1 = text1;
    this.progress1 = progress1;
    this.icon2 = icon2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.icon3 = icon3;
    this.container1 = container1;
    this.text2 = text2;
    this.progress2 = progress2;
    this.icon4 = icon4;
    this.container2 = container2;
  }

  public abstract void setFragment(@Nullable MediaController fragment);

  @Nullable
  public MediaController getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable TwoVideoUiHelper viewModel);

  @Nullable
  public TwoVideoUiHelper getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ThreeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id three_video_layout ties this class to that layout. The type argument makes
    // inflateInternal return this type directly.
    return ViewDataBinding.<ThreeVideoBinding>inflateInternal(inflater, R.layout.three_video_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ThreeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThreeVideoBinding>inflateInternal(inflater, R.layout.three_video_layout, null, false, component);
  }

  public static ThreeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from three_video_layout, since ViewDataBinding.bind
    // picks the binding by that layout id.
    return (ThreeVideoBinding)ViewDataBinding.bind(component, view, R.layout.three_video_layout);
  }
}
