/*
 * Declares the abstract data-binding class for the landscapelivevideocontrol layout. Its final
 * view fields reference that layout's controls, and four @Bindable variables hold the presenter,
 * activity, group info and device ID that the layout's expressions can read. Each static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's resource
 * ID. Those library calls create the concrete subclass, which runs the constructor here. Callers
 * then store values through the abstract setters, which a subclass implements, while the getters
 * only read back the stored fields.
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

import ui.binding.PlaybackBarView;
import presenter.DevicePresenter;

/**
 * Extends binding.PlainDataBinding; because inflateInternal's result is typed as this class, that
 * superclass must itself descend from ViewDataBinding.
 */
public abstract class LandscapeLiveVideoControlBinding extends binding.PlainDataBinding {
  @Bindable
  public DevicePresenter mViewModel;

  @Bindable
  public GroupLiveVideoActivity1 mActivity;

  @Bindable
  public GroupInfo mGroupingPresenter;

  @Bindable
  public String mDeviceId;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout llLandscapeTopMenu;

  @NonNull
  public final AppCompatImageView menuBack;

  @NonNull
  public final TextView menuDeviceName;

  @NonNull
  public final TextView menuOnlineStatus;

  @NonNull
  public final ImageView menuAdd;

  @NonNull
  public final ImageView menuDelete;

  @NonNull
  public final RelativeLayout resolutionRl;

  @NonNull
  public final TextView resolutionTv;

  @NonNull
  public final ImageView menuMessageRecord;

  @NonNull
  public final ImageView menuShare;

  @NonNull
  public final ImageView menuVisitorPasword;

  @NonNull
  public final ImageView menuDeviceSetting;

  @NonNull
  public final RockerView voiceRemoteRockView;

  @NonNull
  public final RelativeLayout voiceRemoteRl;

  @NonNull
  public final ImageView voiceRemoteImg;

  @NonNull
  public final TextView voiceRemoteTv;

  @NonNull
  public final LinearLayout llLandscapeBottomSettingTop;

  @NonNull
  public final ImageView menuVideoScreenshot;

  @NonNull
  public final ImageView menuCharge;

  @NonNull
  public final ImageView menuVideoMic;

  @NonNull
  public final ImageView menuBind;

  @NonNull
  public final RockerView volumeRemoteRockView;

  @NonNull
  public final RelativeLayout volumeRemoteRl;

  @NonNull
  public final RelativeLayout rlPreset;

  @NonNull
  public final AppCompatImageView alarmIv;

  @NonNull
  public final AppCompatTextView alarmTv;

  @NonNull
  public final AppCompatImageView imgLandscapeRecord;

  @NonNull
  public final PlaybackBarView landscapeZoomPlaybackBar;

  @NonNull
  public final LinearLayout llLandscapeBottomSettingLeft;

  @NonNull
  public final ImageView menuFortificationParty;

  @NonNull
  public final ImageView menuGoHome;

  @NonNull
  public final ImageView menuVideoFrame1;

  @NonNull
  public final ImageView menuVideoFrame3;

  @NonNull
  public final CheckBox modeCheckBox;

  @NonNull
  public final CheckBox modeCheckBoxTwo;

  @NonNull
  public final View modeFirstDividerView;

  @NonNull
  public final View modeSecondDividerTwo;

  @NonNull
  public final LinearLayoutCompat patrolLlc;

  @NonNull
  public final ConstraintLayout patrolConstraint;

  @NonNull
  public final RelativeLayout patrolRl;

  @NonNull
  public final LinearLayout patrolLl;

  @NonNull
  public final ImageView patrolImg;

  @NonNull
  public final View patrolDividerView;

  public LandscapeLiveVideoControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout llLandscapeTopMenu, AppCompatImageView menuBack,
      TextView menuDeviceName, TextView menuOnlineStatus, ImageView menuAdd, ImageView menuDelete,
      RelativeLayout resolutionRl, TextView resolutionTv, ImageView menuMessageRecord,
      ImageView menuShare, ImageView menuVisitorPasword, ImageView menuDeviceSetting,
      RockerView voiceRemoteRockView, RelativeLayout voiceRemoteRl, ImageView voiceRemoteImg,
      TextView voiceRemoteTv, LinearLayout llLandscapeBottomSettingTop, ImageView menuVideoScreenshot,
      ImageView menuCharge, ImageView menuVideoMic, ImageView menuBind,
      RockerView volumeRemoteRockView, RelativeLayout volumeRemoteRl, RelativeLayout rlPreset,
      AppCompatImageView alarmIv, AppCompatTextView alarmTv, AppCompatImageView imgLandscapeRecord,
      PlaybackBarView landscapeZoomPlaybackBar, LinearLayout llLandscapeBottomSettingLeft,
      ImageView menuFortificationParty, ImageView menuGoHome, ImageView menuVideoFrame1,
      ImageView menuVideoFrame3, CheckBox modeCheckBox, CheckBox modeCheckBoxTwo,
      View modeFirstDividerView, View modeSecondDividerTwo, LinearLayoutCompat patrolLlc,
      ConstraintLayout patrolConstraint, RelativeLayout patrolRl, LinearLayout patrolLl,
      ImageView patrolImg, View patrolDividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.llLandscapeTopMenu = llLandscapeTopMenu;
    this.menuBack = menuBack;
    this.menuDeviceName = menuDeviceName;
    this.menuOnlineStatus = menuOnlineStatus;
    this.menuAdd = menuAdd;
    this.menuDelete = menuDelete;
    this.resolutionRl = resolutionRl;
    this.resolutionTv = resolutionTv;
    this.menuMessageRecord = menuMessageRecord;
    this.menuShare = menuShare;
    this.menuVisitorPasword = menuVisitorPasword;
    this.menuDeviceSetting = menuDeviceSetting;
    this.voiceRemoteRockView = voiceRemoteRockView;
    this.voiceRemoteRl = voiceRemoteRl;
    this.voiceRemoteImg = voiceRemoteImg;
    this.voiceRemoteTv = voiceRemoteTv;
    this.llLandscapeBottomSettingTop = llLandscapeBottomSettingTop;
    this.menuVideoScreenshot = menuVideoScreenshot;
    this.menuCharge = menuCharge;
    this.menuVideoMic = menuVideoMic;
    this.menuBind = menuBind;
    this.volumeRemoteRockView = volumeRemoteRockView;
    this.volumeRemoteRl = volumeRemoteRl;
    this.rlPreset = rlPreset;
    this.alarmIv = alarmIv;
    this.alarmTv = alarmTv;
    this.imgLandscapeRecord = imgLandscapeRecord;
    this.landscapeZoomPlaybackBar = landscapeZoomPlaybackBar;
    this.llLandscapeBottomSettingLeft = llLandscapeBottomSettingLeft;
    this.menuFortificationParty = menuFortificationParty;
    this.menuGoHome = menuGoHome;
    this.menuVideoFrame1 = menuVideoFrame1;
    this.menuVideoFrame3 = menuVideoFrame3;
    this.modeCheckBox = modeCheckBox;
    this.modeCheckBoxTwo = modeCheckBoxTwo;
    this.modeFirstDividerView = modeFirstDividerView;
    this.modeSecondDividerTwo = modeSecondDividerTwo;
    this.patrolLlc = patrolLlc;
    this.patrolConstraint = patrolConstraint;
    this.patrolRl = patrolRl;
    this.patrolLl = patrolLl;
    this.patrolImg = patrolImg;
    this.patrolDividerView = patrolDividerView;
  }

  /**
   * Abstract, so the concrete subclass decides how storing the presenter affects the layout; the
   * same holds for the three setters below.
   */
  public abstract void setViewModel(@Nullable DevicePresenter viewModel);

  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  public abstract void setGroupingPresenter(@Nullable GroupInfo groupingPresenter);

  public abstract void setDeviceId(@Nullable String deviceId);

  /**
   * Returns the field directly, so it reflects only what was last written to mViewModel, and null
   * before that.
   */
  @Nullable
  public DevicePresenter getViewModel() {
    return mViewModel;
  }

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

  @Nullable
  public GroupInfo getGroupingPresenter() {
    return mGroupingPresenter;
  }

  @Nullable
  public String getDeviceId() {
    return mDeviceId;
  }

  @NonNull
  public static LandscapeLiveVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil, which stays null
    // unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LandscapeLiveVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLiveVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.landscapelivevideocontrol and binds it in one step; even
    // when attachToRoot adds the view to root, the binding, not root, is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.landscapelivevideocontrol, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LandscapeLiveVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root view gets no
    // layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.landscapelivevideocontrol, null, false, component);
  }

  public static LandscapeLiveVideoControlBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeLiveVideoControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for view; the result is then cast to
    // this class.
    return (LandscapeLiveVideoControlBinding)ViewDataBinding.bind(component, view, R.layout.landscapelivevideocontrol);
  }
}
