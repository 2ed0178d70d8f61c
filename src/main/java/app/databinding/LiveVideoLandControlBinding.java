/*
 * Holds the views and bound variables of the landscape live-video control layout, which uses the
 * data binding library rather than plain view binding. Its static inflate and bind methods
 * delegate to ViewDataBinding, which returns an instance of a concrete subclass for this layout
 * and fills the final view fields through the constructor. The four variables (presenter,
 * activity, group info and device ID) sit in @Bindable fields. The getters here read those fields,
 * and the abstract setters, whose bodies the concrete subclass must supply, write them. The fields
 * have no initializer, so each stays null until something assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.grouping.ui.GroupInfo;
import com.torrelia.hubiotmodule.view.RockerView;

import presenter.DevicePresenter;
import ui.binding.PlaybackBarView;

/**
 * Abstract because the variable setters have no body here, so it cannot be created with new
 * directly.
 */
public abstract class LiveVideoLandControlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final RockerView rockerView;

  @NonNull
  public final RelativeLayout controlPanel;

  @NonNull
  public final ImageView snapshotIcon;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final LinearLayout qualityContainer;

  @NonNull
  public final RelativeLayout audioPanel;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView fullscreenIcon;

  @NonNull
  public final PlaybackBarView playbackBar;

  @NonNull
  public final CheckBox muteCheckBox;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final CheckBox ptzCheckBox;

  @NonNull
  public final CheckBox presetCheckBox;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider;

  /**
   * Read back by getPresenter; a null result means no presenter has been assigned, since the field
   * has no initializer.
   */
  @Bindable
  public DevicePresenter mPresenter;

  @Bindable
  public GroupLiveVideoActivity1 mActivity;

  @Bindable
  public GroupInfo mGroupInfo;

  @Bindable
  public String mDeviceId;

  /**
   * _root is the inflated layout root, and _localFieldCount goes to ViewDataBinding unchanged. The
   * remaining arguments are stored as given, without any null or type checks.
   */
  public LiveVideoLandControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container, AppCompatImageView backIcon, TextView titleText,
      TextView subtitleText, ImageView leftIcon, TextView timeText, ImageView rightIcon,
      ImageView settingsIcon, ImageView volumeIcon, ImageView recordIcon, RockerView rockerView,
      RelativeLayout controlPanel, ImageView snapshotIcon, TextView qualityText,
      LinearLayout qualityContainer, RelativeLayout audioPanel, AppCompatImageView micIcon,
      ImageView speakerIcon, AppCompatTextView statusText, AppCompatImageView fullscreenIcon,
      PlaybackBarView playbackBar, CheckBox muteCheckBox, LinearLayout bottomBar, ImageView leftArrow,
      ImageView rightArrow, ImageView upArrow, CheckBox ptzCheckBox, CheckBox presetCheckBox,
      View dividerTop, View dividerBottom, LinearLayoutCompat toolbar,
      ConstraintLayout overlayLayout, RelativeLayout topPanel, LinearLayout bottomPanel,
      ImageView closeIcon, View divider) {
    // Must come first in the constructor, as Java requires, so the base class is set up before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.timeText = timeText;
    this.rightIcon = rightIcon;
    this.settingsIcon = settingsIcon;
    this.volumeIcon = volumeIcon;
    this.recordIcon = recordIcon;
    this.rockerView = rockerView;
    this.controlPanel = controlPanel;
    this.snapshotIcon = snapshotIcon;
    this.qualityText = qualityText;
    this.qualityContainer = qualityContainer;
    this.audioPanel = audioPanel;
    this.micIcon = micIcon;
    this.speakerIcon = speakerIcon;
    this.statusText = statusText;
    this.fullscreenIcon = fullscreenIcon;
    this.playbackBar = playbackBar;
    this.muteCheckBox = muteCheckBox;
    this.bottomBar = bottomBar;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.upArrow = upArrow;
    this.ptzCheckBox = ptzCheckBox;
    this.presetCheckBox = presetCheckBox;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.toolbar = toolbar;
    this.overlayLayout = overlayLayout;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.closeIcon = closeIcon;
    this.divider = divider;
  }

  /**
   * Declared abstract, so what storing the presenter involves is decided by the concrete subclass;
   * getPresenter only reads mPresenter back.
   */
  public abstract void setPresenter(@Nullable DevicePresenter presenter);

  @Nullable
  public DevicePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Same split as the presenter: the subclass writes mActivity, and getActivity returns it.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

  public abstract void setGroupInfo(@Nullable GroupInfo groupInfo);

  @Nullable
  public GroupInfo getGroupInfo() {
    return mGroupInfo;
  }

  /**
   * The device ID is a plain nullable String, and nothing here checks its format or emptiness.
   */
  public abstract void setDeviceId(@Nullable String deviceId);

  @Nullable
  public String getDeviceId() {
    return mDeviceId;
  }

  @NonNull
  public static LiveVideoLandControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoLandControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by resource ID and returns the binding for its root.
    // Attaching to parent, when requested, is handled inside the library, so no addView appears
    // here.
    return ViewDataBinding.<LiveVideoLandControlBinding>inflateInternal(inflater, R.layout.live_video_land_control_layout,
                parent, attachToParent, component);
  }

  @NonNull
  public static LiveVideoLandControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root comes back detached, with no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoLandControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveVideoLandControlBinding>inflateInternal(inflater, R.layout.live_video_land_control_layout,
                null, false, component);
  }

  public static LiveVideoLandControlBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoLandControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind is keyed by the layout ID and returns ViewDataBinding, so the result is
    // cast down to this type.
    return (LiveVideoLandControlBinding)bind(component, view, R.layout.live_video_land_control_layout);
  }
}
