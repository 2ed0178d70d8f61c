/*
 * Declares the abstract data-binding class for new_light_setting_layout, exposing its views as
 * final fields and a single @Bindable activity variable. Each static inflate and bind overload
 * passes R.layout.new_light_setting_layout and a binding component to ViewDataBinding, which
 * creates the concrete subclass and runs the constructor here. Unlike
 * LandscapeLiveVideoControlBinding, this class extends ViewDataBinding directly. Several fields
 * are ConstraintLayout Group helpers, each of which sets the visibility of every view it
 * references at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/**
 * Abstract because setActivity has no body here; a concrete subclass must supply it as well as
 * ViewDataBinding's own abstract methods.
 */
public abstract class NewLightSettingLayoutBinding extends ViewDataBinding {
  @Bindable
  public GroupLiveVideoActivity1 mActivity;

  @NonNull
  public final TextView enableLightTitle;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, so a
   * visibility set on one of those views alone can be replaced when the group next applies its
   * own.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final View infraredDetectionDivider;

  @NonNull
  public final TextView infraredDetectionTitle;

  @NonNull
  public final TextView infraredDetectionValue;

  @NonNull
  public final ImageView infraredDetectionView;

  @NonNull
  public final View lightAutoDivider;

  @NonNull
  public final View lightColorDivider;

  @NonNull
  public final View lightColorOptionDivider;

  @NonNull
  public final View lightHeightenDivider;

  @NonNull
  public final View lightHeightenSubDivider;

  @NonNull
  public final View lightLowDivider;

  @NonNull
  public final View lightLowSubDivider;

  @NonNull
  public final View lightTypeDivider;

  @NonNull
  public final ImageView lightTypeImg;

  @NonNull
  public final Button lightTypeManual;

  @NonNull
  public final ImageView lightTypeRef;

  @NonNull
  public final Button lightTypeTimed;

  @NonNull
  public final RelativeLayout rlTitleColor;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvHeighten;

  @NonNull
  public final TextView tvHeightenMode;

  @NonNull
  public final TextView tvLowMode;

  @NonNull
  public final Group viewGroup;

  @NonNull
  public final Group viewGroupCustomTimer;

  @NonNull
  public final View viewLightColorManualNightDivider;

  @NonNull
  public final CheckBox viewLowLightManualNightEnable;

  @NonNull
  public final LinearLayout viewLowLightTimeFrom;

  @NonNull
  public final LinearLayout viewLowLightTimeTo;

  @NonNull
  public final TextView viewLowLightTimeTvFrom;

  @NonNull
  public final TextView viewLowLightTimeTvTo;

  @NonNull
  public final View viewLowLightTimerDivider;

  @NonNull
  public final CheckBox viewLowLightTimerEnable;

  @NonNull
  public final LinearLayout viewLowLightTimerFrom;

  @NonNull
  public final LinearLayout viewLowLightTimerTo;

  @NonNull
  public final TextView viewLowLightTimerTvFrom;

  @NonNull
  public final TextView viewLowLightTimerTvTo;

  @NonNull
  public final View lightTimerDividerView;

  @NonNull
  public final View noTimerDividerView;

  @NonNull
  public final Group viewNoTimer;

  /**
   * The first three arguments go to ViewDataBinding's constructor, where _localFieldCount sizes
   * the array of listeners kept for observable fields; the views are then stored as given, without
   * null checks.
   */
  public NewLightSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView enableLightTitle, Group group, ImageView imageView7, View infraredDetectionDivider,
      TextView infraredDetectionTitle, TextView infraredDetectionValue,
      ImageView infraredDetectionView, View lightAutoDivider, View lightColorDivider,
      View lightColorOptionDivider, View lightHeightenDivider, View lightHeightenSubDivider,
      View lightLowDivider, View lightLowSubDivider, View lightTypeDivider, ImageView lightTypeImg,
      Button lightTypeManual, ImageView lightTypeRef, Button lightTypeTimed,
      RelativeLayout rlTitleColor, TextView tvAuto, TextView tvColor, TextView tvHeighten,
      TextView tvHeightenMode, TextView tvLowMode, Group viewGroup, Group viewGroupCustomTimer,
      View viewLightColorManualNightDivider, CheckBox viewLowLightManualNightEnable,
      LinearLayout viewLowLightTimeFrom, LinearLayout viewLowLightTimeTo,
      TextView viewLowLightTimeTvFrom, TextView viewLowLightTimeTvTo,
      View viewLowLightTimerDivider, CheckBox viewLowLightTimerEnable,
      LinearLayout viewLowLightTimerFrom, LinearLayout viewLowLightTimerTo,
      TextView viewLowLightTimerTvFrom, TextView viewLowLightTimerTvTo,
      View lightTimerDividerView, View noTimerDividerView, Group viewNoTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableLightTitle = enableLightTitle;
    this.group = group;
    this.imageView7 = imageView7;
    this.infraredDetectionDivider = infraredDetectionDivider;
    this.infraredDetectionTitle = infraredDetectionTitle;
    this.infraredDetectionValue = infraredDetectionValue;
    this.infraredDetectionView = infraredDetectionView;
    this.lightAutoDivider = lightAutoDivider;
    this.lightColorDivider = lightColorDivider;
    this.lightColorOptionDivider = lightColorOptionDivider;
    this.lightHeightenDivider = lightHeightenDivider;
    this.lightHeightenSubDivider = lightHeightenSubDivider;
    this.lightLowDivider = lightLowDivider;
    this.lightLowSubDivider = lightLowSubDivider;
    this.lightTypeDivider = lightTypeDivider;
    this.lightTypeImg = lightTypeImg;
    this.lightTypeManual = lightTypeManual;
    this.lightTypeRef = lightTypeRef;
    this.lightTypeTimed = lightTypeTimed;
    this.rlTitleColor = rlTitleColor;
    this.tvAuto = tvAuto;
    this.tvColor = tvColor;
    this.tvHeighten = tvHeighten;
    this.tvHeightenMode = tvHeightenMode;
    this.tvLowMode = tvLowMode;
    this.viewGroup = viewGroup;
    this.viewGroupCustomTimer = viewGroupCustomTimer;
    this.viewLightColorManualNightDivider = viewLightColorManualNightDivider;
    this.viewLowLightManualNightEnable = viewLowLightManualNightEnable;
    this.viewLowLightTimeFrom = viewLowLightTimeFrom;
    this.viewLowLightTimeTo = viewLowLightTimeTo;
    this.viewLowLightTimeTvFrom = viewLowLightTimeTvFrom;
    this.viewLowLightTimeTvTo = viewLowLightTimeTvTo;
    this.viewLowLightTimerDivider = viewLowLightTimerDivider;
    this.viewLowLightTimerEnable = viewLowLightTimerEnable;
    this.viewLowLightTimerFrom = viewLowLightTimerFrom;
    this.viewLowLightTimerTo = viewLowLightTimerTo;
    this.viewLowLightTimerTvFrom = viewLowLightTimerTvFrom;
    this.viewLowLightTimerTvTo = viewLowLightTimerTvTo;
    this.lightTimerDividerView = lightTimerDividerView;
    this.noTimerDividerView = noTimerDividerView;
    this.viewNoTimer = viewNoTimer;
  }

  /**
   * Has no body here, so getActivity sees a new value only once an implementation writes
   * mActivity.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

  @NonNull
  public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument deprecated overload with DataBindingUtil's default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot from the caller and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call; even when the view is attached to root, the
    // returned object is the binding for the layout, not root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_light_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the layout's root gets no container layout params and stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_light_setting_layout, null, false, component);
  }

  public static NewLightSettingLayoutBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewLightSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for view; the result is cast to this
    // class.
    return (NewLightSettingLayoutBinding)ViewDataBinding.bind(component, view, R.layout.new_light_setting_layout);
  }
}
