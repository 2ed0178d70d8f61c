/*
 * Declares the data-binding class for the live_video_main layout: a long set of final references
 * to its views and to objects of other binding types, plus static factories. The class is abstract
 * and is not instantiated in this file. Every inflate and bind overload routes into
 * ViewDataBinding, which creates the binding for R.layout.live_video_main and fills these fields
 * through the constructor. The overloads without a component pass DataBindingUtil's default
 * component, so the two paths differ only in that argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.MultiLightTimeView;

import ui.binding.PlaybackBarView;

/**
 * Extending ViewDataBinding rather than implementing ViewBinding means the base class handles
 * pending bindings, observable fields and lifecycle support; this class adds only view references
 * and typed factory methods.
 */
public abstract class LiveVideoMainBinding extends ViewDataBinding {
  /**
   * Fields are public final and assigned only in the constructor, so no reference can be swapped
   * after binding; nothing here checks them for null.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SubViewMoveLayout subViewMoveLayout;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ChangeVideoZoomView zoomView;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView qualityText;

  /**
   * One of five fields of type LiveVideoBottomTabView, told apart only by name (bottomTabView,
   * then bottomTabView2 to bottomTabView5), so using the wrong one still compiles.
   */
  @NonNull
  public final LiveVideoBottomTabView bottomTabView;

  @NonNull
  public final PlaybackControlsView playbackControls;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final SwitchCompat audioSwitch;

  @NonNull
  public final PtzPanelView ptzPanel;

  @NonNull
  public final View touchArea;

  @NonNull
  public final AlarmPanelView alarmPanel;

  @NonNull
  public final ImageView snapshotButton;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final RelativeLayout landscapeLayout;

  @NonNull
  public final LiveVideoBottomTabView bottomTabView2;

  @NonNull
  public final IrSettingBinding doorbellPanel;

  @NonNull
  public final MotionPanelView motionPanel;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final GroupLiveVideoLightBindingBase ledPanel;

  @NonNull
  public final ConstraintLayout bottomControlLayout;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView liveStatusText;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final AppCompatImageView flipIcon;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout seekLayout;

  @NonNull
  public final LiveVideoBottomTabView bottomTabView3;

  @NonNull
  public final HistoryPanelView historyPanel;

  @NonNull
  public final LiveVideoMiddleCtrlPanelBinding timelinePanel;

  @NonNull
  public final MultiLightTimeView lightTimeView;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final LiveVideoBottomTabView bottomTabView4;

  @NonNull
  public final ImageView sdIcon;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final LinearLayoutCompat actionBar;

  @NonNull
  public final LiveVideoBottomTabView bottomTabView5;

  @NonNull
  public final LightSettingBinding settingsPanel;

  @NonNull
  public final LinearLayout rotateLayout;

  @NonNull
  public final RecordCapturePromptBinding wifiPanel;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final RelativeLayout wifiLayout;

  @NonNull
  public final TextView wifiText;

  @NonNull
  public final RelativeLayout nightLayout;

  @NonNull
  public final LinearLayout nightToolLayout;

  @NonNull
  public final ProgressBar nightProgress;

  @NonNull
  public final RelativeLayout zoomLayout;

  @NonNull
  public final PlaybackBarView zoomPanel;

  @NonNull
  public final RelativeLayout mirrorLayout;

  @NonNull
  public final ImageView mirrorIcon;

  @NonNull
  public final RelativeLayout presetLayout;

  @NonNull
  public final MessageInfoBinding presetPanel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, where the count
   * sets how many observable local fields it tracks. Every other argument is copied into the field
   * of the same name, so the parameter order is the contract for any code constructing a subclass.
   */
  public LiveVideoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView backIcon, LinearLayout bottomBar, ConstraintLayout topBar,
      View divider, TextView timeText, SubViewMoveLayout subViewMoveLayout, CameraView cameraView,
      View overlayView, ChangeVideoZoomView zoomView, LinearLayout controlLayout,
      FrameLayout previewContainer, TextView qualityText, LiveVideoBottomTabView bottomTabView,
      PlaybackControlsView playbackControls, TextView speedText, LinearLayout toolbarLayout,
      SwitchCompat audioSwitch, PtzPanelView ptzPanel, View touchArea, AlarmPanelView alarmPanel,
      ImageView snapshotButton, LinearLayout recordLayout, TextView recordText, ImageView recordIcon,
      LinearLayout soundLayout, RelativeLayout landscapeLayout, LiveVideoBottomTabView bottomTabView2,
      IrSettingBinding doorbellPanel, MotionPanelView motionPanel, ImageView muteIcon,
      GroupLiveVideoLightBindingBase ledPanel, ConstraintLayout bottomControlLayout, ImageView fullscreenIcon,
      ImageView micIcon, TextView liveStatusText, RecyclerView eventList, ImageView lockIcon,
      TextView batteryText, ImageView signalIcon, AppCompatImageView flipIcon,
      ProgressBar loadingProgress, RelativeLayout seekLayout, LiveVideoBottomTabView bottomTabView3,
      HistoryPanelView historyPanel, LiveVideoMiddleCtrlPanelBinding timelinePanel, MultiLightTimeView lightTimeView,
      TextView rateText, LiveVideoBottomTabView bottomTabView4, ImageView sdIcon,
      FrameLayout overlayContainer, LinearLayoutCompat actionBar, LiveVideoBottomTabView bottomTabView5,
      LightSettingBinding settingsPanel, LinearLayout rotateLayout, RecordCapturePromptBinding wifiPanel,
      ImageView wifiIcon, RelativeLayout wifiLayout, TextView wifiText, RelativeLayout nightLayout,
      LinearLayout nightToolLayout, ProgressBar nightProgress, RelativeLayout zoomLayout,
      PlaybackBarView zoomPanel, RelativeLayout mirrorLayout, ImageView mirrorIcon,
      RelativeLayout presetLayout, MessageInfoBinding presetPanel) {
    // After this call the base class holds _root, which is what getRoot returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.divider = divider;
    this.timeText = timeText;
    this.subViewMoveLayout = subViewMoveLayout;
    this.cameraView = cameraView;
    this.overlayView = overlayView;
    this.zoomView = zoomView;
    this.controlLayout = controlLayout;
    this.previewContainer = previewContainer;
    this.qualityText = qualityText;
    this.bottomTabView = bottomTabView;
    this.playbackControls = playbackControls;
    this.speedText = speedText;
    this.toolbarLayout = toolbarLayout;
    this.audioSwitch = audioSwitch;
    this.ptzPanel = ptzPanel;
    this.touchArea = touchArea;
    this.alarmPanel = alarmPanel;
    this.snapshotButton = snapshotButton;
    this.recordLayout = recordLayout;
    this.recordText = recordText;
    this.recordIcon = recordIcon;
    this.soundLayout = soundLayout;
    this.landscapeLayout = landscapeLayout;
    this.bottomTabView2 = bottomTabView2;
    this.doorbellPanel = doorbellPanel;
    this.motionPanel = motionPanel;
    this.muteIcon = muteIcon;
    this.ledPanel = ledPanel;
    this.bottomControlLayout = bottomControlLayout;
    this.fullscreenIcon = fullscreenIcon;
    this.micIcon = micIcon;
    this.liveStatusText = liveStatusText;
    this.eventList = eventList;
    this.lockIcon = lockIcon;
    this.batteryText = batteryText;
    this.signalIcon = signalIcon;
    this.flipIcon = flipIcon;
    this.loadingProgress = loadingProgress;
    this.seekLayout = seekLayout;
    this.bottomTabView3 = bottomTabView3;
    this.historyPanel = historyPanel;
    this.timelinePanel = timelinePanel;
    this.lightTimeView = lightTimeView;
    this.rateText = rateText;
    this.bottomTabView4 = bottomTabView4;
    this.sdIcon = sdIcon;
    this.overlayContainer = overlayContainer;
    this.actionBar = actionBar;
    this.bottomTabView5 = bottomTabView5;
    this.settingsPanel = settingsPanel;
    this.rotateLayout = rotateLayout;
    this.wifiPanel = wifiPanel;
    this.wifiIcon = wifiIcon;
    this.wifiLayout = wifiLayout;
    this.wifiText = wifiText;
    this.nightLayout = nightLayout;
    this.nightToolLayout = nightToolLayout;
    this.nightProgress = nightProgress;
    this.zoomLayout = zoomLayout;
    this.zoomPanel = zoomPanel;
    this.mirrorLayout = mirrorLayout;
    this.mirrorIcon = mirrorIcon;
    this.presetLayout = presetLayout;
    this.presetPanel = presetPanel;
  }

  @NonNull
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, or null if none was
    // set, and inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes, attaching is left to the inflater inside ViewDataBinding, so
    // attachToRoot is passed through rather than handled by addView here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component lets a caller supply a DataBindingComponent for instance binding adapters instead of
   * the default one.
   */
  @NonNull
  @Deprecated
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.live_video_main and creates the binding for that layout;
    // its generic return type removes the need for a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_video_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attachment, so the root receives no
    // layout parameters derived from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_video_main, null, false, component);
  }

  public static LiveVideoMainBinding bind(@NonNull View view) {
    // For a view already inflated from live_video_main; the default component is supplied just as
    // in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through as a plain Object, so a DataBindingComponent or null is accepted.
   */
  @Deprecated
  public static LiveVideoMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind takes the layout id explicitly, and its ViewDataBinding
    // result is cast down to this type.
    return (LiveVideoMainBinding)bind(component, view, R.layout.live_video_main);
  }
}
