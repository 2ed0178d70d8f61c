/*
 * Shows the live stream of one camera device and every control around it. onCreate reads intent
 * extras and device abilities, then selectMode builds a new render view for the chosen play mode
 * (single, double or immersion), binds the views and starts the stream through initLoadingVideoUI,
 * lowPowerStartVideo and startVideo; onFirstVideoFrameShow finishes the loading state. Around the
 * stream sit PTZ rockers, zoom, recording, capture, push-to-talk and duplex intercom, two-way
 * calls through VideoCallViewModel, IR and white-light modes, the IoT device list, 4G traffic
 * tips, an ad strip and cloud package purchase. Most UI timers share mHandler, above all the
 * landscape auto-hide runnable, while currentMode, orientationStatus and playAudio hold shared
 * state.
 */
package com.torrelia.care.viewer.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.dialog.InfraredModeSelectDialog;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import app.lantafen.LiveVideoAdAdapter;
import care.viewer.adapter.DacInfoAdapter;
import anim.BindAnimation;
import annotation.ActivityAnnotation;
import di.BindView;
import zenvodor.ZenvoDorDialogManager;
import io.reactivex.disposables.Disposable;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import app.shopping.WhiteLightTimePeriodManager;
import marker.ActivityMarker;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import io.reactivex.Observable;
import io.reactivex.Observer;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.animation.AnimationUtils;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import paycallback.BuyCloudCallback;
import paycallback.SubOrderCallback;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.BaseApplication;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.utiles.DecimalFormatUtil;
import com.torrelia.framwork.utiles.DoubleClickUtils;
import callback.IntSelectCallback;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import androidx.activity.result.contract.ActivityResultContracts;
import dialog.DialogCallback;
import dialog.ResultCallback;
import call.CallAction;
import call.CallFlags;
import logging.AppLogger;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.DeviceUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import java.util.Collections;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import kotlin.Pair;
import kotlin.Unit;
import app.packages.DensityUtil;
import com.torrelia.care.ext.ViewExt;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.utils.AnimatorCallbackAdapter;
import androidx.core.content.ContextCompat;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.viewer.pay.PayAction;
import com.torrelia.care.viewer.pay.PayEvent;
import app.appcheck.IntentUtils;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.utiles.BitmapUtils;
import com.torrelia.framwork.utiles.KdToast;
import dialog.BirdItemClickListener;
import io.reactivex.ObservableEmitter;
import android.widget.CompoundButton;
import androidx.activity.result.ActivityResult;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.bumptech.glide.Glide;
import com.torrelia.framwork.utiles.ScreenUtils;
import dialog.DeviceReadyCallback;
import android.annotation.SuppressLint;
import android.os.Bundle;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.torrelia.framwork.utiles.StatusBarUtil;
import android.view.WindowManager;
import androidx.constraintlayout.widget.ConstraintSet;
import com.evlevio.smarthome.viewer.constant.VRMode;
import callback.OperationCallback;
import android.view.LayoutInflater;
import android.view.ViewParent;
import app.appcheck.FileUtils;
import app.url.WebUrls;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import dialog.CancelCallback;
import inject.BackgroundTask;
import paycallback.PayCancelCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import android.Manifest;
import androidx.databinding.DataBindingUtil;
import app.databinding.LiveVideoMainBinding;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.hm.base.AppManager;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.AIBoxDeviceSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.NvrSubDeviceSettingActivity;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import event.EventMessage;
import permission.PermissionCallback;
import permission.PermissionRequester;
import presenter.DevicePresenter;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import androidx.core.content.res.ResourcesCompat;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import org.greenrobot.eventbus.EventBus;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.framwork.timeLine.TimerLineActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.utiles.NotchUtils;
import pagefunction.PageFunctionProvider;
import android.os.Build;
import dialog.MultiLightTimeListener;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.framwork.manager.ActivityStateManager;
import startup.StartupTracer;
import java.util.Iterator;
import androidx.fragment.app.FragmentTransaction;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.torrelia.framwork.utiles.ExpireDateUtils;
import com.torrelia.framwork.utiles.UnitUtils;
import threading.ThreadHelper;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;

/**
 * @Description 说明：直播播放
 */
@ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    /**
     * what codes handled by ActivityHandler. captureImage sends the literal values 200 and 400,
     * which match the first two constants; 303 must carry a Boolean in msg.obj that becomes
     * irAuto.
     */
    private final static int MSG_CAPTURE_RESULT = 200;
    private final static int MSG_CAPTURE_FAILED = 400;
    private final static int MSG_GET_MODE_RESULT = 303;

    /**
     * Handler that both receives the capture result messages and runs every delayed UI runnable of
     * the activity: the landscape auto-hide, the loading dismissal, the record clock, the zoom
     * steps and the traffic-tip countdown. It calls the no-argument Handler constructor, so it
     * uses the looper of the thread that builds it, which is the main thread when selectMode runs
     * from onCreate or onNewIntent.
     */
    public static class ActivityHandler extends Handler {

        /**
         * Set once in the constructor; handleMessage uses it with no null check.
         */
        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        /**
         * Dispatches on msg.what. 200 shows the capture prompt and, when the immersion fragment
         * exists, its success mark; 400 shows the save-failed toast; 303 unboxes msg.obj into
         * irAuto, so that message must carry a non-null Boolean or the cast fails. Any other code
         * is ignored.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_CAPTURE_RESULT) {
                activity.showCapturePrompt();
                if (activity.immersionModeFragment != null) {
                    activity.immersionModeFragment.showRecordSuccess();
                }
            } else if (msg.what == MSG_CAPTURE_FAILED) {
                activity.showToast(R.string.warnning_save_photo_failed);
            } else if (msg.what == MSG_GET_MODE_RESULT) {
                activity.irAuto = (boolean) msg.obj;
            }
        }
    }

    /**
     * Configuration listener that onCreate registers with the SDK and onDestroy unregisters. Its
     * only job is to keep the activity's irMode in step with the camera's current IR work mode
     * when a CAMERA item of its own device changes.
     */
    public static class DeviceConfigListener implements IDeviceCfgUpdateListener {

        public final LiveVideoActivity activity;

        public final String deviceId;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onDeviceConfigUpdate(String updatedDeviceId, DeviceCfgItemEnum deviceCfgItemEnum) {

            // The IR mode is read before the device and item checks, so every configuration update
            // from any device costs one lookup for this deviceId.
            IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
            // Only a CAMERA update for the same non-empty device id counts; the mode is then read
            // again from the SDK and stored when it differs from the cached one.
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(updatedDeviceId) && deviceCfgItemEnum == DeviceCfgItemEnum.CAMERA) {
                if (irMode != activity.irMode) {
                    activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
                }
            }

        }
    }

    // 录像计时，每秒刷新一次
    public static class RecordingTimeRunnable implements Runnable {

        /**
         * Activity whose currentSecond, recording_time_tv, isPause, mHandler and immersion
         * fragment the runnable below reads and writes.
         */
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        /**
         * Record clock: each run adds 1000 ms to currentSecond, formats it with TimeUtils.format
         * and shows it in the portrait label and the immersion fragment. It re-posts itself one
         * second later unless the activity is paused. startRecordVideo posts it at once, so the
         * first tick already adds a second; stopRecordVideo removes it and resets currentSecond to
         * 0, and onConfigurationChanged re-posts it while recording. Example: after three ticks
         * currentSecond is 3000.
         */
        @Override
        public void run() {
            activity.currentSecond += 1000;
            String time = TimeUtils.format(activity.currentSecond);
            activity.recording_time_tv.setText(time);
            if(!activity.isPause){
                activity.mHandler.postDelayed(this,1000);
            }
            activity.immersionModeFragment.setRecordTime(time);
        }
    }

    /**
     * TimerTask that VirtualJoysticControlStart schedules on the shared Timer with no delay and a
     * 33 ms period, so a held direction nudges the fisheye view about 30 times a second until the
     * task is cancelled. Timer runs its tasks on its own background thread, so run calls the
     * render view from that thread, not the main thread.
     */
    public static class VirtualJoystickTask extends TimerTask {

        public VRVirtualJoysticDirection direction;
        public LiveVideoActivity activity;

        public VirtualJoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
            this.direction = direction;
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void run() {
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }

    /**
     * Static, so shared by every instance. initDoubleVideoPlay sets it false only when the
     * starting mode is immersion, and selectPlayModel sets it true whenever a non-immersion mode
     * is shown; in immersion mode it decides whether the render view is handed to the fragment as
     * already playing.
     */
    private static boolean isPlayVideo;
    /**
     * Countdown in seconds for the 4G traffic tip. selectMode resets it to 5, startTime decrements
     * it once a second and fades the tip at 0, deviceTrafficTips sets 0 when the package total is
     * negative, onDestroy sets 0, and onWindowFocusChanged shows the tip only while it still reads
     * 5. Being static, another instance shares the same value.
     */
    private static int time = 5;
    private View added_preset_icon;
    @BindAnimation
    public Animation alpha_in;
    @BindAnimation
    public Animation alpha_out;
    /**
     * Read from the "ap_mode" extra. When true it blocks ads, hides the IoT tab, forces stream
     * index 0 with the HD label, disables the playback tab without a TF card and keeps the
     * activity alive when the app goes to the background.
     */
    public boolean apMode;
    /**
     * Wake ability of the device, set by initLoadingVideoUI or lazily in initView; showWaitDlg and
     * onFirstVideoFrameShow compare against it, and showWaitDlg calls intValue on it without a
     * null check.
     */
    private AwakeAbilityEnum awakeAbility;
    @BindView
    TextView awaken_device_tv;
    @BindView
    LinearLayout back_ll;
    private ImageView batteryCharingIv;
    private BatteryView batteryView3;
    ConstraintLayout bottom_ll;
    @BindView
    View bottom_view;
    private TextView callTimerTv;
    private VideoCallViewModel callViewModel;
    private SubViewMoveLayout cameraRoot;
    private MicCallTabView cameraSwitchBtn;
    private CameraView cameraView;
    @BindView
    TextView camera_name;
    @BindView
    ImageButton capture_imgBtn;
    private CheckBox change_inner_video_mode;
    public ChangeVideoZoomView change_video_zoom;
    /**
     * "intent_sub_device_channel_id" extra, -1 when absent; passed on to the NVR sub-device
     * settings screen.
     */
    private int channelId;
    @BindView
    LinearLayout connect_fail_view;
    @BindView
    View control_content_layout;
    @BindView
    ImageView control_down_pressed_iv;
    @BindView
    ImageView control_left_pressed_iv;
    @BindView
    ImageView control_right_pressed_iv;
    @BindView
    ImageView control_up_pressed_iv;
    /**
     * Optical zoom factor shown as "<n>x". initValue starts it at the camera's current zoom when
     * zoom ability bit 2 is set and that value is non-zero, otherwise 1.0; changeZoomForSpecified
     * keeps it between 1.0 and the device maximum, and the slider listeners and the device zoom
     * callback overwrite it.
     */
    double currVideoZoomScale;
    @BindView
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    @BindView
    RelativeLayout dac_layout;
    @BindView
    TextView decoder_tv;
    /**
     * Device description loaded in initValue and again in loadDeviceConfig; its 4G support, power
     * level and id drive the traffic tip, battery views and purchase flow.
     */
    protected DeviceBean deviceInfo;
    protected String deviceName;
    /**
     * Mirror of the camera open flag, refreshed by refreshDeviceCloseView at every onStart and by
     * onDeviceOpenFlagChanged. Video starts only while it is true.
     */
    public boolean deviceOpenFlag;
    private DeviceTypeEnum deviceType;
    @BindView
    LinearLayout device_close_rl;
    @BindView
    SwitchCompat device_switch;
    @BindView
    ImageButton direction_down_imgBtn;
    @BindView
    ImageButton direction_up_imgBtn;
    @BindView
    View disable_view;
    ConstraintLayout double_call_layout;
    @BindView
    LinearLayout double_screen_back_ll;
    @BindView
    TextView double_screen_camera_name;
    private View double_screen_live_video_setting_iv;
    @BindView
    RelativeLayout double_screen_title_rl;
    /**
     * Time startTalk began; stopTalk warns that the press was too short when released under 500 ms
     * later.
     */
    protected long downTime;
    LiveVideoBottomTabView dunction_imgBtn;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    private AppCompatTextView electronic_zoom_icon;
    /**
     * Set when the first frame appears.
     */
    protected long enterTime;
    /**
     * Set by exit; startVideo returns at once afterwards and appBackgroudFinish skips a second
     * exit.
     */
    public boolean exit;
    public boolean fishEyeCamera;
    @BindView
    Group fish_zoom_layout;
    private DialogHelper formDeviceCallDialog;
    @BindView
    ImageButton fullScreen_imgBtn;
    private Disposable getZoomValTimerDisposable;
    protected String groupId;
    private MicCallTabView hangUpBtn;
    private boolean hasMultipleCamera;
    // 直播
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    ImmersionModeFragment immersionModeFragment;
    private InfraredModeSelectDialog infraredModeSelectDialog;
    @BindView
    ImageButton infrared_imgBtn;
    @BindView
    LinearLayout infrared_setting;
    @BindView
    View ir_auto;
    @BindView
    ImageView ir_auto_iv;
    @BindView
    Button ir_cancel_btn;
    @BindView
    View ir_close_10;
    @BindView
    ImageView ir_close_10_iv;
    /**
     * "autoVideoCall" extra: 0 means no automatic call, 2 opens a voice call and any other
     * positive value a video call once the first frame arrives. The reverse-stream start event
     * resets it to 0 so a later first frame does not call again.
     */
    private int isAutoVideoCall;
    /**
     * True when the bottom area was last opened by the preset icon; double mode then hides the
     * middle controls for double-screen devices.
     */
    private boolean isClickPreset;
    /**
     * Whether the device plays in double-screen form, from hasHumanRegion when the mode can
     * change, otherwise from isDoubleScreenPlayNoLocal.
     */
    private boolean isDoubleScreenPlay;
    /**
     * True while stream index 1 is in use, which the UI labels with the VGA string; false means
     * index 0 with the HD label. The quality buttons toggle it and save 1 or 0 under
     * "<deviceId>one_video_stream".
     */
    private boolean isHD;
    /**
     * Whether the landscape zoom bar replaces the bottom bar; the auto-hide runnable leaves the
     * bars up while it is true.
     */
    public boolean isLandZoomShowing;
    private boolean isNvrSubDevice;
    private boolean isOldDevice;
    public boolean isShared;
    private boolean isStream16to18;
    /**
     * True only when the device supports reverse video and the phone has a camera. It decides
     * between the call layout and the plain mic layout and whether the landscape mic is a click or
     * a push-to-talk control.
     */
    private boolean isSupportRvsVideo;
    /**
     * Set in initFindVeiws from the camera's full-colour mode. When true, the light choices only
     * preset lightInterval and open the time-period panel instead of applying at once.
     */
    private boolean isTimer;
    private IZJViewerIoT izjViewerIoT;
    private PopupWindow landCallPop;
    private TextView landCallTimerTv;
    private ImageView landCameraSwitch;
    private ImageView landMicSwitch;
    private ImageView landSoundIcon;
    private CheckBox landZoomIcon;
    private View land_big_zoom;
    @BindView
    TextView land_camera_name;
    @BindView
    TextView land_current_quality_tv;
    private View land_device_status;
    @BindView
    ImageView land_left_control_down_pressed_iv;
    @BindView
    ImageView land_left_control_left_pressed_iv;
    @BindView
    ImageView land_left_control_right_pressed_iv;
    @BindView
    ImageView land_left_control_up_pressed_iv;
    @BindView
    RockerView land_left_rocker;
    @BindView
    RelativeLayout land_left_rocker_rl;
    private TextView land_network_speed;
    @BindView
    LinearLayout land_quality_btn_ll;
    @BindView
    ImageView land_record_capture_prompt_close;
    @BindView
    TextView land_record_capture_prompt_label;
    ConstraintLayout land_record_capture_prompt_layout;
    TextView land_record_capture_prompt_look;
    TextView land_record_capture_prompt_share;
    @BindView
    RelativeLayout land_screen_rl;
    private View land_small_zoom;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private View land_video_ic_buzzer_layout;
    private View land_zoom_layout;
    @BindView
    ImageView landscape_mic_image;
    @BindView
    ImageView landscape_record_video;
    @BindView
    ImageView last_image_iv;
    /**
     * Exactly one of ledTimerManager and oldLedTimerManager is built in loadDeviceConfig, chosen
     * by isOldDevice; every light call picks the matching one by the same flag.
     */
    private LedTimerManager ledTimerManager;
    /**
     * Current white-light choice. It holds the WhiteLightTimePeriodManager constants plus the raw
     * values 0x65, 0x66, 0x67 and 108 that some handlers store directly.
     */
    protected int lightInterval;
    @BindView
    View light_auto;
    @BindView
    ImageView light_auto_iv;
    @BindView
    ImageButton light_imgBtn;
    @BindView
    View light_ir;
    @BindView
    ImageView light_ir_iv;
    @BindView
    View light_open_1;
    @BindView
    View light_open_10;
    @BindView
    ImageView light_open_10_iv;
    @BindView
    ImageView light_open_1_iv;
    @BindView
    View light_open_3;
    @BindView
    ImageView light_open_3_iv;
    @BindView
    View light_open_6;
    @BindView
    ImageView light_open_6_iv;
    @BindView
    View light_setting;
    private LiveVideoAdAdapter liveAdAdapter;
    private ConstraintLayout liveAdPopupCL;
    private ImageView liveAdPopupCloseIv;
    private RecyclerView liveAdRv;
    private ImageView livePackUpIv;
    private DeviceConfigListener liveVideoIDeviceCfgUpdateListener;
    private TextView live_direction_recovery_view;
    private View live_video_setting_iv;
    private AppCompatImageView load_video_img_icon;
    /**
     * Milliseconds from startStreamTime to the first frame.
     */
    protected long loadingDuration;
    @BindView
    ProgressBar loading_progressbar;
    @BindView
    View loading_video_layout;
    private ZenvoDorDialogManager mZenvoDorDialogManager;
    private CameraBean mCameraBean;
    protected String mDeviceId;
    private ConstraintLayout mDeviceTrafficTips;
    protected int mDisplayHeight;
    protected int mDisplayWidth;
    /**
     * Replaced on each selectMode call together with mTimeRunnable and mLoadingDialog.
     */
    ActivityHandler mHandler;
    private View mHuman_region_title_rl;
    private List<LensBean> mLensList;
    private LensManager mLensManager;
    TextView mLiveVideoLenText;
    private DialogHelper mLoadingDialog;
    private MultiLightTimeView mNew_light_setting;
    /**
     * First PayInfoBean of the last PayInfoLoaded event; the first ad item pays with it directly
     * when present.
     */
    private PayInfoBean mPayInfo;
    private RecordingTimeRunnable mTimeRunnable;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    @BindView
    TextView message_info_tv;
    @BindView
    ImageView message_type_iv;
    @BindView
    TextView message_type_tv;
    private MicCallTabView micSwitchBtn;
    @BindView
    ImageView mic_image;
    LiveVideoBottomTabView mic_imgBtn;
    @BindView
    LinearLayout mic_layout;
    private View middle_control_layout;
    private CheckBox move_position_3D;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private CheckBox navigation_3d;
    private View navigation_3d_view;
    private ImageView net_icon;
    private TextView network_type;
    @BindView
    RelativeLayout no_dac_view;
    private Group notOpenCallGroup;
    private OldLedTimerManager oldLedTimerManager;
    /**
     * True once the stream was stopped by onStop or by leaving for the weak-alarm video.
     * startVideo clears it; while set, onResume reloads the video and onStart re-applies the play
     * mode for double-screen devices.
     */
    public boolean onStop;
    /**
     * Set by getStreamIndex when the camera has one stream; both quality buttons then stay hidden
     * in either orientation.
     */
    public boolean oneStream;
    private Group openCallGroup;
    @BindView
    TextView open_device_tv;
    private I4GPackageNoticeListener packageNoticeListener;
    private PackageViewModel packageViewModel;
    private PageFunctionModel pageFunctionModel;//用于页面配置
    protected String pairDeviceId;
    /**
     * Whether device sound plays. soundOfforOn toggles it; a reverse-stream start and a hang-up
     * swap it through tempPlayAudio, and onFirstVideoFrameShow mutes or unmutes by it.
     */
    public boolean playAudio;
    LiveVideoBottomTabView play_back_btn;
    private View position_3d_prompt_black_layout;
    private View position_3d_prompt_layout;
    private PresetFragment presetFragment;
    private View preset_bit_favorites;
    /**
     * 1 after a recording prompt, 2 after a capture prompt; the "look" button opens the video list
     * with this value as its type.
     */
    protected int promptType;
    private View ptz_ability_layout;
    LiveVideoBottomTabView ptz_imgBtn;
    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    LinearLayout quality_btn_ll;
    private ViewGroup recordCapturePromptLayoutParent;
    boolean recordResult;
    @BindView
    LinearLayout record_capture_prompt_close;
    @BindView
    TextView record_capture_prompt_label;
    @BindView
    LinearLayout record_capture_prompt_layout;
    @BindView
    LinearLayout record_capture_prompt_look;
    @BindView
    LinearLayout record_capture_prompt_share;
    @BindView
    ImageButton record_imgBtn;
    @BindView
    RelativeLayout recording_rl;
    @BindView
    TextView recording_time_tv;
    private DacInfoAdapter recyclerAdapter;
    @BindView
    RecyclerView recycler_view;
    ConstraintLayout relative_down;
    @BindView
    RelativeLayout relative_up;
    private Disposable resampleMp4FileDisposable;
    @BindView
    RockerView rocker_view;
    private ViewGroup rootLayout;
    private RvsVideoManager rvsVideoManager;
    private View setting_rl;
    protected String sharePath;
    /**
     * Whether the landscape rocker may show. loadDeviceConfig starts it true for PTZ, attached-PTZ
     * and fisheye devices; refreshLandCameraUIStatus then turns it off while 3D positioning is
     * usable.
     */
    public boolean showLandPtz;
    @BindAnimation
    public Animation slide_left_in;
    @BindAnimation
    public Animation slide_left_out;
    @BindAnimation
    public Animation slide_right_in;
    @BindAnimation
    public Animation slide_right_out;
    @BindAnimation
    public Animation slide_up_alpha_in;
    @BindAnimation
    public Animation slide_up_alpha_out;
    @BindAnimation
    public Animation slide_up_in;
    @BindAnimation
    public Animation slide_up_out;
    @BindView
    ImageButton sound_imgBtn;
    private ProgressBar sound_progress;
    /**
     * Set by startVideo and used for loadingDuration.
     */
    protected long startStreamTime;
    private String subDeviceID;
    public boolean supportAttachPTZ;
    public boolean supportBuzzer;
    public boolean supportIRLed;
    public boolean supportPtz;
    public boolean supportRd;
    public boolean supportWhiteLamp;
    /**
     * Saved sound state: user toggles store the previous playAudio here, and the call events use
     * it to restore sound after a call.
     */
    public boolean tempPlayAudio;
    private RelativeLayout.LayoutParams title_params;
    @BindView
    RelativeLayout title_rl;
    private LinearLayout traffic_and_signals;
    private ImageView vertical_batteryCharingIv;
    private BatteryView vertical_batteryView3;
    private ConstraintLayout vertical_device_status;
    private TextView vertical_land_network_speed;
    private ImageView vertical_net_icon;
    private TextView vertical_network_type;
    private LinearLayout vertical_traffic_and_signals;
    private ImageView vertical_wifi_signal_iv;
    private MicCallTabView videoCallBtn;
    private VideoFunctionFragment videoFunctionFragment;
    private VideoPlayModeSelector videoPlayModeSelector;
    private RelativeLayout.LayoutParams video_bg_params;
    @BindView
    RelativeLayout video_bg_rl;
    private AppCompatImageView video_ic_buzzer_iv;
    private View video_ic_buzzer_layout;
    private AppCompatTextView video_ic_buzzer_tv;
    private IZJViewerDevice viewerDevice;
    private MicCallTabView voiceCallBtn;
    private VirtualJoystickTask vrPtzTimerTask;
    protected String weakDeviceId;
    @BindView
    ConstraintLayout weak_alarm_view;
    @BindView
    ImageButton weak_close_btn;
    private ImageView wifi_signal_iv;
    private boolean zoomDevice;
    /**
     * The adapter is built on this same list, so refreshDACRecyclerView edits it in place and then
     * notifies the adapter.
     */
    private List<HubIoTBean> dacInfoList = new ArrayList<HubIoTBean>();
    /**
     * Cleared by the first showWaitDlg, so the last captured frame appears only during the first
     * load.
     */
    public boolean showImage = true;
    /**
     * Set false after the IR mode or auto IR is applied, true after closeIRLed10 succeeds, and
     * from a 303 message.
     */
    public boolean irAuto = true;
    private boolean isTalking = false;
    /**
     * 1 for portrait and 2 for landscape, the same values as Configuration.ORIENTATION_*;
     * onConfigurationChanged sets it and landscapeViewAnimate sets landscape when it shows the
     * bars.
     */
    protected int orientationStatus = 1;
    /**
     * Separate main-looper handler used only for the double-screen title auto-hide, so
     * removeCallbacksAndMessages(null) on it leaves mHandler's timers untouched.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Speed the portrait rocker passes to startCtrlPtz.
     */
    int ctrlPtzSpeed = 10;
    /**
     * Active play mode, compared with VideoPlayModeSelector's single, double and immersion values
     * throughout.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    /**
     * Renderer zoom used by setZoomScale for zoom type 1; the zoom-in listener starts a run only
     * below 10.0 and the zoom-out listener only above 1.0.
     */
    private float mCurrentZoomScale = 1.0F;
    /**
     * Remaining budget of a setZoomScale run; each tick spends 0.05, and the listeners reset it to
     * 1.0 before each run.
     */
    float mStepZoomScale = 1.0F;
    /**
     * True while a setZoomScale run is in progress, so another release does not start a parallel
     * run.
     */
    private boolean isZoomScaling = false;
    /**
     * Set by checkShowZoomIcon for zoom cameras without rectify ability; controls the landscape
     * zoom toggle's visibility.
     */
    private boolean isLandSupportZoom = false;
    /**
     * Duplex intercom ability, read in loadDeviceConfig. Duplex devices toggle talk on tap instead
     * of holding it and keep sound unmuted while talking.
     */
    private boolean isDuplex = false;
    /**
     * From the page configuration. When true the stored play mode is used, otherwise the device
     * default.
     */
    private boolean canChangePlayMode = false;
    /**
     * Guard for onDeviceStatusChange. onCreate sets it true, the device-ready callback and the
     * local-wake path clear it, and the first matching status change sets it again, so later
     * changes are ignored until the next prepare.
     */
    private boolean isLowPower = false;
    /**
     * Single Timer for the virtual joystick tasks; onDestroy cancels it, after which it accepts no
     * new tasks.
     */
    private Timer timer = new Timer();
    boolean isMeasured = false;
    /**
     * True between startRecordVideo and stopRecordVideo.
     */
    boolean recording = false;
    /**
     * Set when settings open. Event 1053 then does not exit, and onStart skips initIrLed once
     * before clearing it.
     */
    boolean gotoSetting = false;
    /**
     * Set at the first frame. release saves a final snapshot only while it is true, and a timeout
     * shows the connect-failure view only while it is false.
     */
    private boolean isVideoPlay = false;
    /**
     * Cached IR work mode; autoIRLed sends it, and the config listeners refresh it.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;
    /**
     * Set when the timeline opens so the next onStart skips initIrLed once.
     */
    private boolean isGotoTimerLine = false;
    /**
     * Whether duplex talk is on. duplexDeviceTalk flips it, and onFirstVideoFrameShow keeps talk
     * running only while it and isTalking are both set.
     */
    public boolean isDuplexTalk = false;
    /**
     * Method-reference listeners shared by the portrait buttons, the landscape popup and the
     * immersion dialog, so every entry point passes through the same debounce in the handlers.
     */
    public View.OnClickListener voiceClickListener = this::onVoiceCallClick;
    public View.OnClickListener videoCallClickListener = this::onVideoCallClick;
    public View.OnClickListener hangUpClickListener = this::onHangUpClick;
    public View.OnClickListener micSwitchClickListener = this::onAudioClick;
    public View.OnClickListener cameraSwitchClickListener = this::onCameraClick;
    /**
     * True between onPause and onResume. It stops the record clock re-posting and makes
     * onConfigurationChanged force portrait instead of laying out landscape.
     */
    private boolean isPause = false;
    /**
     * Elapsed recording time in milliseconds.
     */
    private long currentSecond = 0L;
    /**
     * True while pay info is being requested, so the first ad item does not dispatch a second
     * request.
     */
    private boolean isPackageLoading = false;
    /**
     * Debounce for the package ad item: set on tap, cleared when payment starts or 5 s after the
     * 4G tip.
     */
    private boolean mIsClickPackage = false;
    /**
     * True when a progress dialog was opened for the pay-info request; onBuyEvent closes the
     * dialog only then.
     */
    private boolean mIsShowPackageLoading = false;

    /**
     * 横屏时隐藏上下控制栏、缩放栏和摇杆
     */
    Runnable runnable = new Runnable() {
        // Posted 5 s after most landscape interactions and removed by any press that must keep the
        // bars up.
        @Override
        public void run() {
            // Acts only while the top bar shows in landscape; with the zoom bar open nothing
            // hides, and a later post retries.
            if (relative_up.getVisibility() == View.VISIBLE && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                if (!isLandZoomShowing) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                    relative_down.startAnimation(slide_right_out);
                    relative_down.setVisibility(View.GONE);
                    land_zoom_layout.setVisibility(View.GONE);
                    if (showLandPtz && land_left_rocker_rl.getVisibility() == View.VISIBLE) {
                        land_left_rocker_rl.startAnimation(slide_left_out);
                    }
                    land_left_rocker_rl.setVisibility(View.GONE);
                    // Moves the call timer down 10 dp now that the top bar is gone.
                    checkCallTimerMargin(false);
                }
            }
        }
    };

    /**
     * 隐藏加载中的界面
     */
    private final Runnable dismissWaitRunnable = new Runnable() {
        // Runs at the first frame through dismissBottomWaitBg.
        @Override
        public void run() {
            // Any pending landscape auto-hide is dropped here.
            mHandler.removeCallbacks(runnable);
            if (loading_progressbar.isShown()) {
                loading_progressbar.setVisibility(View.GONE);
            }
            if (loading_video_layout != null) {
                loading_video_layout.setVisibility(View.GONE);
            }
            awaken_device_tv.setVisibility(View.GONE);
            last_image_iv.setVisibility(View.GONE);
            disable_view.setVisibility(View.GONE);
            // The fade-out animation plays only in portrait; in landscape the cover disappears at
            // once.
            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                disable_view.startAnimation(AnimationUtils.loadAnimation(LiveVideoActivity.this, R.anim.alpha_out));
            }
        }
    };

    /**
     * Posted 5 s after a record or capture prompt appears.
     */
    Runnable hideRunnable = this::onPromptTimeout;
    /**
     * Settings open through this launcher. onDeviceInfoLoaded runs on every return whatever the
     * result code, reloading the name and play mode.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDeviceInfoLoaded);
    /**
     * initLensView picks fishEyeZoomListener for rectify cameras and changCamZoomListener for zoom
     * capability 1; capability 2 gets a new ElectronicZoomListener on each call.
     */
    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener = new ZoomScaleListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener physicalZoomListener = new SdkZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener = new SdkZoomListener(this);
    Runnable scaleResetRunnable = this::resetZoomOnClick;
    /**
     * One resample observable per recorded file on multi-camera devices. handleVideoReSample zips
     * them once two are queued; startRecordVideo and the observer's completion or error clear the
     * list.
     */
    private List<Observable<Boolean>> multiObservableList = new ArrayList<>();
    /**
     * Shared by the single and the zipped resample. A true result stops the recording and shows
     * the prompt, false shows the failure toast; completion and error both close the dialog.
     */
    private Observer<Boolean> videoResampleObserver = new Observer<Boolean>() {
        @Override
        public void onNext(Boolean result) {
            if (result) {
                onRecordVideoResult();
            } else {
                showToast(R.string.warnning_save_movie_failed);
            }
        }

        @Override
        public void onComplete() {
            dismissDialog();
            multiObservableList.clear();
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            multiObservableList.clear();
            showToast(R.string.warnning_save_movie_failed);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Kept so onDestroy can dispose a resample still running.
            resampleMp4FileDisposable = disposable;
        }
    };

    /**
     * 虚拟摇杆控制开始
     */
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direct) {
        // Cancels the running task first so only one direction drives the view; a cancelled
        // TimerTask cannot be scheduled again, hence a new one for every press.
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new VirtualJoystickTask(direct, this);
        timer.schedule(vrPtzTimerTask, 0, 33);
    }

    /**
     * 虚拟摇杆控制结束
     */
    private void VirtualJoysticControlStop() {
        // vrPtzTimerTask keeps the cancelled task; cancelling it again later has no effect.
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
    }

    /**
     * 点击预置点的时候记录截图
     */
    private void addPresetPosition(Bitmap bitmap) {
        // savePreset receives the focal length "0.0", the frame and apMode; on success the
        // fragment applies the preset it returns, on error a save-failed toast shows. Nothing
        // happens while presetFragment is null.
        final PresetModel preSetModel = new PresetModel();
        preSetModel.setFocalLength(String.valueOf(0.0F));
        preSetModel.setDeviceID(mDeviceId);

        if (presetFragment != null) {
            presetFragment.savePreset(this, String.valueOf(0.0F), bitmap, new ResultCallback<PresetModel>() {
                @Override
                public void onSuccess(PresetModel data) {
                    presetFragment.applyPreset(data);
                }

                @Override
                public void onError(int code) {
                    showFaildToast(R.string.save_faild);
                }
            }, apMode);

        }
    }

    /***
     设置电池的充电状态，百分比点
     */
    private void batteryCharing(BatteryView powerBv) {
        // The charging look is always shown; the level is the reported one when the device
        // supports power display.
        powerBv.setCharging(true);
        if (deviceInfo != null && deviceInfo.isSupportShowPowerAbility()) {
            powerBv.setPower(deviceInfo.getPowerLevel());
        } else {
            powerBv.setPower(80);//对于不支持电量能力级的电池点，直接显示
        }
    }

    /**
     * Buys the cloud package for the current device. mIsClickPackage is cleared first so the ad
     * item can be tapped again. When isGooglePlayVersion is true, a pay type is resolved, marked
     * and used to start payment; otherwise payment goes through payDirectly. Both paths toast and
     * open the order detail on success, and error 2205 opens the already-purchased dialog.
     */
    private void zenvoDorPackage(PayInfoBean payInfo) {
        mIsClickPackage = false;
        // Without a device id nothing is bought.
        if (TextUtils.isEmpty(mDeviceId)) return;
        if (BaseApplication.isGooglePlayVersion()) {
            String payType = mZenvoDorDialogManager.resolvePayType(payInfo);
            mZenvoDorDialogManager.markPayTypeSelected(payType);
            mZenvoDorDialogManager.startPayment(
                    mDeviceId,
                    payType,
                    payInfo,
                    new SubOrderCallback<SuborderRespData>() {
                        @Override
                        public void onSuccess(@Nullable SuborderRespData data) {
                            ToastUtils.showRes(R.string.order_paid_success);
                            startOrderDetail(data.getOrderno());
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (errorCode == 2205) {
                                haveAlreadyPurchased();//已购买
                            } else {
                                // With more than one pay option the alternatives dialog is
                                // offered; otherwise onPayFail maps the code to a toast.
                                if (payInfo.getPay().size() > 1) {
                                    showOtherPayDialog(mDeviceId, payInfo, true);
                                } else {
                                    onPayFail(errorCode);//支付失败
                                }
                            }
                        }
                    }
            );
        } else {
            mZenvoDorDialogManager.payDirectly(this, mDeviceId, payInfo, new BuyCloudCallback() {
                @Override
                public void onPaySuccess(@Nullable SuborderRespData data) {
                    AppLogger.INSTANCE.debug("LiveVideoBuy", "orderType111:" + data.getSubscriptionType());
                    ToastUtils.showRes(R.string.order_paid_success);
                    startOrderDetail(data.getOrderno());
                }

                @Override
                public void onPayError(int errorCode) {
                    AppLogger.INSTANCE.debug("LiveVideoBuy", "orderType:110，errorCode：" + errorCode);
                    if (errorCode == 2205) {
                        haveAlreadyPurchased();
                    } else {
                        // Here the alternatives dialog shows whatever the number of options;
                        // showOtherPayDialog itself reports failure when the list is empty.
                        showOtherPayDialog(mDeviceId, payInfo, true);
                    }
                }

                @Override
                public void onPayRequired(@Nullable PayInfoBean bean) {
                    // Passing false makes an empty pay list return silently instead of toasting.
                    showOtherPayDialog(mDeviceId, payInfo, false);
                }
            }, false);
        }
    }

    /**
     * 切换本地可见光变倍镜头
     *
     * @param currZoom      1:放大，其他:缩小
     * @param currVideoZoom 最大倍数
     */
    private void changeZoomForSpecified(int currZoom, int currVideoZoom) {
        // Each call moves the zoom by 0.1: up for currZoom 1, down for anything else.
        if (currZoom == 1) {
            currVideoZoomScale += 0.1;
        } else {
            currVideoZoomScale -= 0.1;
        }
        // Clamps to the range [1.0, currVideoZoom]. Example: 4.95 + 0.1 with a maximum of 5 gives
        // 5; 1.05 - 0.1 gives 1.0.
        if (currVideoZoomScale >= currVideoZoom) {
            currVideoZoomScale = currVideoZoom;
        } else if (currVideoZoomScale <= 1.0) {
            currVideoZoomScale = 1.0;
        }
        // Sends the new factor with action 1 and the direction in currZoom. The lens ids come from
        // mCameraBean, which startTimerForSpecified refreshes before the first step.
        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, currZoom, currVideoZoomScale);
        String zoomScale = DecimalFormatUtil.getInstant().formatNumber(currVideoZoomScale);
        if (mLiveVideoLenText != null) {
            mLiveVideoLenText.setText(zoomScale.concat("x"));
        }
    }

    /**
     * 需要自动接通时，自动打开通话页面
     */
    private void checkAutoOpenVideoCall() {
        // Runs at the first frame. It simulates taps: first the mic tab, then the voice button for
        // mode 2 or the video button for any other positive mode. Skipped when a call is already
        // active.
        if (isAutoVideoCall > 0 && !CallFlags.isInCall()) {
            this.mic_imgBtn.performClick();
            if (isAutoVideoCall == 2) {
                this.voiceCallBtn.performClick();
            } else {
                this.videoCallBtn.performClick();
            }
        }
    }

    /**
     * 通话计时器的上边距偏移
     */
    private void checkCallTimerMargin(boolean direction) {
        // true pulls the landscape call timer up by 10 dp with a negative top margin while the
        // bars show; false pushes it down by 10 dp when they hide. Example: at density 3 the
        // margin is -30 or 30 px.
        if (landCallTimerTv != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) landCallTimerTv.getLayoutParams();
            params.topMargin = ((direction ? -1 : 1) * ZJUtil.dp2px(BaseApplication.getInstance(), 10));
            landCallTimerTv.setLayoutParams(params);
        }
    }

    /**
     * True, with a toast, when called again within 500 ms per DoubleClickUtils; the call handlers
     * return early in that case.
     */
    private boolean checkFastClick() {
        boolean isFast = DoubleClickUtils.isFastClick(500);
        if (isFast) {
            ToastUtils.showText("请勿快速连续点击!");
        }
        return isFast;
    }



    /**
     * 呼入通话提示先弹出提示对话框
     */
    private void checkNeedShowCurrVideoCallDialog(final EventBean eventBean) {
        // No dialog while a call is already active.
        if (CallFlags.isInCall()) {
            return;
        }
        // The dialog is built once and kept. Its callbacks capture the eventBean of that first
        // build, and later events only re-show the same dialog when it is hidden.
        if (formDeviceCallDialog == null) {
            formDeviceCallDialog = DialogHelper.getInstance();
            formDeviceCallDialog.showLayoutWithCallback(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Answer: sends Request(1, event) and, when no call has started, opens the mic
                    // tab and taps the voice button for event id 103700 or the video button for
                    // any other id.
                    callViewModel.handleAction(new CallAction.Request(1, eventBean));
                    if (!CallFlags.isInCall()) {
                        mic_imgBtn.performClick();
                        if (eventBean.getEventId() == 103700) {
                            voiceCallBtn.performClick();
                        } else {
                            videoCallBtn.performClick();
                        }
                    }
                    formDeviceCallDialog.dismissDialog();

                }

                @Override
                public void onCancel() {
                    // Decline sends Request(0, event).
                    callViewModel.handleAction(new CallAction.Request(0, eventBean));
                    formDeviceCallDialog.dismissDialog();
                }
            });
            String title = getString(eventBean.getEventId() == 103700 ? R.string.voice_calls : R.string.video_call_pop_title);
            formDeviceCallDialog.setTitle(title);
            formDeviceCallDialog.setContent(getString(R.string.curr_video_call_push_content));
            formDeviceCallDialog.setLeftText(getString(R.string.hang_up));
            formDeviceCallDialog.setRightText(getString(R.string.doorbell_answer));
            formDeviceCallDialog.setLeftTextColor(R.color.theme_color);
            formDeviceCallDialog.setRightTextColor(R.color.theme_color);
            // Neither back nor an outside tap closes it; one of the two buttons must be used.
            formDeviceCallDialog.setCancelableAll(false);
        } else {
            if (!formDeviceCallDialog.isDialogShowing()) {
                formDeviceCallDialog.showHiddenDialogs();
            }
        }
    }

    /**
     * 检测是否显示电子变焦图标
     */
    private boolean checkShowZoomIcon() {
        // Shows the icon when the camera's zoom ability has bit 1, 2 or 4 set or it supports
        // rectify, and returns true. Example: zoom ability 3 shows the icon.
        if ((mCameraBean.getZoomAbility() & 2) == 2 || (mCameraBean.getZoomAbility() & 1) == 1 || (mCameraBean.getZoomAbility() & 4) == 4 || (mCameraBean.supportRectifyAbility())) {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
            }
            // isLandSupportZoom becomes true only for non-rectify cameras; a rectify camera leaves
            // it unchanged.
            if (!mCameraBean.supportRectifyAbility()) {
                isLandSupportZoom = true;
            }
            return true;
        } else {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.GONE);
            }
            isLandSupportZoom = false;
        }
        return false;
    }

    /**
     * Switches the bottom area to the PTZ tab. It shows the PTZ layout, re-checks the zoom icon,
     * shows the preset icon and, while the direction is not recovered, the recovery prompt when
     * presets are enabled and supported, hides the other panels and selects only the PTZ tab. It
     * ends with isShowSlidingView on the landscape flag checkShowZoomIcon just set.
     */
    private void clickPtzBtn() {
        ptz_layout.setVisibility(View.VISIBLE);
        checkShowZoomIcon();
        boolean isDirectionRecovery = DeviceManager.getInstance().isDirectionRecovered(this.mDeviceId);
        if (PropertiesManager.getInstance(this).isPresetEnabled() && DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId)) {
            added_preset_icon.setVisibility(View.VISIBLE);
            if (!isDirectionRecovery) {
                live_direction_recovery_view.setVisibility(View.VISIBLE);
            } else {
                live_direction_recovery_view.setVisibility(View.GONE);
            }
        } else {
            added_preset_icon.setVisibility(View.GONE);
        }
        setMicTabLayoutVisibility(false);
        dac_layout.setVisibility(View.GONE);
        control_content_layout.setVisibility(View.GONE);
        ptz_ability_layout.setVisibility(View.VISIBLE);
        ptz_imgBtn.setSelectedStatus(true);
        mic_imgBtn.setSelectedStatus(false);
        dac_imgBtn.setSelectedStatus(false);
        dunction_imgBtn.setSelectedStatus(false);
        play_back_btn.setSelectedStatus(false);
        isShowSlidingView(isLandSupportZoom);
    }

    /**
     * Sorts JACK items first through compareDacInfo. Collections.sort is stable, so items keep
     * their relative order within each group. The system property is set for the whole process
     * before sorting.
     */
    private void compareDacInfoList(List<HubIoTBean> dacInfoList) {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(dacInfoList, (o1, o2) -> compareDacInfo(o1, o2));
    }

    /**
     * On rectify cameras, restarts automatic PTZ movement when the per-device preference
     * "<deviceId>ElectronicCruise" is true, telling the render view whether double mode is active.
     * pauseElectronicCruise undoes it on mode changes, landscape and pause.
     */
    private void defaultElectronicCruise() {
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId) && hmMediaRenderView != null) {
            if (SharedPrefsHelper.getInstance(this).getBooleanOrDefault(mDeviceId + "ElectronicCruise", false)) {
                hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getDoubleModeValue());
            }
        }
    }

    private void dismissBottomWaitBg() {
        // Drops a pending dismissal first so only one runs; double-screen devices wait 500 ms,
        // others hide on the next loop pass.
        mHandler.removeCallbacks(dismissWaitRunnable);
        if (isDoubleScreenPlay) {
            mHandler.postDelayed(dismissWaitRunnable, 500);
        } else {
            mHandler.post(dismissWaitRunnable);
        }
    }


    /**
     * 获取网络连接状态
     */
    private void getDeviceNetworkStatus(int count) {
        // Array so the anonymous callback can decrement the remaining retries. All signal views
        // are hidden first and only the matching ones come back in onSuccess.
        final int[] netCount = {count};
        wifi_signal_iv.setVisibility(View.GONE);
        vertical_wifi_signal_iv.setVisibility(View.GONE);
        traffic_and_signals.setVisibility(View.GONE);
        net_icon.setVisibility(View.GONE);
        network_type.setVisibility(View.GONE);
        vertical_traffic_and_signals.setVisibility(View.GONE);
        vertical_net_icon.setVisibility(View.GONE);
        vertical_network_type.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
            @Override
            public void onSuccess(NetworkBean networkBean) {
                ZJLog.d("LiveVideoActivity11", "networkBean = " + networkBean);
                wifi_signal_iv.setVisibility(View.GONE);
                vertical_wifi_signal_iv.setVisibility(View.GONE);
                // WIFI: four levels by strength, 71 and up full, 31 to 70 two bars, 1 to 30 one
                // bar, 0 or below empty. Example: 55 shows two bars.
                if (NetWorkTypeEnum.WIFI.intValue() == networkBean.getNetType().intValue()) {
                    int signal_level = networkBean.getSignalStrength();
                    wifi_signal_iv.setVisibility(View.VISIBLE);
                    vertical_wifi_signal_iv.setVisibility(View.VISIBLE);
                    if (signal_level >= 71) {
                        wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_3);
                        vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_3);
                    } else if (signal_level >= 31 && signal_level <= 70) {
                        wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_2);
                        vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_2);
                    } else if (signal_level > 0 && signal_level <= 30) {
                        wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_1);
                        vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_1);
                    } else {
                        wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_0);
                        vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_0);
                    }
                } else if (NetWorkTypeEnum.WIRED.intValue() == networkBean.getNetType().intValue()) {
                    wifi_signal_iv.setVisibility(View.VISIBLE);
                    wifi_signal_iv.setImageResource(R.drawable.cable_line);
                    vertical_wifi_signal_iv.setVisibility(View.VISIBLE);
                    vertical_wifi_signal_iv.setImageResource(R.drawable.cable_line);
                } else if (NetWorkTypeEnum.SIM.intValue() == networkBean.getNetType().intValue()) {
                    // SIM: signal type 2 and 3 get their own label, anything else the third label.
                    int sim_signal_type = networkBean.getSignalType();
                    traffic_and_signals.setVisibility(View.VISIBLE);
                    net_icon.setVisibility(View.VISIBLE);
                    network_type.setVisibility(View.VISIBLE);
                    vertical_traffic_and_signals.setVisibility(View.VISIBLE);
                    vertical_net_icon.setVisibility(View.VISIBLE);
                    vertical_network_type.setVisibility(View.VISIBLE);
                    switch (sim_signal_type) {
                        case 2:
                            network_type.setText(getString(R.string.network_type2));
                            vertical_network_type.setText(getString(R.string.network_type2));
                            break;
                        case 3:
                            network_type.setText(getString(R.string.network_type3));
                            vertical_network_type.setText(getString(R.string.network_type3));
                            break;
                        default:
                            network_type.setText(getString(R.string.network_type4));
                            vertical_network_type.setText(getString(R.string.network_type4));
                            break;
                    }
                    int signal_level = networkBean.getSignalStrength();
                    // Bars: above 80 five, above 60 four, above 40 three, above 20 two, above 0
                    // one. At 0 or below the previous image stays.
                    if (signal_level > 80) {
                        net_icon.setImageResource(R.mipmap.network_5);
                        vertical_net_icon.setImageResource(R.mipmap.network_5);
                    } else if (signal_level > 60) {
                        net_icon.setImageResource(R.mipmap.network_4);
                        vertical_net_icon.setImageResource(R.mipmap.network_4);
                    } else if (signal_level > 40) {
                        net_icon.setImageResource(R.mipmap.network_3);
                        vertical_net_icon.setImageResource(R.mipmap.network_3);
                    } else if (signal_level > 20) {
                        net_icon.setImageResource(R.mipmap.network_2);
                        vertical_net_icon.setImageResource(R.mipmap.network_2);
                    } else if (signal_level > 0) {
                        net_icon.setImageResource(R.mipmap.network_1);
                        vertical_net_icon.setImageResource(R.mipmap.network_1);
                    }
                } else {
                    wifi_signal_iv.setVisibility(View.GONE);
                    vertical_wifi_signal_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.d("LiveVideoActivity11", "errorCode = " + errorCode);
                // Retries after 2 s while the count is above 0. Example: a start of 3 gives up to
                // four attempts before the icons hide.
                if (netCount[0] > 0) {
                    netCount[0]--;
                    mHandler.postDelayed(this::retryNetworkStatus, 2000);
                } else {
                    wifi_signal_iv.setVisibility(View.GONE);
                    vertical_wifi_signal_iv.setVisibility(View.GONE);
                }
            }

            private void retryNetworkStatus() {
                getDeviceNetworkStatus(netCount[0]);
            }
        });
    }

    private int getStreamIndex() {
        // Picks the stream index to open and sets the quality labels.
        CameraBean cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        ZJLog.i(TAG, "getStreamIndex cameraInfo = " + cameraInfo.toString());
        int streamCount = cameraInfo.getStreamCount();
        int streamIndex = 0;
        // A single-stream camera always gets index 0 with the VGA label and no quality buttons.
        if (streamCount == 1) {
            oneStream = true;
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            quality_btn_ll.setVisibility(View.GONE);
            land_quality_btn_ll.setVisibility(View.GONE);
            return 0;
        } else {
            quality_btn_ll.setVisibility(View.VISIBLE);
            land_quality_btn_ll.setVisibility(View.VISIBLE);
        }
        // In AP mode index 0 with the HD label.
        if (apMode) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            return 0;
        } else {
            // Local variable, distinct from the oneStream field. A saved choice returns as is
            // without touching the labels; startVideo's setVideoStreamUI sets them afterwards.
            int oneStream = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "one_video_stream", -1);
            if (oneStream != -1) {
                return oneStream;
            }
        }
        // Non-fisheye cameras use the app setting's preferred stream, or 1 without a setting;
        // fisheye cameras stay on 0. Index 0 shows HD, any other index VGA.
        if (!fishEyeCamera) {
            AppSettingBean appSettingBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getPeerAppSetting();
            if (appSettingBean != null) {
                streamIndex = appSettingBean.getPriorStreamID();
            } else {
                streamIndex = 1;
            }
        }
        if (streamIndex == 0) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        return streamIndex;
    }

    /**
     * Resamples a finished recording on a computation thread and delivers the result to
     * videoResampleObserver on the main thread. On multi-camera devices each file's observable is
     * queued, and once two are queued they are zipped with allTrue so one result covers both. The
     * progress dialog shows only when isAllReSample is true, which comes from needsResample at
     * record start.
     */
    private void handleVideoReSample(String recordFileIndex, final boolean isAllReSample) {
        if (hasMultipleCamera) {
            multiObservableList.add(VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, recordFileIndex, hmMediaRenderView.getStreamIndex()));
            // Both cameras' resample results are combined once they are all queued
            if (multiObservableList.size() == 2) {
                if (isAllReSample) {
                    progressDialogs();
                }
                Observable.zip(multiObservableList, arrays -> allTrue(arrays)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(videoResampleObserver);
            }
        } else {
            if (isAllReSample) {
                progressDialogs();
            }
            VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, recordFileIndex, hmMediaRenderView.getStreamIndex()).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(videoResampleObserver);
        }
    }

    /**
     * Closes the incoming-call dialog and, when a video call is running, toasts that it dropped
     * and sends HangUp.
     */
    private void hangUpCurrVideoCall() {
        if (formDeviceCallDialog != null && formDeviceCallDialog.isDialogShowing()) {
            formDeviceCallDialog.dismissDialog();
        }
        if (CallFlags.isInVideoCall()) {
            ToastUtils.showToast(getString(R.string.curr_video_call_dropped));
            callViewModel.handleAction(CallAction.HangUp.INSTANCE);
        }
    }


    private void haveAlreadyPurchased() {
        // One-button dialog; the left button is hidden and the cancel callback does nothing.
        BottomDialog2 dialog = BottomDialog2.getInstance();
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.showLayoutWithCallback(this, dialogCallback);
        dialog.setTitleRes(R.string.alert_title);
        dialog.setContentFromRes(R.string.text_no_again);
        dialog.setLeftVisible(false);
        dialog.setRightTextRes(R.string.confirm_know_btn);
        dialog.setRightTextColor(R.color.color_1077ff);
    }

    private void hidePrompt() {
        // Both prompts are checked because either orientation may have shown one.
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }
        if (land_record_capture_prompt_layout != null && land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the ad views, sets up the purchase view model and the three animation sets, then hides
     * everything.
     */
    private void initAdView() {
        liveAdRv = findViewById(R.id.liveAdRv);
        livePackUpIv = findViewById(R.id.livePackUpIv);
        liveAdPopupCloseIv = findViewById(R.id.liveAdPopupCloseIv);
        liveAdPopupCL = findViewById(R.id.liveAdPopupCL);
        initBuyData();
        initBuyObserver();
        initLiveAdPackUpAnim();
        initLiveAdShowAnim();
        initLiveAdCloseAnim();
        liveAdAdapter = new LiveVideoAdAdapter();
        liveAdAdapter.setOnItemClickListener((adapter, view, position) -> onAdItemClick(adapter, view, position));
        liveAdRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liveAdRv.setAdapter(liveAdAdapter);
        livePackUpIv.setImageResource(BaseApplication.isGooglePlayVersion() ? R.mipmap.video_pic_retract_en : R.mipmap.video_pic_retract);
        liveAdRv.setVisibility(View.GONE);
        livePackUpIv.setVisibility(View.GONE);
        liveAdPopupCloseIv.setVisibility(View.GONE);
        liveAdPopupCL.setVisibility(View.GONE);
        // Ads are not loaded when AdManager's count is 2 (set by closing the strip), when ads are
        // suppressed, or in AP mode.
        if (AdManager.Companion.getCount() == 2 || DeviceUtils.shouldHideAds() || apMode) {
            return;
        }
        // The placement key is also the database key loadAdsForKey queries.
        String placementId = BaseApplication.isGooglePlayVersion() ? "pro_Android_en_live_mid_bar" : "pro_Android_cn_live_mid_bar";
        // The ad list answers on a background thread; the strip's views are filled on the main thread.
        AdManager.Companion.getOrCreateInstance().loadAdWithCallback(BaseApplication.getInstance(), "", placementId, "AD_APP_ID_PLACEHOLDER", "AD_SLOT_ID_PLACEHOLDER", () -> runOnUiThread(() -> loadAdsForKey(placementId)));
    }

    private void initBuyData() {
        // Built with mDeviceId, so initValue must already have run; the view model is scoped to
        // this activity and follows its lifecycle.
        mZenvoDorDialogManager = new ZenvoDorDialogManager(this, mDeviceId);
        packageViewModel = new ViewModelProvider(this).get(PackageViewModel.class);
        getLifecycle().addObserver(packageViewModel);
        packageViewModel.setPresenter(mZenvoDorDialogManager);
    }

    private void initCallLayout() {
        // Sends StartCall with the device id, auto-call mode and current playAudio.
        // immersionModeFragment (set in initDoubleVideoPlay) and rvsVideoManager (set in
        // initValue) must exist.
        callViewModel = new ViewModelProvider(this).get(VideoCallViewModel.class);
        getLifecycle().addObserver(callViewModel);
        callViewModel.handleAction(new CallAction.StartCall(mDeviceId, isAutoVideoCall, playAudio));
        immersionModeFragment.setViewModel(callViewModel);
        double_call_layout = findViewById(R.id.double_call_layout);
        notOpenCallGroup = findViewById(R.id.notOpenCallGroup);
        voiceCallBtn = findViewById(R.id.voiceCallBtn);
        voiceCallBtn.setOnClickListener(voiceClickListener);
        videoCallBtn = findViewById(R.id.videoCallBtn);
        videoCallBtn.setOnClickListener(videoCallClickListener);
        openCallGroup = findViewById(R.id.openCallGroup);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        hangUpBtn.setOnClickListener(hangUpClickListener);
        cameraSwitchBtn = findViewById(R.id.cameraSwitchBtn);
        cameraSwitchBtn.setOnClickListener(cameraSwitchClickListener);
        landCameraSwitch = findViewById(R.id.landCameraSwitch);
        landCameraSwitch.setOnClickListener(cameraSwitchClickListener);
        micSwitchBtn = findViewById(R.id.micSwitchBtn);
        micSwitchBtn.setOnClickListener(micSwitchClickListener);
        landMicSwitch = findViewById(R.id.landMicSwitch);
        landMicSwitch.setOnClickListener(micSwitchClickListener);

        // Portrait and landscape call timers show the same text through updateCallTimerText.
        callTimerTv = findViewById(R.id.callTimerTv);
        landCallTimerTv = findViewById(R.id.landCallTimerTv);

        cameraView = findViewById(R.id.cameraView);
        cameraRoot = findViewById(R.id.cameraRoot);

        // The local preview uses the front camera at the reverse-video resolution and decode
        // ability.
        Pair<Integer, Integer> screenSetting = rvsVideoManager.getResolutionRatio();

        cameraView.initData(mDeviceId, CameraUtils.INSTANCE.getFrontCameraId(), false,
                screenSetting.getFirst(), screenSetting.getSecond(),
                rvsVideoManager.getDecAbilityEnum());

        initCallObserver();
    }

    private void initCallObserver() {
        // Observers tied to this activity: call type, call time text, timer visibility and one-off
        // call events.
        callViewModel.observeCallTypeOn(this, this::onCallStatusChanged);
        callViewModel.observeCallTimeOn(this, this::updateCallTimerText);
        callViewModel.observeShowCallingTimeOn(this, this::setCallTimerVisible);
        callViewModel.handleEvent(this::onCallEvent);
    }


    private void initDeviceView() {
        // PTZ-capable devices show the PTZ tab, selected only for native PTZ while no other tab is
        // selected.
        if (supportPtz || supportAttachPTZ) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            if (supportPtz && !mic_imgBtn.isSelectStatus() && !dac_imgBtn.isSelectStatus() && !dunction_imgBtn.isSelectStatus()) {
                ptz_imgBtn.setSelectedStatus(true);
            }
        } else {
            // Fisheye cameras always select the PTZ tab.
            if (fishEyeCamera) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
                ptz_imgBtn.setSelectedStatus(true);
                mic_imgBtn.setSelectedStatus(false);
                dac_imgBtn.setSelectedStatus(false);
                dunction_imgBtn.setSelectedStatus(false);
                play_back_btn.setSelectedStatus(false);
            } else {
                // 非鱼眼摄像头
                added_preset_icon.setVisibility(View.GONE);
                // Voice ability NOT_SUPPORT without a buzzer hides the mic entirely; a higher
                // ability shows the mic layout; the rest (NOT_SUPPORT with a buzzer, or lower
                // values) hides the call layout and shows the mic tab layout.
                if (mCameraBean.getVoicePlayAbility().intValue() == VoicePlayAbilityEnum.NOT_SUPPORT.intValue() && !supportBuzzer) {
                    mic_imgBtn.setVisibility(View.GONE);
                    mic_layout.setVisibility(View.GONE);
                    landscape_mic_image.setVisibility(View.GONE);
                } else if (mCameraBean.getVoicePlayAbility().intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                    mic_layout.setVisibility(View.VISIBLE);
                    landscape_mic_image.setVisibility(View.VISIBLE);
                } else {
                    double_call_layout.setVisibility(View.GONE);
                    setMicTabLayoutVisibility(true);
                    landscape_mic_image.setVisibility(View.INVISIBLE);
                }

                // Rectify cameras show and select the PTZ tab; others select the mic tab.
                if (mCameraBean.supportRectifyAbility()) {
                    ptz_imgBtn.setVisibility(View.VISIBLE);
                    ptz_layout.setVisibility(View.VISIBLE);
                    setMicTabLayoutVisibility(false);
                    mic_imgBtn.setSelectedStatus(false);
                    ptz_imgBtn.setSelectedStatus(true);
                } else {
                    ptz_imgBtn.setVisibility(View.GONE);
                    ptz_layout.setVisibility(View.GONE);
                    mic_imgBtn.setSelectedStatus(true);
                    setMicTabLayoutVisibility(true);
                }

            }

            // With neither PTZ nor mic tab visible, the function tab is shown and selected.
            if (ptz_imgBtn.getVisibility() == View.GONE && mic_imgBtn.getVisibility() == View.GONE) {
                setFunctionFragment(true);
                dunction_imgBtn.setSelectedStatus(true);
            }
        }
        // The IoT tab hides in AP mode, for shared devices, without hub IoT support or when the
        // page configuration leaves out the IoT suite.
        if (apMode || isShared || !supportRd || !pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
        } else {
            dac_imgBtn.setVisibility(View.VISIBLE);
        }
        if (apMode && !DeviceAbilityTools.INSTANCE.isSupportTFCard(mDeviceId)) {
            play_back_btn.setVisibility(View.GONE);
        }
        //不支持回放
        if(isNvrSubDevice) {
            if(!DeviceAbilityTools.INSTANCE.isSupportCloud(mDeviceId) &&
                    !DeviceAbilityTools.INSTANCE.isNVRSubSupportCard(mDeviceId)){
                play_back_btn.setVisibility(View.GONE);
            }
        }
        initIrLed();
        // Sound buttons follow the camera's microphone support.
        boolean micSupport = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportMicrophone();
        sound_imgBtn.setVisibility(micSupport ? View.VISIBLE : View.GONE);
        landSoundIcon.setVisibility(micSupport ? View.VISIBLE : View.GONE);
    }

    private void initDoubleVideoPlay() {
        // Starting mode: the stored choice when the mode can change, otherwise the device default.
        if (canChangePlayMode) {
            currentMode = VideoPlayModeSelector.getPlayMode(mDeviceId);
        } else {
            currentMode = VideoPlayModeSelector.getDefaultMode(mDeviceId);
        }
        // The immersion fragment comes from the layout and must exist before selectMode, since
        // selectPlayModel and loadDeviceConfig use it.
        immersionModeFragment = (ImmersionModeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.immersion_mode_fragment);
        immersionModeFragment.setCallTypeListener((Integer callType) -> {onCallStatusChanged(callType);
            return Unit.INSTANCE;});
        isPlayVideo = (currentMode != VideoPlayModeSelector.getImmersionModeValue());
        selectMode(currentMode);
    }

    private void initFindVeiws() {
        // Binds views, loads animations, wires the landscape and 3D controls, then refreshes
        // device status and builds the call layout. viewerDevice and mCameraBean from
        // loadDeviceConfig must be set.
        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        double_screen_back_ll = (LinearLayout) findViewById(R.id.double_screen_back_ll);
        ViewExt.applyStyle(back_ll);
        ViewExt.applyStyle(double_screen_back_ll);
        middle_control_layout = findViewById(R.id.middle_control_layout);
        quality_btn_ll = (LinearLayout) findViewById(R.id.quality_btn_ll);
        land_quality_btn_ll = (LinearLayout) findViewById(R.id.land_quality_btn_ll);
        record_capture_prompt_layout = (LinearLayout) findViewById(R.id.record_capture_prompt_layout);
        recordCapturePromptLayoutParent = (ViewGroup) findViewById(R.id.video_status_layout);
        record_capture_prompt_look = (LinearLayout) findViewById(R.id.record_capture_prompt_look);
        record_capture_prompt_share = (LinearLayout) findViewById(R.id.record_capture_prompt_share);
        record_capture_prompt_close = (LinearLayout) findViewById(R.id.record_capture_prompt_close);
        land_record_capture_prompt_layout = (ConstraintLayout) findViewById(R.id.land_record_capture_prompt_layout);
        land_record_capture_prompt_look = (TextView) findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = (TextView) findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = (ImageView) findViewById(R.id.land_record_capture_prompt_close);
        device_close_rl = (LinearLayout) findViewById(R.id.device_close_rl);
        mic_layout = (LinearLayout) findViewById(R.id.mic_layout);
        bottom_ll = (ConstraintLayout) findViewById(R.id.bottom_ll);
        bottom_view = findViewById(R.id.bottom_view);
        connect_fail_view = (LinearLayout) findViewById(R.id.connect_fail_view);
        relative_up = (RelativeLayout) findViewById(R.id.relative_up);
        relative_down = (ConstraintLayout) findViewById(R.id.relative_down);
        title_rl = (RelativeLayout) findViewById(R.id.title_rl);
        double_screen_title_rl = (RelativeLayout) findViewById(R.id.double_screen_title_rl);
        setting_rl = findViewById(R.id.setting_rl);
        live_video_setting_iv = findViewById(R.id.live_video_setting_iv);
        double_screen_live_video_setting_iv = findViewById(R.id.double_screen_live_video_setting_iv);
        land_screen_rl = (RelativeLayout) findViewById(R.id.land_screen_rl);
        dac_layout = (RelativeLayout) findViewById(R.id.dac_layout);
        control_content_layout = findViewById(R.id.control_content_layout);
        preset_bit_favorites = findViewById(R.id.preset_bit_favorites);
        land_left_rocker_rl = (RelativeLayout) findViewById(R.id.land_left_rocker_rl);
        recording_rl = (RelativeLayout) findViewById(R.id.recording_rl);
        no_dac_view = (RelativeLayout) findViewById(R.id.no_dac_view);
        mic_image = (ImageView) findViewById(R.id.mic_image);
        duplexing_device_intercomb_prompt = (AppCompatTextView) findViewById(R.id.duplexing_device_intercomb_prompt);
        if (duplexing_device_intercomb_prompt != null) {
            duplexing_device_intercomb_prompt.setVisibility(isDuplex ? View.VISIBLE : View.GONE);
        }
        video_ic_buzzer_layout = findViewById(R.id.video_ic_buzzer_layout);
        video_ic_buzzer_iv = (AppCompatImageView) findViewById(R.id.video_ic_buzzer_iv);
        video_ic_buzzer_tv = (AppCompatTextView) findViewById(R.id.video_ic_buzzer_tv);
        land_video_ic_buzzer_layout = findViewById(R.id.land_video_ic_buzzer_layout);
        land_video_ic_buzzer_countdown = (AppCompatTextView) findViewById(R.id.land_video_ic_buzzer_countdown);
        control_up_pressed_iv = (ImageView) findViewById(R.id.control_up_pressed_iv);
        control_left_pressed_iv = (ImageView) findViewById(R.id.control_left_pressed_iv);
        control_down_pressed_iv = (ImageView) findViewById(R.id.control_down_pressed_iv);
        control_right_pressed_iv = (ImageView) findViewById(R.id.control_right_pressed_iv);

        land_left_control_up_pressed_iv = (ImageView) findViewById(R.id.land_left_control_up_pressed_iv);
        land_left_control_left_pressed_iv = (ImageView) findViewById(R.id.land_left_control_left_pressed_iv);
        land_left_control_down_pressed_iv = (ImageView) findViewById(R.id.land_left_control_down_pressed_iv);
        land_left_control_right_pressed_iv = (ImageView) findViewById(R.id.land_left_control_right_pressed_iv);

        last_image_iv = (ImageView) findViewById(R.id.last_image_iv);
        ir_close_10_iv = (ImageView) findViewById(R.id.ir_close_10_iv);
        ir_auto_iv = (ImageView) findViewById(R.id.ir_auto_iv);
        light_open_1_iv = (ImageView) findViewById(R.id.light_open_1_iv);
        light_open_3_iv = (ImageView) findViewById(R.id.light_open_3_iv);
        light_open_6_iv = (ImageView) findViewById(R.id.light_open_6_iv);
        light_open_10_iv = (ImageView) findViewById(R.id.light_open_10_iv);
        light_auto_iv = (ImageView) findViewById(R.id.light_auto_iv);
        light_ir_iv = (ImageView) findViewById(R.id.light_ir_iv);
        mNew_light_setting = (MultiLightTimeView) findViewById(R.id.new_light_setting);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        boolean isOld = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // isTimer is true when the full-colour mode is 1, or when it is 0, the company id equals
        // the listed value and the device is not old.
        if (mCameraBean != null
            && (mCameraBean.getFullColorMode() == 1 || (mCameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId) && !isOld))) {
            isTimer = true;
        } else {
            isTimer = false;
        }
        message_type_iv = (ImageView) findViewById(R.id.message_type_iv);

        landscape_mic_image = (ImageView) findViewById(R.id.landscape_mic_image);
        landscape_record_video = (ImageView) findViewById(R.id.landscape_record_video);

        sound_imgBtn = (ImageButton) findViewById(R.id.sound_imgBtn);
        fullScreen_imgBtn = (ImageButton) findViewById(R.id.fullScreen_imgBtn);
        record_imgBtn = (ImageButton) findViewById(R.id.record_imgBtn);
        capture_imgBtn = (ImageButton) findViewById(R.id.capture_imgBtn);
        ptz_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.ptz_imgBtn);
        mic_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.mic_imgBtn);
        dunction_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.dunction_imgBtn);
        dac_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.dac_imgBtn);
        play_back_btn = (LiveVideoBottomTabView) findViewById(R.id.play_back_btn);
        direction_up_imgBtn = (ImageButton) findViewById(R.id.direction_up_imgBtn);
        direction_down_imgBtn = (ImageButton) findViewById(R.id.direction_down_imgBtn);
        infrared_imgBtn = (ImageButton) findViewById(R.id.infrared_imgBtn);
        light_imgBtn = (ImageButton) findViewById(R.id.light_imgBtn);
        weak_close_btn = (ImageButton) findViewById(R.id.weak_close_btn);
        disable_view = findViewById(R.id.disable_view);
        loading_progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);

        rocker_view = (RockerView) findViewById(R.id.rocker_view);
        land_left_rocker = (RockerView) findViewById(R.id.land_left_rocker);
        camera_name = (TextView) findViewById(R.id.camera_name);
        double_screen_camera_name = (TextView) findViewById(R.id.double_screen_camera_name);
        land_camera_name = (TextView) findViewById(R.id.land_camera_name);
        current_quality_tv = (TextView) findViewById(R.id.current_quality_tv);
        land_current_quality_tv = (TextView) findViewById(R.id.land_current_quality_tv);
        recording_time_tv = (TextView) findViewById(R.id.recording_time_tv);
        record_capture_prompt_label = (TextView) findViewById(R.id.record_capture_prompt_label);
        land_record_capture_prompt_label = (TextView) findViewById(R.id.land_record_capture_prompt_label);
        open_device_tv = (TextView) findViewById(R.id.open_device_tv);
        decoder_tv = (TextView) findViewById(R.id.decoder_tv);
        load_video_img_icon = (AppCompatImageView) findViewById(R.id.load_video_img_icon);
        awaken_device_tv = findViewById(R.id.awaken_device_tv);
        loading_video_layout = findViewById(R.id.loading_video_layout);
        message_type_tv = (TextView) findViewById(R.id.message_type_tv);
        message_info_tv = (TextView) findViewById(R.id.message_info_tv);
        device_switch = (SwitchCompat) findViewById(R.id.device_switch);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        sound_progress = (ProgressBar) findViewById(R.id.sound_progress);
        ptz_layout = (ConstraintLayout) findViewById(R.id.ptz_layout);
        weak_alarm_view = (ConstraintLayout) findViewById(R.id.weak_alarm_view);
        infrared_setting = (LinearLayout) findViewById(R.id.infrared_setting);
        light_setting = findViewById(R.id.light_setting);
        fish_zoom_layout = (Group) findViewById(R.id.fish_zoom_layout);
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        slide_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slide_left_out = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slide_right_in = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slide_right_out = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
        ir_cancel_btn = (Button) findViewById(R.id.ir_cancel_btn);
        // Needs quality_btn_ll and recordCapturePromptLayoutParent, bound above.
        setImmersionLayoutView();
        land_network_speed = findViewById(R.id.land_network_speed);

        // 云台横屏状态
        land_device_status = findViewById(R.id.land_visual_doorbell_status);
        // Landscape and portrait each include the same status layout, so each one's battery and
        // signal views are looked up inside its own container.
        batteryView3 = land_device_status.findViewById(R.id.batteryView3);
        batteryCharingIv = land_device_status.findViewById(R.id.batteryCharingIv);
        wifi_signal_iv = land_device_status.findViewById(R.id.wifi_signal_iv);
        net_icon = land_device_status.findViewById(R.id.net_icon);
        network_type = land_device_status.findViewById(R.id.network_type);
        traffic_and_signals = land_device_status.findViewById(R.id.traffic_and_signals);

        vertical_land_network_speed = (TextView) findViewById(R.id.vertical_land_network_speed);
        // 预览页面，电量、网络信号布局
        vertical_device_status = findViewById(R.id.vertical_device_status);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vertical_device_status.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(this, 5.0F);
        vertical_device_status.setLayoutParams(layoutParams);
        vertical_batteryView3 = vertical_device_status.findViewById(R.id.batteryView3);
        vertical_batteryCharingIv = vertical_device_status.findViewById(R.id.batteryCharingIv);
        vertical_wifi_signal_iv = vertical_device_status.findViewById(R.id.wifi_signal_iv);
        vertical_net_icon = vertical_device_status.findViewById(R.id.net_icon);
        vertical_network_type = vertical_device_status.findViewById(R.id.network_type);
        vertical_traffic_and_signals = vertical_device_status.findViewById(R.id.traffic_and_signals);

        findViewById(R.id.light_cancel_btn).setOnClickListener(this);

        land_zoom_layout = findViewById(R.id.land_zoom_layout);
        landZoomIcon = (CheckBox) findViewById(R.id.landZoomIcon);
        // Only toggles the zoom bar's visibility; onLandZoomChecked is the fuller handler.
        landZoomIcon.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            land_zoom_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        land_small_zoom = findViewById(R.id.land_small_zoom);
        land_big_zoom = findViewById(R.id.land_big_zoom);
        // 3d位置移动速度提示面板
        position_3d_prompt_layout = findViewById(R.id.position_3d_prompt_layout);
        position_3d_prompt_black_layout = findViewById(R.id.position_3d_prompt_black_layout);

        change_inner_video_mode = (CheckBox) findViewById(R.id.change_inner_video_mode);
        change_inner_video_mode.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Video model 2 when checked, 0 otherwise.
            viewerDevice.setVideoModel(isChecked ? 2 : 0);
        });
        move_position_3D = (CheckBox) findViewById(R.id.move_position_3D);
        move_position_3D.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            position_3d_prompt_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            position_3d_prompt_black_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        landSoundIcon = (ImageView) findViewById(R.id.landSoundIcon);
        landSoundIcon.setOnClickListener(this);
        navigation_3d = (CheckBox) findViewById(R.id.navigation_3d);
        navigation_3d_view = findViewById(R.id.navigation_3d_view);

        // 3d位置移动速度提示面板，面板消失监听事件
        position_3d_prompt_black_layout.setOnClickListener(view -> {
            position_3d_prompt_layout.setVisibility(View.GONE);
            position_3d_prompt_black_layout.setVisibility(View.GONE);
            move_position_3D.setChecked(false);
        });

        // 初始化设备状态
        refrenshDeviceStatus();

        navigation_3d.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            navigation_3d_view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // 视频呼叫图标按钮
        initCallLayout();
    }


    private void initMonitorTimePeriodEvent() {
        // Sets up the zoom controls. The zoom icon stays disabled until the first frame. Bound
        // again on every onStart.
        mLiveVideoLenText = (TextView) findViewById(R.id.live_video_len_text);
        electronic_zoom_icon = findViewById(R.id.electronic_zoom_icon);
        electronic_zoom_icon.setOnClickListener(this);
        electronic_zoom_icon.setEnabled(false);
        change_video_zoom = findViewById(R.id.change_video_zoom);
        // Zoom capability 2 with ability bit 2 gives a slider from 1 to the device maximum.
        if (DeviceManager.getInstance().getZoomCapability(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 2) == 2) {
            change_video_zoom.setZoomInfo(1, DeviceManager.getInstance().getMaxZoom(mDeviceId), true);
        } else if (DeviceManager.getInstance().getZoomCapability(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 1) == 1) {
            // zoom is driven by holding the zoom buttons
            change_video_zoom.setZoomInfo(0, 0, false);
            change_video_zoom.setZoomBtnTouchListener(new ZoomInTouchListener(), new ZoomOutTouchListener());
        } else if (mCameraBean != null) {
            if (mCameraBean.supportRectifyAbility()) {
                change_video_zoom.setZoomInfo(1, 3, true);
            } else if (mCameraBean.getMaxZoom() > 1) {
                change_video_zoom.setZoomInfo(1, mCameraBean.getMaxZoom(), true);
            }
        }
    }

    private void initHumanRegionUI() {
        // mHuman_region_title_rl becomes the same view as title_rl.
        mHuman_region_title_rl = title_rl;
        setVideoHeight();
        // Rectify cameras zoom through the bottom renderer and lose gesture zoom; non-zoom devices
        // get gesture zoom unless their zoom capability is 1.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            hmMediaRenderView.enableGestureZoom(false);
            hmMediaRenderView.setZoomUseBottomGLRenderer(true);
        } else if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).isZoomDevice()) {
            if (mCameraBean != null && ((mCameraBean.getSupport3dpositon() & 0x02) == 0x02)) {
                hmMediaRenderView.enableGestureZoom(true);
            } else if (mCameraBean != null && ((mCameraBean.getSupport3dpositon() & 0x02) != 0x02)) {
                hmMediaRenderView.enableGestureZoom(true);
            }
            if (DeviceManager.getInstance().getZoomCapability(mDeviceId) == 1) {
                hmMediaRenderView.enableGestureZoom(false);
            }
        }

        if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            if (NativeMedia.hasThreeStream) {
                // Outside single mode the video height is 0.84375 of the width with three streams,
                // else 1.128. Example: 1080 px wide gives 911 or 1218 px.
                video_bg_params.height = (int) (mDisplayWidth * 0.84375);
            } else {
                video_bg_params.height = (int) (mDisplayWidth * 1.128);
            }
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
        } else if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
        } else {
            // Single mode shows the plain title for rectify ability 1, otherwise the double-screen
            // title.
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1) {
                double_screen_title_rl.setVisibility(View.GONE);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
            } else {
                double_screen_title_rl.setVisibility(View.VISIBLE);
                mHuman_region_title_rl.setVisibility(View.GONE);
            }
            hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
        }

    }

    private void initLoadingVideoUI() {
        // Chooses the start path by status. The tag on awaken_device_tv records which path ran,
        // and onDeviceStatusChange reloads when it reads "LOCAL_AWAKE".
        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
        if (status == DeviceStatusEnum.SLEEP.intValue()) {
            // A remotely wakeable sleeping device shows the wake text and is woken by preparing
            // it.
            if (awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE) {
                awaken_device_tv.setText(R.string.text_wake_device);
                awaken_device_tv.setTag("REMOTE_AWAKE");
                showWaitDlg();
                lowPowerStartVideo();
            } else if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
                // the device can only be woken locally: show the sleeping state
                isLowPower = false;
                // Greys out the quality button until onFirstVideoFrameShow restores it.
                quality_btn_ll.setClickable(false);
                quality_btn_ll.setBackgroundColor(ContextCompat.getColor(LiveVideoActivity.this, R.color.color_555555));
                disable_view.setVisibility(View.VISIBLE);
                awaken_device_tv.setVisibility(View.VISIBLE);
                loading_progressbar.setVisibility(View.GONE);
                load_video_img_icon.setVisibility(View.VISIBLE);
                awaken_device_tv.setText(R.string.live_video_sleeping);
                awaken_device_tv.setTag("LOCAL_AWAKE");
            } else {
                showWaitDlg();
                lowPowerStartVideo();
            }
        } else {
            awaken_device_tv.setTag("");
            showWaitDlg();
            lowPowerStartVideo();
        }
    }

    private void initIrLed() {
        // The page configuration can hide both buttons.
        if (pageFunctionModel.getLiveVideo().getIrLedBtn()) {
            // White-lamp devices show the light button and read the interval; others show the IR
            // button when supported, caching the current IR mode.
            if (supportWhiteLamp) {
                light_imgBtn.setVisibility(View.VISIBLE);
                infrared_imgBtn.setVisibility(View.GONE);
                getLightInterval();
            } else {
                light_imgBtn.setVisibility(View.GONE);
                if (supportIRLed) {
                    infrared_imgBtn.setVisibility(View.VISIBLE);
                    irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
                }
            }
        } else {
            light_imgBtn.setVisibility(View.GONE);
            infrared_imgBtn.setVisibility(View.GONE);
        }

    }

    private void initLiveAdShowAnim() {
        // Expanding the strip from the bubble: the strip slides from screen width minus 35 dp to 0
        // and the pack-up icon from 54 dp to 0, while the bubble and its close icon shrink and
        // fade. Example: 1080 px width and 105 px for 35 dp start the strip at 975 px.
        int transXValue = (int) (DeviceUtils.getScreenWidth()
            - getResources().getDimension(R.dimen.dp_35));
        ObjectAnimator popupPagerShowAnimator = ObjectAnimator.ofFloat(liveAdRv, "translationX", transXValue, 0);
        ObjectAnimator packUpShowAnimator =
            ObjectAnimator.ofFloat(livePackUpIv, "translationX", getResources().getDimension(R.dimen.dp_54), 0);
        ObjectAnimator scaleXCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleX", 1, 0);
        ObjectAnimator scaleYCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleY", 1, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleY", 1, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "alpha", 1, 0);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "alpha", 1, 0);
        AnimatorSet popupPagerShowSet = new AnimatorSet();
        popupPagerShowSet.playTogether(popupPagerShowAnimator, packUpShowAnimator);
        popupPagerShowSet.setDuration(300);
        popupPagerShowSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                liveAdRv.setVisibility(View.VISIBLE);
                livePackUpIv.setVisibility(View.VISIBLE);
            }
        });
        AnimatorSet popupCLCloseSet = new AnimatorSet();
        popupCLCloseSet.playTogether(scaleXCloseAnimator, scaleYCloseAnimator,
            scaleXAnimator, scaleYAnimator, alphaAnimator, alpha2Animator);
        popupCLCloseSet.setDuration(300);
        popupCLCloseSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // INVISIBLE keeps the bubble's layout space, unlike GONE.
                liveAdPopupCL.setVisibility(View.INVISIBLE);
                liveAdPopupCloseIv.setVisibility(View.GONE);
            }
        });
        liveAdPopupCL.setOnClickListener(v -> onAdShowClick(popupPagerShowSet, popupCLCloseSet, v));
    }

    private void initLiveAdPackUpAnim() {
        // Collapsing: the strip slides off to the right and the bubble grows back in 220 ms later.
        // At the end the strip hides and the rocker is resized, since the layout changed.
        int transXValue = (int) (DeviceUtils.getScreenWidth()
            - getResources().getDimension(R.dimen.dp_35));
        ObjectAnimator popupPagerShowAnimator = ObjectAnimator.ofFloat(liveAdRv, "translationX", 0, transXValue);
        ObjectAnimator packUpShowAnimator =
            ObjectAnimator.ofFloat(livePackUpIv, "translationX", 0, getResources().getDimension(R.dimen.dp_54));
        ObjectAnimator scaleXCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleX", 0, 1);
        ObjectAnimator scaleYCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleY", 0, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleY", 0, 1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "alpha", 0, 1);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "alpha", 0, 1);
        AnimatorSet popupPagerCloseSet = new AnimatorSet();
        popupPagerCloseSet.playTogether(popupPagerShowAnimator, packUpShowAnimator);
        popupPagerCloseSet.setDuration(300);
        popupPagerCloseSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                liveAdRv.setVisibility(View.GONE);
                livePackUpIv.setVisibility(View.GONE);
                rockerViewReSize();
            }
        });
        AnimatorSet popupCLShowSet = new AnimatorSet();
        popupCLShowSet.playTogether(scaleXCloseAnimator, scaleYCloseAnimator,
            scaleXAnimator, scaleYAnimator, alphaAnimator, alpha2Animator);
        popupCLShowSet.setDuration(300);
        popupCLShowSet.setStartDelay(220);
        popupCLShowSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                liveAdPopupCL.setVisibility(View.VISIBLE);
                liveAdPopupCloseIv.setVisibility(View.VISIBLE);
            }
        });

        livePackUpIv.setOnClickListener(view -> onAdPackUpClick(popupPagerCloseSet, popupCLShowSet, view));
    }

    private void initLiveAdCloseAnim() {
        // Closing the bubble for good; onAdCloseClick also sets the count to 2 so initAdView loads
        // no ads afterwards.
        ObjectAnimator scaleXCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleX", 1, 0);
        ObjectAnimator scaleYCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleY", 1, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleY", 1, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "alpha", 1, 0);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXCloseAnimator, scaleYCloseAnimator,
            scaleXAnimator, scaleYAnimator, alphaAnimator, alpha2Animator);
        set.setDuration(300);
        set.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                liveAdPopupCL.setVisibility(View.GONE);
                liveAdPopupCloseIv.setVisibility(View.GONE);
            }
        });
        liveAdPopupCloseIv.setOnClickListener(v -> onAdCloseClick(set, v));
    }

    private void initLensView(boolean isOrientationChanged) {
        // Called with true at the first frame and false after releaseResources restores the
        // default lens.
        mLensList = mCameraBean.getLensList();
        int zoomCapacity = DeviceManager.getInstance().getZoomCapability(mDeviceId);
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            checkShowZoomIcon();
        } else if (zoomCapacity == 2) {
            hmMediaRenderView.enableGestureZoom(true);
            if (ptz_layout.getVisibility() == View.VISIBLE) {
                checkShowZoomIcon();
            }
        } else if (zoomCapacity == 1) {
            isShowSlidingView(true);
            hmMediaRenderView.enableGestureZoom(false);
        } else {
            isShowSlidingView(false);
        }
        if (mLensList != null) {
            // The lenses are sorted in place by compareLensByFocalLength so that index 0 is the first lens in
            // that order.
            Collections.sort(mLensList, (o1, o2) -> compareLensByFocalLength(o1, o2));
            // Lens text and slider only for zoom ability bit 2 or bit 4.
            if ((mCameraBean.getZoomAbility() & 0x02) == 0x02 || (mCameraBean.getZoomAbility() & 0x04) == 0x04) {
                if (mLiveVideoLenText != null) {
                    mLiveVideoLenText.setVisibility(View.VISIBLE);
                    int camId = mLensList.get(0).getLensId();
                    ZJLog.e(TAG, "initLensView: cameraBean.getCurLensId():" + mCameraBean.getCurLensId());
                    // After an orientation change, or while the widest lens is current, the slider
                    // shows the stored currVideoZoomScale; otherwise the camera's reported zoom.
                    // The text always shows currVideoZoomScale.
                    if (isOrientationChanged) {
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else if (mCameraBean.getCurLensId() == camId) {
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else {
                        change_video_zoom.setZoom(mCameraBean.getCurZoom());
                    }
                    String formatNumber = DecimalFormatUtil.getInstant().formatNumber(currVideoZoomScale);
                    if (mLiveVideoLenText != null) {
                        mLiveVideoLenText.setText(formatNumber.concat("x"));
                    }
                    if (hmMediaRenderView != null) {
                        // Zoom reported by the device updates the scale, text and slider.
                        hmMediaRenderView.setDeviceZoomCallback(zoom -> onLensZoomChanged(zoom));
                    }
                }
            }
        }

        // With no matching case the slider keeps whatever listener it had.
        ChangeVideoZoomView.ChangeVideoZoomListener videoZoomListener = null;
        if (mCameraBean.supportRectifyAbility()) {
            videoZoomListener = fishEyeZoomListener;
        } else if (zoomCapacity == 2) {
            videoZoomListener = new ElectronicZoomListener(this);
        } else if (zoomCapacity == 1) {
            videoZoomListener = changCamZoomListener;
        }

        if (videoZoomListener != null) {
            change_video_zoom.setChangeVideoZoomListener(videoZoomListener);
        }
        landZoomIcon.setVisibility(isLandSupportZoom ? View.VISIBLE : View.GONE);
    }

    private void initPresetLayout() {
        // All of this applies only when presets are enabled and the device supports them.
        boolean supportPreset = DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId);
        if (PropertiesManager.getInstance(this).isPresetEnabled()) {
            if (supportPreset) {
                boolean directionRecovered = DeviceManager.getInstance().isDirectionRecovered(mDeviceId);
                if (PropertiesManager.getInstance(this).isPresetEnabled() && supportPreset) {
                    added_preset_icon.setVisibility(View.VISIBLE);
                    if (!directionRecovered) {
                        live_direction_recovery_view.setVisibility(View.VISIBLE);
                    } else {
                        live_direction_recovery_view.setVisibility(View.GONE);
                    }
                } else {
                    added_preset_icon.setVisibility(View.GONE);
                }
                // Creates the preset fragment hidden so its callbacks can be set.
                showPresetFragment(false);
                presetFragment.setPresetCallback((index, presetModel) -> onPresetChanged(index, presetModel));
                if (presetFragment != null) {
                    presetFragment.setLiveVideoOnClickListener(new BirdItemClickListener<PresetModel>() {
                        @Override
                        public void onItemClick(PresetModel presetModel) {
                            if (presetModel != null) {
                                // A focal length below 1.0 is raised to "1.0" before the slider
                                // uses it.
                                if (Float.parseFloat(presetModel.getFocalLength()) < 1.0f) {
                                    presetModel.setFocalLength("1.0");
                                }
                            }
                            // The slider follows a preset only for cameras with more than one
                            // lens.
                            if (change_video_zoom != null && mCameraBean != null && mCameraBean.getLensList() != null && mCameraBean.getLensList().size() > 1) {
                                change_video_zoom.setZoom(Float.parseFloat(presetModel.getFocalLength()));
                                if ("1.0".equals(presetModel.getFocalLength())) {
                                    change_video_zoom.setZoom(1.0);
                                }
                            }
                        }

                        @Override
                        public void onItemStateChanged(Boolean addState, PresetModel presetModel) {
                            // While a preset is being added, disable_view covers the video.
                            if (addState) {
                                disable_view.setVisibility(View.VISIBLE);
                            } else {
                                disable_view.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }

    private void initRecyclerView() {
        // Fills dacInfoList first; the adapter wraps that same list in a 3-column grid, with drag
        // handled by ItemTouchCallback.
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        recyclerAdapter = new DacInfoAdapter(this, mDeviceId, dacInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LiveVideoActivity.this, 3, RecyclerView.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(LiveVideoActivity.this);
        boolean hubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        // Rd mode only with hub IoT support and a connected hub.
        if (supportRd && hubConnect) {
            recyclerAdapter.enableRd();
        }
    }

    private boolean is4GDeviceWired() {
        // Reads the cached device list entry; false when the id is empty, the map is missing or
        // there is no entry.
        if (!TextUtils.isEmpty(mDeviceId) && DeviceManager.deviceListInfoMap != null && DeviceManager.deviceListInfoMap.containsKey(mDeviceId)) {
            DeviceListInfoBean deviceListInfoBean = DeviceManager.deviceListInfoMap.get(mDeviceId);
            if (deviceListInfoBean != null) {
                return TextUtils.equals(deviceListInfoBean.getNetworkType(), "WIRED");
            }
        }
        return false;
    }

    private void isShowSlidingView(boolean isIntercloud4g) {
        // With true, nothing happens while the PTZ layout is hidden. Otherwise, with no zoom icon
        // applicable, the lens text hides and, in landscape, the icon as well.
        if (isIntercloud4g && ptz_layout.getVisibility() == View.GONE) {
            return;
        }
        if (!checkShowZoomIcon()) {
            mLiveVideoLenText.setVisibility(View.GONE);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                if (electronic_zoom_icon != null) {
                    electronic_zoom_icon.setVisibility(View.GONE);
                }
            }
        }
    }

    private void captureVideoForPreset(ObservableEmitter<Bitmap> emitter) throws Exception {
        // Runs on the io scheduler through addPreset and never completes the stream, so at most
        // one frame is emitted; the failure toast and dismissal also run on that thread.
        Bitmap bitmap = hmMediaRenderView.captureVideoImage();
        if (emitter != null && bitmap != null) {
            emitter.onNext(bitmap);
        } else {
            KdToast.showToast(R.string.load_url_fail_tips);
            mLoadingDialog.dismiss();
        }
    }

    private void handleCapturedBitmap(Bitmap bitmap) throws Exception {
        // Main thread. The original frame is saved; the compressed one is used only when the
        // original is null. The loader closes either way.
        Bitmap compressImage = BitmapUtils.Companion.getInstance().compressImage(bitmap);
        if (bitmap != null || compressImage != null) {
            if (bitmap == null) {
                bitmap = compressImage;
            }
            addPresetPosition(bitmap);
        }
        mLoadingDialog.dismiss();
    }

    private void applyIrMode(IRModeEnum selectedMode) {
        // Applies the mode chosen in the dialog. Success clears irAuto and disables both
        // TIME_DNSET policies, where autoIRLed deletes them.
        irMode = selectedMode;
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                .setCamIRMode(irMode, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        dismissDialog();
                        irAuto = false;
                        DeviceManager.getInstance().disablePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                        DeviceManager.getInstance().disablePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
    }

    private void saveScreenshotToLocal() {
        // Saves the current frame as the device's last image and records the time under
        // "get_screenshot_time<deviceId>". The bitmap is recycled right after saveImage returns.
        Bitmap bitmap = hmMediaRenderView.captureVideoImage();
        if (bitmap == null) {
            return;
        }
        if (DeviceManager.getInstance().needsImageAdjust(mDeviceId)) {
            bitmap = com.torrelia.framwork.utiles.StringUtils.adjustBitmap(bitmap);
        }
        LiveImageManager.getInstance().saveImage(mDeviceId, bitmap);
        SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(
                "get_screenshot_time" + mDeviceId, String.valueOf(System.currentTimeMillis()));
        bitmap.recycle();
    }

    private void restoreAutoRotation() {
        // Releases the forced orientation only when system auto-rotate is on; changeScreen posts
        // it 2 s after forcing an orientation.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Puts JACK-type entries ahead of the others; entries of the same kind compare equal.
     */
    private static int compareDacInfo(HubIoTBean o1, HubIoTBean o2) {
        boolean firstJack = o1.getIoTType() == AIIoTTypeEnum.JACK;
        boolean secondJack = o2.getIoTType() == AIIoTTypeEnum.JACK;
        if (firstJack == secondJack) {
            return 0;
        }
        // Example: JACK against any other type gives -1, so the JACK item sorts first.
        return firstJack ? -1 : 1;
    }

    private void duplexDeviceTalkUi() {
        // Runs after the mic permission is granted when duplex talk turns on. It shows speaking
        // icons, disables the buzzer, unmutes the speaker and starts talk; startTalk skips muting
        // because the device is duplex.
        mic_image.setImageResource(R.mipmap.video_ic_speak_on);
        landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
        land_video_ic_buzzer_layout.setEnabled(false);
        video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzernon_enable);
        video_ic_buzzer_layout.setEnabled(false);
        video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this,R.color.color_66666666));
        duplexing_device_intercomb_prompt.setText(R.string.click_close_intercom);
        sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
        landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
        hmMediaRenderView.stopMute();
        hmMediaRenderView.activateVoice();
        startTalk();
    }

    private static Boolean allTrue(Object[] results) throws Exception {
        // Zip combiner: TRUE only when every result is a Boolean true, FALSE on any false or
        // non-Boolean; an empty array gives TRUE.
        for (Object result : results) {
            if (!(result instanceof Boolean)) return Boolean.FALSE;
            if (!(Boolean) result) return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private void onAdItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the cloud package entry; other positions are ads.
        AppLogger.INSTANCE.log(TAG, "liveAdAdapter onclick position:" + position + "//mPayInfo:");
        if (position == 0) {
            if (mIsClickPackage) {
                return;
            }
            mIsClickPackage = true;
            // 4G devices get a tip instead, and the debounce clears after 5 s.
            if (deviceInfo != null && deviceInfo.isSupport4G()) {
                showToast(R.string.cloud_purchase_tips);
                mHandler.postDelayed(() -> {
                    clearClickPackageFlag();
                }, 5000);
                return;
            }
            // With cached pay info, payment starts now; otherwise a progress dialog shows and pay
            // info is requested once, and onBuyEvent pays when it arrives.
            if (mPayInfo != null) {
                AppLogger.INSTANCE.log(TAG, "liveAdAdapter onclick position:" + position + "//mPayInfo:" + mPayInfo.getPoid());
                zenvoDorPackage(mPayInfo);
            } else {
                mIsShowPackageLoading = true;
                progressDialogs();
                if (!isPackageLoading && (deviceInfo != null && !deviceInfo.isSupport4G())) {
                    isPackageLoading = true;
                    packageViewModel.dispatchAction(new PayAction.DeviceSelected(mDeviceId, mIsShowPackageLoading));
                }
            }
        } else {
            AppLogger.INSTANCE.log(TAG, "liveAdAdapter onclick position:" + position + "//mPayInfo is null");
            ImageTitleBean bean = liveAdAdapter.getData().get(position);
            // An ad opens only with a non-zero click flag and a non-empty URL.
            if (bean.getClick() != 0 && !TextUtils.isEmpty(bean.getClickUrl())) {
                try {
                    // Jump type "1" opens the URL in an external app via ACTION_VIEW.
                    if ("1".equals(bean.getJumpType())) {
                        Uri uri = Uri.parse(bean.getClickUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(BaseApplication.getInstance().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "No app available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getClickUrl())) {
                            String clickUrl = bean.getClickUrl();
                            // Other types drop every "did=" text, then append
                            // did=<deviceId>&language=<lang> after "?" or "&" as needed. Example:
                            // "page?a=1" becomes "page?a=1&did=<id>&language=<lang>"; "page"
                            // becomes "page?did=<id>&language=<lang>".
                            if (clickUrl.contains("did=")) {
                                clickUrl = clickUrl.replace("did=", "");
                            }

                            String pre = "did=";
                            String appendStr = pre + mDeviceId + "&language=" + ZJUtil.getCurLanguage();
                            if (clickUrl.indexOf("?") == -1) {
                                clickUrl += "?";
                            } else if (!clickUrl.endsWith("?") && !clickUrl.endsWith("&")) {
                                clickUrl += "&";
                            }

                            clickUrl += appendStr;
                            IntentUtils.INSTANCE.openUrl(this, clickUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadAdsForKey(String key) {
        // Main thread after the ad load. With ads for the key: marks packages as loading, requests
        // pay info for non-4G devices and fills the adapter.
        AdManager.Companion adManagerCompanion = AdManager.Companion;
        ArrayList<ImageTitleBean> list = adManagerCompanion.getOrCreateInstance().queryAdsFromDb(key);
        if (list != null && list.size() > 0) {
            isPackageLoading = true;
            if (deviceInfo != null && !deviceInfo.isSupport4G()) {
                packageViewModel.dispatchAction(new PayAction.DeviceSelected(mDeviceId, mIsShowPackageLoading));
            }
            liveAdAdapter.setNewInstance(list);
            // Count 0 means the user last expanded the strip, so it shows expanded with the bubble
            // INVISIBLE; other counts leave everything hidden.
            if (adManagerCompanion.getCount() == 0) {
                liveAdRv.setVisibility(View.VISIBLE);
                livePackUpIv.setVisibility(View.VISIBLE);
                liveAdPopupCloseIv.setVisibility(View.GONE);
                liveAdPopupCL.setVisibility(View.INVISIBLE);
                rockerViewReSize();
            }
        }
    }

    private Unit onBuyEvent(PayEvent event) {
        // Pay info loaded: clears the loading flag, caches the first entry and pays right away
        // when the user had tapped the package on a non-4G device.
        if (event instanceof PayEvent.PayInfoLoaded) {
            isPackageLoading = false;
            PayEvent.PayInfoLoaded loaded = (PayEvent.PayInfoLoaded) event;
            List<PayInfoBean> infoList = loaded.getPayInfoList();
            if (infoList != null && infoList.size() > 0) {
                mPayInfo = infoList.get(0);
                if (mIsClickPackage) {
                    if (deviceInfo != null && !deviceInfo.isSupport4G()) {
                        LiveVideoActivity.this.zenvoDorPackage(mPayInfo);
                    }
                }
                if (mIsShowPackageLoading) {
                    mIsShowPackageLoading = false;
                    dismissDialog();
                }
                AppLogger.INSTANCE.log("====///===", "payInfo:" + loaded.getPayInfoList().size());
            }
        } else if (event instanceof PayEvent.GoodInfoFail) {
            isPackageLoading = false;
            if (mIsShowPackageLoading) {
                mIsShowPackageLoading = false;
                dismissDialog();
            }
        }
        return null;
    }


    private void onCallStatusChanged(Integer status) {
        // Called by the view-model observer and by the immersion fragment. While a call is open
        // the landscape mic image shows speak-on; status 0 restores the hold-to-talk selector.
        // Unknown values change nothing.
        switch (status) {
            case 4:
                // 摄像头和麦克风均关闭
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.GONE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_off),
                        R.drawable.ic_camera_close,
                        R.drawable.live_video_mic_close_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_off),
                        R.drawable.ic_mic_close,R.drawable.live_video_mic_close_bg);

                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                landMicSwitch.setImageResource(R.mipmap.landscape_ic_mic_off);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);

                break;
            case 1:
                // 摄像头关闭，麦克风开启
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.GONE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_off), R.drawable.ic_camera_close,R.drawable.live_video_mic_close_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open,R.drawable.live_video_mic_open_bg);

                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                break;
            case 2:
                // 摄像头开启，麦克风关闭
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.VISIBLE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open,R.drawable.live_video_mic_open_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_off), R.drawable.ic_mic_close,R.drawable.live_video_mic_close_bg);

                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                landMicSwitch.setImageResource(R.mipmap.landscape_ic_mic_off);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                break;
            case 3:
                // 摄像头和麦克风均开启
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.VISIBLE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open,R.drawable.live_video_mic_open_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open,R.drawable.live_video_mic_open_bg);
                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                break;
            case 0:
                // 未开启通话
                notOpenCallGroup.setVisibility(View.VISIBLE);
                openCallGroup.setVisibility(View.GONE);
                cameraRoot.setVisibility(View.GONE);
                landCameraSwitch.setVisibility(View.GONE);
                landMicSwitch.setVisibility(View.GONE);
                landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
                break;
            default:
                break;
        }
    }



    private void updateCallTimerText(String callTimerStr){
        callTimerTv.setText(callTimerStr);
        landCallTimerTv.setText(callTimerStr);
    }

    private void setCallTimerVisible(Boolean isVisible){
        callTimerTv.setVisibility(isVisible?View.VISIBLE:View.GONE);
        landCallTimerTv.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }


    /**
     * One-off events from the call view model.
     */
    private void onCallEvent(call.CallEvent event) {
        if (event instanceof call.CallEvent.ImmCallDialogEvent){
            showImmCallDialog();
        }else if(event instanceof call.CallEvent.LandCallPopupEvent){
            landscape_mic_image.setFocusable(true);
            showLandCallPopup();
        } else if (event instanceof call.CallEvent.PreviewEvent){
            boolean start = ((call.CallEvent.PreviewEvent) event).isStart();
            // A start request is ignored while already previewing; otherwise the preview is
            // positioned for the current orientation and mode first.
            if (start){
                if(cameraView.isPreViewing()){
                    return;
                }
                reLayoutCameraView();
                cameraView.startPreView();
            }else {
                cameraView.stopPreView();
            }
        }else if(event instanceof call.CallEvent.AudioStreamEvent){
            call.CallEvent.AudioStreamEvent audioStreamEvent = (call.CallEvent.AudioStreamEvent) event;
            boolean needWrite = audioStreamEvent.isNeedWrite();
            // Resumes or pauses feeding recorded audio into the given reverse stream.
            if (needWrite){
                AudioDevice.getInstance().resumeAudioRecordRevStream(audioStreamEvent.getStream());
            }else {
                AudioDevice.getInstance().pauseAudioRecordRevStream();
            }
        }else if(event instanceof call.CallEvent.CallHangUpEvent){
            // Hang-up restores sound: playAudio takes the inverted value saved at stream start and
            // the toggle flips it back. Example: sound off before the call gives temp true,
            // playAudio true here, then false after the toggle.
            playAudio = tempPlayAudio;
            AppLogger.INSTANCE.debug(BaseActivity.TAG, "setVideoStreamUI VideoCallHangUp playAudio:" + playAudio);
            soundOfforOn(true);
        } else if(event instanceof call.CallEvent.RevStreamStartedEvent){
            if (videoFunctionFragment!=null){
                videoFunctionFragment.cancelOneKeyAlarm();
            }
            isAutoVideoCall = 0;
            //reset语音开关
            tempPlayAudio = !playAudio;
            // With playAudio false the toggle that follows turns sound on, so the call is always
            // heard, and the original state sits inverted in tempPlayAudio.
            playAudio = false;
            AppLogger.INSTANCE.debug(BaseActivity.TAG, "setVideoStreamUI StartRevStreamSuccess playAudio:" + playAudio);
            soundOfforOn(true);
        }else if(event instanceof call.CallEvent.CheckCallDialogEvent){
            checkNeedShowCurrVideoCallDialog(((call.CallEvent.CheckCallDialogEvent) event).getEventBean());
        }else if(event instanceof call.CallEvent.CallTimeoutEvent){
            // A timed-out call also closes the incoming-call dialog.
            if (formDeviceCallDialog!=null&&formDeviceCallDialog.isShowing()){
                formDeviceCallDialog.dismiss();
            }
            ToastUtils.show(getString(R.string.curr_video_call_timeout));
        }else if(event instanceof call.CallEvent.HangUpEvent){
            hangUpCurrVideoCall();
        } else if (event instanceof call.CallEvent.MicToggleEvent){
            boolean newStatus =  ((call.CallEvent.MicToggleEvent) event).isOpen();
            if(newStatus){
                ToastUtils.show(getString(R.string.toast_microphone_on_2));
            }else {
                ToastUtils.show(getString(R.string.toast_microphone_off_2));
            }
        } else if(event instanceof call.CallEvent.CameraToggleEvent){
            boolean newStatus =  ((call.CallEvent.CameraToggleEvent) event).isOpen();
            if(newStatus){
                ToastUtils.show(getString(R.string.toast_camera_on_2));
            }else {
                ToastUtils.show(getString(R.string.toast_camera_off_2));
            }
        }else if(event instanceof call.CallEvent.ProgressEvent){
            boolean needShow = ((call.CallEvent.ProgressEvent) event).isShow();
            if (needShow){
                progressDialogs();
            }else {
                dismissDialog();
            }
        }

    }

    private void onPlayModeSelected(Integer playMode) {
        // Then switches the mode, re-applies the single-mode layout and relays the preview out if
        // visible.
        currentMode = playMode;
        // With scale type 1 the zoom is reset to 1.0, and onZoomReset runs 1000 ms later on the
        // activity handler.
        if (getScaleType() == 1) {
            change_video_zoom.setZoom(1.0);
            mHandler.postDelayed(() -> onZoomReset(), 1000L);
        }
        switchPlayMode(playMode);
        if (playMode.intValue() == VideoPlayModeSelector.getSingleModeValue()) {
            setImmersionLayoutView();
        }
        reLayoutCameraViewPassivity();
    }


    private void onLandZoomChecked(CompoundButton buttonView, boolean isChecked) {
        // Opening the zoom bar replaces the bottom bar, keeps the rocker per showLandPtz and
        // restarts the 5 s hide; closing brings the bottom bar back.
        isLandZoomShowing =isChecked;
        landZoomIcon.setChecked(isLandZoomShowing);
        if (isLandZoomShowing) {
            navigation_3d.setChecked(false);
            land_zoom_layout.setVisibility(View.VISIBLE);
            relative_down.setVisibility(View.GONE);
            land_left_rocker_rl.setVisibility(showLandPtz?View.VISIBLE:View.GONE);
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        } else {
            land_zoom_layout.setVisibility(View.GONE);
            relative_down.setVisibility(View.VISIBLE);
        }
    }



    private void dismissPosition3dPrompt(View view) {
        // Persisting "position_3d_prompt" stops onPosition3dChecked from showing the prompt again.
        position_3d_prompt_layout.setVisibility(View.GONE);
        position_3d_prompt_black_layout.setVisibility(View.GONE);
        SharedPrefsHelper.getInstance(this).putBoolean("position_3d_prompt", true);
    }

    private void onPosition3dChecked(CompoundButton buttonView, boolean isChecked) {
        // Turns 3D positioning on or off in the render view; the first time, on a camera with 3D
        // bit 0, the speed prompt appears.
        hmMediaRenderView.set3DPositionSwitch(isChecked);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int id = device.getCameraID(true);
        CameraBean info = device.getCamInfo(id);

        if (info != null && (info.getSupport3dpositon() & 1) == 1) {
            if (!SharedPrefsHelper.getInstance(this).getBooleanOrDefault("position_3d_prompt", false)) {
                position_3d_prompt_layout.setVisibility(View.VISIBLE);
                position_3d_prompt_black_layout.setVisibility(View.VISIBLE);
            }
        }

        // Checking resets electronic zoom to 1.0, unchecks zoom, keeps the top bar, hides the
        // bottom, zoom and rocker bars and cancels the auto-hide.
        if (isChecked) {
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setElectronicZoom(1.0);
            }
            landZoomIcon.setChecked(false);
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
            }

            relative_down.setVisibility(View.GONE);
            land_zoom_layout.setVisibility(View.GONE);
            if(showLandPtz){
                if(land_left_rocker_rl.getVisibility()==View.VISIBLE){
                    land_left_rocker_rl.startAnimation(slide_left_out);
                }
            }
            land_left_rocker_rl.setVisibility(View.GONE);
            mHandler.removeCallbacks(runnable);

        } else {
            // Unchecking brings the bars back and restarts the 5 s hide; the rocker toggles, shown
            // if hidden and hidden if shown.
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
            }
            if (relative_down.getVisibility() == View.GONE) {
                relative_down.startAnimation(slide_right_in);
            }
            relative_down.setVisibility(View.VISIBLE);
            land_zoom_layout.setVisibility(View.GONE);
            if(showLandPtz){
                if(land_left_rocker_rl.getVisibility()==View.GONE){
                    land_left_rocker_rl.startAnimation(slide_left_in);
                    land_left_rocker_rl.setVisibility(View.VISIBLE);
                }else {
                    land_left_rocker_rl.setVisibility(View.GONE);
                }
            }else {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
        isLandZoomShowing =isChecked;
    }


    private void onLandCameraStatusChanged(int status) {
        // Called by the render view when a multi-camera device's inner surface changes; acts only
        // in landscape.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            refreshLandCameraUIStatus(status);
        }
    }


    private void onCruiseStateChanged(boolean isOpenCruise) {
        // Forwards the cruise state to the function fragment.
        new StringBuilder().append("isOpenCruise:").append(isOpenCruise);
        if (videoFunctionFragment!=null){
            videoFunctionFragment.setCruiseState(isOpenCruise);
        }
    }
    private void onLensZoomChanged(Float scale) {
        // Device-reported zoom replaces the stored scale, text and slider.
        currVideoZoomScale = scale;
        String s = DecimalFormatUtil.getInstant().formatNumber(currVideoZoomScale);
        ZJLog.d("DeviceZoomValue", "zoomValue:"+s);
        mLiveVideoLenText.setText(s.concat("x"));
        change_video_zoom.setZoom(currVideoZoomScale);
    }

    private static void onAdCloseClick(AnimatorSet mCloseAnimator, View view) {
        // Count 2 on AdManager stops initAdView from loading ads again.
        AdManager.Companion.setCount(2);
        mCloseAnimator.start();
    }



    private static void onAdPackUpClick(AnimatorSet animatorSet, AnimatorSet showAnimator, View view) {
        // Both sets start together; the show set waits its 220 ms start delay.
        animatorSet.start();
        showAnimator.start();
    }


    private static void onAdShowClick(AnimatorSet showAnimator,AnimatorSet mCloseAnimator2, View view) {
        // The show animation starts 220 ms after the close animation, posted through the view
        // onto the main thread.
        view.postDelayed(showAnimator::start, 220);
        mCloseAnimator2.start();
        AdManager.Companion.setCount(0);
    }

    private void onPresetChanged(int node, PresetModel model) {
        // Node 1 locks the rocker and preset icon and resets the zoom to 1.0; other nodes unlock
        // them and apply a focal length of at least 1.
        if (node == 1) {
            rocker_view.setEnable(false);
            added_preset_icon.setEnabled(false);
            change_video_zoom.setZoom(1.0);
        } else {
            rocker_view.setEnable(true);
            added_preset_icon.setEnabled(true);
            if (model != null && Float.parseFloat(model.getFocalLength()) >= 1) {
                change_video_zoom.setZoom(Float.parseFloat(model.getFocalLength()));
                new StringBuilder().append("model.getFocalLength = ").append(model.getFocalLength());
            }
        }
    }

    private void onDeviceInfoLoaded(ActivityResult result) {
        // Runs after settings return whatever the result; re-reads the name and play mode,
        // switching only when the mode changed.
        DeviceBean info = viewerDevice.getDeviceInfo();
        if (!TextUtils.isEmpty(info.getDeviceName())) {
            deviceName = info.getDeviceName();
            double_screen_camera_name.setText(deviceName);
            camera_name.setText(deviceName);
            land_camera_name.setText(deviceName);
            immersionModeFragment.setDeviceName(deviceName);
        }
        int playMode;
        if (canChangePlayMode) {
            playMode = VideoPlayModeSelector.getPlayMode(mDeviceId);
        } else{
            playMode =  VideoPlayModeSelector.getDefaultMode(mDeviceId);
        }
        if (currentMode != playMode) {
            currentMode = playMode;
            switchPlayMode(playMode);
        }
        if (videoFunctionFragment!=null){
            videoFunctionFragment.refreshDeviceState();
        }
    }


    private void onZoomReset() {
        // Multi-screen modes only; posted 1 s after the slider reset.
        if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
            hmMediaRenderView.setZoomScale(true, 1.0);
        }
    }

    private void onMicPermissionGranted() {
        // Call push-to-talk after the mic permission: activates voice and sends ActivateVoice.
        hmMediaRenderView.activateVoice();
        callViewModel.handleAction(call.CallAction.ActivateVoice.INSTANCE);
    }

    private void onMicPressed(View view) {
        if(checkFastClick()){
            return;
        }
        checkAudioPermission(() -> onMicPermissionGranted());
    }

    private void onMicReleased() {
        // Release sends DeactivateVoice.
        hmMediaRenderView.activateVoice();
        callViewModel.handleAction(call.CallAction.DeactivateVoice.INSTANCE);
    }

    private void onCameraClick(View view) {
        if (checkFastClick()) return;
        checkCameraPermission(this::onCameraPermissionGranted);
    }

    private void onAudioClick(View view) {
        if (checkFastClick()) return;
        checkAudioAndCameraPermissions(this::onAudioPermissionGranted);
    }

    private void onVoiceCallClick(View view) {
        if (checkFastClick()) return;
        callViewModel.handleAction(CallAction.Voice.INSTANCE);
    }

    private void onVideoCallClick(View view) {
        if (checkFastClick()) return;
        callViewModel.handleAction(CallAction.Video.INSTANCE);
    }

    /**
     * Hang-up is not debounced, unlike the other call buttons.
     */
    private void onHangUpClick(View view) {
        callViewModel.handleAction(CallAction.HangUp.INSTANCE);
    }

    /** The call's microphone switch, once the audio and camera permissions are granted. */
    private void onAudioPermissionGranted() {
        callViewModel.handleAction(CallAction.ToggleAudio.INSTANCE);
    }

    /** The call's camera switch, once the camera permission is granted. */
    private void onCameraPermissionGranted() {
        callViewModel.handleAction(CallAction.ToggleVideo.INSTANCE);
    }

    /** Opens an ad's link (the ad list's own click path opens links the same way). */
    private void showAdContent(String qrCodeUrl) {
        runOnUiThread(() -> IntentUtils.INSTANCE.openUrl(this, qrCodeUrl));
    }

    private void changePlayMode(int mode) {
        // Repeated selection of the current mode returns here.
        if (currentMode == mode) {
            // 防止重复点击多次调用
            return;
        }
        // 关闭定速巡航
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.resetGLRenderCamId();
        }
        currentMode = mode;
        // Multi-lens devices reset the slider to 1.0 and the renderer zoom 1 s later.
        int scaleType = getScaleType();
        if (scaleType == 1) {
            change_video_zoom.setZoom(1.0);
            mHandler.postDelayed(this::resetZoomForDoubleScreen, 1000);
        }
        // Single mode: title by rectify ability, height, single screen mode, gesture zoom only
        // without multiple lenses, middle controls and cruise.
        if (mode == VideoPlayModeSelector.getSingleModeValue()) {
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1) {
                double_screen_title_rl.setVisibility(View.GONE);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
            } else {
                double_screen_title_rl.setVisibility(View.VISIBLE);
                mHuman_region_title_rl.setVisibility(View.GONE);
            }
            title_rl.setVisibility(View.GONE);
            setVideoHeight();
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(getScaleType() == 1 ? false : true);
            }
            setImmersionLayoutView();
            if (middle_control_layout != null) {
                middle_control_layout.setVisibility(View.VISIBLE);
            }
            defaultElectronicCruise();
        } else if (mode == VideoPlayModeSelector.getDoubleModeValue()) {
            initHumanRegionUI();
            setImmersionLayoutView();
            if (middle_control_layout != null) {
                //区别于默认第一次进和选择预设点进不同场景的playmode默认显示
                if (isClickPreset) {
                    middle_control_layout.setVisibility(isDoubleScreenPlay ? View.GONE : View.VISIBLE);
                } else {
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }
            defaultElectronicCruise();
            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else if (mode == VideoPlayModeSelector.getImmersionModeValue()) {
            if (video_bg_rl != null) {
                video_bg_rl.removeAllViews();
            }
            selectPlayModel(mode);
            setImmersionLayoutView();
            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        }
        // Every mode ends by restoring the zoom and repositioning a visible preview.
        if (change_video_zoom != null) {
            change_video_zoom.restoreZoom();
        }
        reLayoutCameraViewPassivity();
    }

    private void hideHumanRegionTitle() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }

    private void restoreAutoRotate() {
        // Same check as restoreAutoRotation; posted 2 s after back in landscape.
        int rotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (rotation == 1) {
            LiveVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void startTalkOnLongClick() {
        // Long press on half-duplex devices: activates voice and starts talk.
        hmMediaRenderView.activateVoice();
        startTalk();
    }

    private void onDeviceSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Only user presses count, so setChecked from code does not trigger it.
        if (!buttonView.isPressed()) {
            return;
        }
        // Turning on prepares the device, then shows the fragment loader and asks the function
        // fragment to open the camera; turning off does nothing here.
        if (id == R.id.device_switch && isChecked) {
            DeviceManager.getInstance().prepareDevice(mDeviceId, false, new DeviceReadyCallback() {
                @Override
                public void onReady() {
                    LiveVideoActivity.this.immersionModeFragment.showLoading();
                    changeDeviceOpenFlag();
                }
            });
        }
    }

    private void releaseResources() {
        // Runs on the executor from release. Glide's disk cache clear must run off the main
        // thread, which holds here.
        Glide.get(this).clearDiskCache();
        // A snapshot is saved again only while isVideoPlay is still set.
        if (hmMediaRenderView != null && isVideoPlay) {
            captureImageSaveToLocal();
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.release();
        }
        if (mLensManager != null) {
            // Restores lens 0 on the device and, on success, rebuilds the lens view.
            mLensManager.setDefaultLens(mDeviceId, 0, true, new IResultCallback() {
                @Override
                public void onSuccess() {
                    initLensView(false);
                    ZJLog.d("setDefaultLensId", "setDefaultLensId success");
                }

                @Override
                public void onError(int errorCode) {
                    ZJLog.d("setDefaultLensId", "setDefaultLensId failed errorCode =" + errorCode);
                }
            });
        }
    }

    private void resizeRockerView() {
        // Makes the rocker square with a side equal to the PTZ layout's visible height minus 10
        // dp. Example: 300 px tall at density 3 gives 270 px.
        Rect rect = new Rect();
        ptz_layout.getGlobalVisibleRect(rect);
        int size = (int) (rect.bottom - rect.top - getResources().getDimension(R.dimen.dp_10));
        ViewGroup.LayoutParams params = rocker_view.getLayoutParams();
        params.width = size;
        params.height = size;
        rocker_view.setLayoutParams(params);
    }

    private void startVideoAndUnlockOrientation() {
        // Starts the stream, then frees the orientation.
        startVideo();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private boolean onUpTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Up);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed. DOWN starts the move and UP or CANCEL stops
        // it; other actions do nothing.
        return false;
    }

    private boolean onDownTouch(View view, MotionEvent event) {
        // Same as onUpTouch for the Down direction.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Down);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        return false;
    }

    private void updateDunctionVisibility(Boolean showFunctionControl) {
        // Called back when the function fragment is ready.
        if (!showFunctionControl) {
            dunction_imgBtn.setVisibility(View.GONE);
        } else {
            dunction_imgBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateBuzzerCountdown(Integer countdown) {
        // -1 or below hides the countdown; the text is set either way. Example: 12 shows "12s".
        if (countdown > -1) {
            land_video_ic_buzzer_countdown.setVisibility(View.VISIBLE);
        } else {
            land_video_ic_buzzer_countdown.setVisibility(View.GONE);
        }
        land_video_ic_buzzer_countdown.setText(countdown + "s");
    }

    private void onDeviceOpenFlagChanged(boolean deviceOpenFlag) {
        // The function fragment reports the camera switch. On: marks it open, hides the closed
        // view and starts video 500 ms later. Off: stops recording and the stream.
        this.deviceOpenFlag = deviceOpenFlag;
        if (deviceOpenFlag) {
            setCameraOpenSuccess();
        } else {
            if (recording)
                stopRecordVideo();
            if (hmMediaRenderView != null) {
                hmMediaRenderView.stopStream();
            }
        }
        if (immersionModeFragment != null) {
            immersionModeFragment.setControlsEnabled(deviceOpenFlag);
        }
        // Calls onStart directly to refresh the closed view, sound icons, light and zoom setup.
        onStart();
    }

    private void updateQualityLayout() {
        // Posted after layout in double mode: the quality button sits half the video height plus
        // 15 dp above the bottom. Example: 1218 px video at density 3 gives 654 px.
        setZoomIconLayout(currentMode);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
        layoutParams.bottomMargin = video_bg_rl.getHeight() / 2 + DensityUtil.dpToPx(this, 15.0F);
        quality_btn_ll.setLayoutParams(layoutParams);
    }

    private void convertAndOpenVideo(String targetFilePath, Activity activity) {
        // Runs on the executor. Converts the MJPEG recording to H264 and opens the converted file,
        // or the original when conversion fails.
        boolean ret = ZJViewerSdk.getInstance().getStreamInstance().formatMp4MJpegToH264(sharePath, targetFilePath);
        ZJLog.i(TAG, "formatMp4MJpegToH264 srcPath = " + sharePath + ", destPath = " + targetFilePath + ", ret = " + ret);
        runOnUiThread(this::dismissDialog);
        ScreenUtils.openFile(activity, ret ? targetFilePath : sharePath);
    }


    private void hideDoubleScreenTitleRegion() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }

    private void onVideoCallDialogClick(DialogHelper dialog, View view) {
        // Immersion dialog buttons reuse the portrait call listeners, so the same debounce
        // applies.
        videoCallClickListener.onClick(view);
        dialog.dismiss();
    }

    private void onVoiceCallDialogClick(DialogHelper dialog, View view) {
        voiceClickListener.onClick(view);
        dialog.dismiss();
    }

    private void onLandVideoCallClick(View view) {
        videoCallClickListener.onClick(view);
        landCallPop.dismiss();
    }

    private void onLandVoiceCallClick(View view) {
        voiceClickListener.onClick(view);
        landCallPop.dismiss();
    }

    private void enableLandMicFocus() {
        // Popup dismissed: clears the focusable flag set when it opened and restarts the 5 s hide
        // that showLandCallPopup cancelled.
        landscape_mic_image.setFocusable(false);
        mHandler.postDelayed(runnable, 5000);
    }

    private void onRecordVideoSaved(boolean success, int resultCode, String filePath) {
        // Called by startLocalRecord when the file is done; ignored once the activity is
        // finishing. success is needsResample from record start and decides whether a dialog
        // shows.
        if (isDestroyed() || isFinishing()) return;
        if (TextUtils.isEmpty(filePath)) {
            showToast(R.string.warnning_save_movie_failed);
            return;
        }
        handleVideoReSample(filePath, success);
    }

    private void lowPowerStartVideo() {
        // Prepares (wakes) the device before streaming.
        load_video_img_icon.setVisibility(View.GONE);
        DeviceManager.getInstance().prepareDevice(mDeviceId, false, new DeviceReadyCallback() {
            @Override
            public void onReady() {
                // Clearing isLowPower re-enables onDeviceStatusChange; network status is fetched
                // with three retries.
                isLowPower = false;
                getDeviceNetworkStatus(3);
                // Taps on the video toggle the landscape bars and the double-screen title.
                hmMediaRenderView.setOnClickListener((view) -> handleLandscapeClick(view));
                if (deviceOpenFlag)
                    startVideo();
            }

            private void handleLandscapeClick(View view) {
                landscapeViewAnimate();
                boolean isSupportDoubleLens = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1;
                // The title toggles for rectify-1 cameras, or for double-screen devices whose
                // current mode is not single.
                if (isSupportDoubleLens || isDoubleScreenPlay && (canChangePlayMode ? VideoPlayModeSelector.getPlayMode(mDeviceId) : VideoPlayModeSelector.getDefaultMode(mDeviceId)) != VideoPlayModeSelector.getSingleModeValue()) {
                    showDoubleScreenTitle();
                }
            }
        });
    }

    private void onPayFail(int code) {
        // 2201 shows the order-creation failure toast, 2205 the already-purchased dialog, anything
        // else the generic failure toast.
        if (code == 2201) {
            ToastUtils.show(BaseApplication.getInstance(), R.string.create_orderid_fail);
        } else if (code == 2205) {
            haveAlreadyPurchased();
        } else {
            ToastUtils.show(BaseApplication.getInstance(), R.string.order_paid_fail);
        }
    }

    private void onRecordVideoResult() {
        // Stops the recording again and shows the prompt after resampling succeeded.
        stopRecordVideo();
        showRecordPrompt();
        if (immersionModeFragment != null) {
            immersionModeFragment.showCaptureSuccess();
        }
    }

    private void pauseElectronicCruise() {
        // Only rectify cameras run the electronic cruise.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId)) {
            if (hmMediaRenderView != null) {
                hmMediaRenderView.stopAutoPtzMove();
            }
        }
    }

    private void reLayoutCameraView() {
        // Positions the local camera preview.
        if (cameraView == null) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        // Landscape: left edge, centred vertically.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            layoutParams.gravity = Gravity.END;
            // Portrait single mode centres the 120 dp preview in the video height, plus 44 dp.
            // Example: 608 px video, 360 px preview, 132 px offset gives 256.
            if (currentMode == VideoPlayModeSelector.getSingleModeValue()) {
                int marginTop = (int) ((video_bg_params.height - getResources().getDimension(R.dimen.dp_120)) / 2);
                layoutParams.topMargin = marginTop + (int) getResources().getDimension(R.dimen.dp_44);
            } else if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_52);
            } else {
                // Immersion uses the fragment's visible rect. Integer maths: width 1080 gives
                // 1080/16*9 = 603, (603-360)/2 = 121.
                if (immersionModeFragment != null && currentMode == VideoPlayModeSelector.getImmersionModeValue()) {
                    Rect rect = immersionModeFragment.getVisibleRect();
                    int secondMarginTop = (int) ((mDisplayWidth / 16 * 9 * 2 / 2 - getResources().getDimension(R.dimen.dp_120)) / 2);
                    if (rect.top != 0) {
                        layoutParams.topMargin = (int) (rect.top - getResources().getDimension(R.dimen.dp_27) + secondMarginTop);
                    } else {
                        int surfaceHeight = rect.bottom - rect.top;
                        layoutParams.topMargin = (int) ((mDisplayHeight - surfaceHeight) / 2 + getResources().getDimension(R.dimen.dp_27));
                    }
                }
            }
        }

        cameraView.setLayoutParams(layoutParams);
    }

    private void reLayoutCameraViewPassivity() {
        // Only while the preview root is visible.
        if (cameraRoot != null && cameraRoot.getVisibility() == View.VISIBLE) {
            reLayoutCameraView();
        }
    }

    private void refrenshDeviceStatus() {
        // Refreshes the landscape camera controls for the current camera, then the battery views.
        refreshLandCameraUIStatus(viewerDevice.getCameraID(true));
        refreshBatteryView();
    }

    private void refreshBatteryView() {
        // Powered with a battery: charging look. Powered without: battery hidden. Battery only: a
        // level above 0 shows that level; 0 or below shows the charging look.
        DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        if (deviceInfo.isPowerSupply()) {
            if (deviceInfo.isHasBattery()) {
                batteryView3.setVisibility(View.VISIBLE);
                vertical_batteryView3.setVisibility(View.VISIBLE);
                batteryCharing(batteryView3);
                batteryCharingIv.setVisibility(View.VISIBLE);
                batteryCharing(vertical_batteryView3);
                vertical_batteryCharingIv.setVisibility(View.VISIBLE);
            } else {
                batteryView3.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
                batteryCharingIv.setVisibility(View.GONE);
                vertical_batteryCharingIv.setVisibility(View.GONE);
            }
        } else {
            if (!deviceInfo.isHasBattery()) {
                batteryView3.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
                batteryCharingIv.setVisibility(View.GONE);
                vertical_batteryCharingIv.setVisibility(View.GONE);
            } else {
                if (deviceInfo.getPowerLevel() > 0) {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3.setCharging(false);
                    batteryView3.setPower(deviceInfo.getPowerLevel());
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setCharging(false);
                    vertical_batteryView3.setPower(deviceInfo.getPowerLevel());
                    batteryCharingIv.setVisibility(View.GONE);
                    vertical_batteryCharingIv.setVisibility(View.GONE);
                } else {
                    batteryView3.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    batteryCharing(batteryView3);
                    batteryCharing(vertical_batteryView3);
                    batteryCharingIv.setVisibility(View.VISIBLE);
                    vertical_batteryCharingIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the landscape 3D and zoom controls for the given camera id.
     */
    private void refreshLandCameraUIStatus(int currenCameraID) {
        if (hasMultipleCamera || isStream16to18) {
            change_inner_video_mode.setVisibility(View.VISIBLE);
        } else {
            change_inner_video_mode.setVisibility(View.GONE);
        }
        boolean canZoomAble = false;
        if (!TextUtils.isEmpty(mDeviceId)) {
            CameraBean cameraBean =
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo(
                            currenCameraID);
            int bindCameraID = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCameraID(false);

            // 3D navigation (bit 0x01) is enabled only on the bound camera; on others a tap shows
            // the not-3D prompt and gesture PTZ goes to zoom devices.
            if ((cameraBean.getSupport3dpositon() & 0x01) == 0x01) {
                boolean isCurrentCamera = bindCameraID == currenCameraID;
                navigation_3d.setVisibility(View.VISIBLE);
                navigation_3d_view.setVisibility(View.VISIBLE);
                navigation_3d_view.setOnClickListener(v -> showNot3DPrompt(v));
                if (isCurrentCamera) {
                    navigation_3d.setEnabled(true);
                    navigation_3d_view.setClickable(false);
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(false);
                    }
                    canZoomAble = true;
                } else {
                    navigation_3d.setEnabled(false);
                    navigation_3d_view.setClickable(true);
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(true);
                    }
                    canZoomAble = false;
                }
                if (navigation_3d.isChecked()) {
                    navigation_3d.setChecked(false);
                }
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            } else if (hasMultipleCamera || (cameraBean.getSupport3dpositon() & 0x02) == 0x02) {
                move_position_3D.setVisibility(View.VISIBLE);
                navigation_3d.setVisibility(View.GONE);
                navigation_3d_view.setVisibility(View.GONE);
                if (hasMultipleCamera && cameraBean.getSupport3dpositon() == 0) {
                    move_position_3D.setEnabled(false);
                    move_position_3D.setChecked(false);
                    canZoomAble = false;
                } else {
                    boolean isZoomCamera = viewerDevice.isZoomDevice();
                    boolean isCurrentCamera = false;
                    boolean b = false;
                    if (isZoomCamera) {
                        isCurrentCamera = bindCameraID == currenCameraID;
                    } else {
                        b = currenCameraID != 0;
                    }
                    if (isCurrentCamera || b) {
                        move_position_3D.setEnabled(true);
                        move_position_3D.setChecked(false);
                        canZoomAble = true;
                    } else {
                        move_position_3D.setEnabled(false);
                        move_position_3D.setChecked(false);
                        canZoomAble = false;
                    }
                }
            } else {
                move_position_3D.setVisibility(View.GONE);
                canZoomAble = false;
            }
        }

        // A PTZ-capable device shows the landscape rocker only while 3D cannot be used.
        if (!supportPtz && !supportAttachPTZ && !fishEyeCamera) {
            showLandPtz = false;
        } else {
            showLandPtz = !canZoomAble;
        }
        // 2 is landscape: show the bars and restart the 5 s hide.
        if(orientationStatus== 2){
            land_zoom_layout.setVisibility(View.GONE);
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
            }

            if (isLandZoomShowing) {
                if(land_zoom_layout.getVisibility()==View.GONE) {
                    land_zoom_layout.startAnimation(slide_right_in);
                }
                land_zoom_layout.setVisibility(View.VISIBLE);
                relative_down.setVisibility(View.GONE);
            } else {
                land_zoom_layout.setVisibility(View.GONE);
                if(relative_down.getVisibility()==View.GONE) {
                    relative_down.startAnimation(slide_right_in);
                }
                relative_down.setVisibility(View.VISIBLE);
            }
            if (showLandPtz && land_left_rocker_rl.getVisibility() == View.GONE) {
                land_left_rocker_rl.startAnimation(slide_left_in);
                land_left_rocker_rl.setVisibility(View.VISIBLE);
            } else {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5 * 1000);
        }
    }

    private void rockerViewReSize() {
        // Double mode only; posted so the PTZ layout has its final size.
        if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
            ptz_layout.post(() -> resizeRockerView());
        }
    }

    private void selectLightImgButIcon() {
        // The light button is disabled in super-low-energy mode. Unknown intervals keep the
        // current icon.
        if (supportWhiteLamp) {
            int ico_select = -1;
            EnergyInfoBean energyInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
            if (energyInfoBean != null && energyInfoBean.isSupportModeAbility() && energyInfoBean.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                light_imgBtn.setEnabled(false);
            } else {
                light_imgBtn.setEnabled(true);
            }
            switch (lightInterval) {
                case WhiteLightTimePeriodManager.LIGHT_ONE_HOUR:
                    ico_select = R.drawable.light_one;
                    break;
                case WhiteLightTimePeriodManager.LIGHT_THREE_HOURS:
                    ico_select = R.drawable.light_three;
                    break;
                case WhiteLightTimePeriodManager.LIGHT_SIX_HOURS:
                    ico_select = R.drawable.light_six;
                    break;
                case WhiteLightTimePeriodManager.LIGHT_TEN_HOURS:
                    ico_select = R.drawable.light_ten;
                    break;
                default:
                    break;
            }
            if (-1 != ico_select) {
                light_imgBtn.setImageResource(ico_select);
            }

        }
    }

    private void selectMode(int selectMode) {
        // Creates a new render view each time after detaching the old one, then rebuilds the
        // handler, record runnable and loader, resets the traffic countdown to 5, loads
        // configuration, binds views and runs initView.
        video_bg_rl = (RelativeLayout) findViewById(R.id.video_bg_rl);
        if (hmMediaRenderView != null) {
            ((ViewGroup) hmMediaRenderView.getParent()).removeView(hmMediaRenderView);
            hmMediaRenderView = null;
        }
        hmMediaRenderView = new ZJMediaRenderView(this, mDeviceId);
        hmMediaRenderView.setGunAndBallCamera(hasMultipleCamera);
        hmMediaRenderView.setStream16_18(isStream16to18);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hmMediaRenderView.setLayoutParams(params);
        selectPlayModel(selectMode);
        mHandler = new ActivityHandler(this);
        mTimeRunnable = new RecordingTimeRunnable(this);
        mLoadingDialog = DialogHelper.newInstance();
        time = 5;
        mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(),mDeviceId);
        loadDeviceConfig(mDeviceId);
        initFindVeiws();
        initView();

        // Opening from a notification forces portrait.
        boolean isClickNotify = getIntent().getBooleanExtra("intent_click_notifacetion", false);
        ZJLog.e(TAG, "onCreate  isClickNotify = " + isClickNotify);
        if (isClickNotify)
            setOrientationPortrait();
        CallFlags.setCurrentDeviceId(mDeviceId);

        currentMode = selectMode;
    }

    private void selectPlayModel(int mode) {
        // Immersion: the fragment gets the render view, marked playing only when isPlayVideo and
        // the camera is open; the container empties and the status bar turns dark.
        if (mode == VideoPlayModeSelector.getImmersionModeValue()) {
            if (isPlayVideo && deviceOpenFlag) {
                immersionModeFragment.setRenderView(mDeviceId, hmMediaRenderView, true,hasMultipleCamera);
            } else {
                immersionModeFragment.setRenderView(mDeviceId, hmMediaRenderView, false,hasMultipleCamera);
            }
            if (video_bg_rl != null) {
                video_bg_rl.removeAllViews();
            }

            immersionModeFragment.getView().setVisibility(View.VISIBLE);
            StatusBarUtil.applyLightStatusBarColor(this, false, R.color.color_000000);
        } else {
            if (mode == VideoPlayModeSelector.getSingleModeValue()) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
            } else {
                hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            }
            // Other modes set the screen mode and attach the render view to video_bg_rl only when
            // the container is empty.
            if (video_bg_rl.getChildCount() == 0) {
                if ((ViewGroup)hmMediaRenderView.getParent() != null) {
                    ((ViewGroup)hmMediaRenderView.getParent()).removeView(hmMediaRenderView);
                }
                video_bg_rl.removeAllViews();
                video_bg_rl.addView(hmMediaRenderView);
            }
            isPlayVideo = true;

            immersionModeFragment.getView().setVisibility(View.GONE);
            StatusBarUtil.applyLightStatusBarColor(this, true, R.color.color_FFFFFF);
        }
    }

    private void setCameraOpenSuccess() {
        // Camera marked open in the SDK's camera info before the stream restarts.
        if (deviceInfo != null) {
            viewerDevice.getCamInfo().setCameraOpenFlag(true);
        }
        if (currentMode == VideoPlayModeSelector.getImmersionModeValue()) {
            immersionModeFragment.showLoading();
        }
        device_close_rl.setVisibility(View.GONE);
        // Video starts 500 ms later, then the orientation is freed.
        mHandler.postDelayed(() -> startVideoAndUnlockOrientation(), 500L);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener((v, event) -> onUpTouch(v, event));

        direction_down_imgBtn.setOnTouchListener((v, event) -> onDownTouch(v, event));
    }

    private void setFishEyeCameraTitle() {
        // Title overlays the video: top margin equals the status bar height, the video is square
        // and no longer sits below the title.
        double_screen_title_rl.setVisibility(View.GONE);
        title_rl.setVisibility(View.VISIBLE);
        title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
        title_params.topMargin = ScreenUtils.getStatusBarHeight(this);
        title_rl.setLayoutParams(title_params);
        video_bg_params.height = mDisplayWidth;
        video_bg_params.removeRule(RelativeLayout.BELOW);
        title_rl.setBackgroundResource(R.color.fish_camera_title_color);
        back_ll.setBackgroundResource(R.color.trans);
        setting_rl.setBackgroundResource(R.color.trans);
        land_left_rocker_rl.setVisibility(View.GONE);
        fish_zoom_layout.setVisibility(View.VISIBLE);
    }

    private void setFunctionFragment(boolean visible){
        // Created once into control_content_layout with the device id, the render view and the
        // stored left/right sound type keyed by device id plus user token.
        if (videoFunctionFragment == null){
            videoFunctionFragment = new VideoFunctionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId",mDeviceId);
            videoFunctionFragment.setArguments(bundle);
            videoFunctionFragment.setRenderView(hmMediaRenderView);
            String shareKey = mDeviceId + ZJViewerSdk.getInstance().getUserInstance().getUserToken();
            int soundLeftOrRight = SharedPrefsHelper.getInstance(BaseApplication.getInstance(), shareKey)
                    .getIntOrDefault("current_account_device_mutate", 0);
            hmMediaRenderView.setSoundType(soundLeftOrRight);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.control_content_layout, videoFunctionFragment);
            transaction.commit();
            videoFunctionFragment.setReadyCallback(mDeviceId,(index)->{
                updateDunctionVisibility(index);
            });
            videoFunctionFragment.setCountdownCallback(this::updateBuzzerCountdown);
            videoFunctionFragment.setCameraCallback(this::onDeviceOpenFlagChanged);
        }
        if(visible){
            control_content_layout.setVisibility(View.VISIBLE);;
        }else{
            control_content_layout.setVisibility(View.GONE);
        }
    }
    private void setImmersionLayoutView(){
        // Looks the icon up in the PTZ layout when not yet bound; the first call from
        // initFindVeiws comes before initMonitorTimePeriodEvent.
        if (electronic_zoom_icon == null) {
            electronic_zoom_icon = ptz_layout.findViewById(R.id.electronic_zoom_icon);
        }
        // Immersion moves the quality button into the fragment and updates the zoom text when
        // lenses exist.
        if (currentMode == VideoPlayModeSelector.getImmersionModeValue()) {
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            immersionModeFragment.addCallView(quality_btn_ll);
            if (getScaleType() > 0) {
                immersionModeFragment.updateZoomText(currVideoZoomScale);
            }
        } else if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
            video_bg_rl.post(() -> updateQualityLayout());
        }else if(currentMode == VideoPlayModeSelector.getSingleModeValue()){
            checkShowZoomIcon();
            setZoomIconLayout(currentMode);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(LiveVideoActivity.this, 14f);
            quality_btn_ll.setLayoutParams(layoutParams);
        }
    }

    private void setIrMode() {
            // Confirm in the new light panel. AUTO and IR first delete white-lamp timer policy 1,
            // then apply; any other interval just closes the loader.
            progressDialogs();
            if (lightInterval == WhiteLightTimePeriodManager.LIGHT_AUTO) {
                ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(
                        DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                setLightAuto();
                            }

                            @Override
                            public void onError(int error) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }
                        });
            } else if (lightInterval == WhiteLightTimePeriodManager.LIGHT_IR) {
                ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(
                        DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                setLightIR();
                            }

                            @Override
                            public void onError(int error) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }
                        });
            } else {
                dismissDialog();
            }
    }

    private void setLightAuto() {
        // Success stores LIGHT_AUTO and updates the immersion icon; failure toasts.
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        OperationCallback callback =
                new OperationCallback() {

                    @Override
                    public void onFail() {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        lightInterval = WhiteLightTimePeriodManager.LIGHT_AUTO;
                        immersionModeFragment.setLightModeIcon(R.drawable.ic_lighton_selector);
                        dismissDialog();
                    }
                };
        if (isOldDevice) {
            oldLedTimerManager.setLightMode(IRModeEnum.AUTO, callback);
        } else {
            ledTimerManager.setLightMode(IRModeEnum.AUTO, callback);
        }
    }

    private void setLightIR() {
        // IR means AUTO_NOLAMP on the device; success stores LIGHT_IR.
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        OperationCallback callback =
                new OperationCallback() {

                    @Override
                    public void onFail() {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        lightInterval = WhiteLightTimePeriodManager.LIGHT_IR;
                        immersionModeFragment.setLightModeIcon(R.drawable.ic_lighton_selector);
                        dismissDialog();
                    }
                };
        if (isOldDevice) {
            oldLedTimerManager.setLightMode(IRModeEnum.AUTO_NOLAMP, callback);
        } else {
            ledTimerManager.setLightMode(IRModeEnum.AUTO_NOLAMP, callback);
        }
    }

    private void setMicTabLayoutVisibility(boolean tag) {
        // true shows the call layout for reverse-video devices, else the mic layout mirroring the
        // mic tab; false hides both.
        if (tag) {
            if (isSupportRvsVideo) {
                mic_layout.setVisibility(View.GONE);
                double_call_layout.setVisibility(View.VISIBLE);
            } else {
                mic_layout.setVisibility(
                        mic_imgBtn.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                double_call_layout.setVisibility(View.GONE);
            }
        } else {
            mic_layout.setVisibility(View.GONE);
            double_call_layout.setVisibility(View.GONE);
        }

    }



    private void setOrientationPortrait() {
        // Restores the portrait layout. Any exception is caught and logged, so later steps after a
        // failure are skipped.
        try {
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            }
            if (zoomDevice) {
                navigation_3d.setChecked(false);
                navigation_3d.setEnabled(false);
                navigation_3d_view.setClickable(true);
            }
            vertical_device_status.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            title_rl = findViewById(R.id.title_rl);
            if (title_rl != null) {
                if (isDoubleScreenPlay) {
                    showDoubleScreenTitle();
                } else if (fishEyeCamera) {
                  setFishEyeCameraTitle();
                }
            }
            if (double_screen_title_rl != null && !fishEyeCamera) {
                double_screen_title_rl.setVisibility(View.VISIBLE);
            }

            // Picture doorbells keep the full-screen and quality buttons hidden; single-stream
            // cameras keep quality hidden.
            if (deviceType != DeviceTypeEnum.PICTURE_DOORBELL) {
                if (fullScreen_imgBtn != null) {
                    fullScreen_imgBtn.setVisibility(View.VISIBLE);
                }
                if (!oneStream && quality_btn_ll != null) {
                    quality_btn_ll.setVisibility(View.VISIBLE);
                }
            }
            bottom_ll.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.VISIBLE);


            // Fisheye cameras overlay the title on a square video; others use the double or single
            // height.
            if (fishEyeCamera) {
                StatusBarUtil.getInstance(this).setLightStatusBar(true).apply();
                getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
                if (title_rl != null) {
                    title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
                    title_params.topMargin = ScreenUtils.getStatusBarHeight(this);
                    title_rl.setLayoutParams(title_params);
                    title_rl.setBackgroundResource(R.color.fish_camera_title_color);
                }
                if (video_bg_params != null) {
                    video_bg_params.height = mDisplayWidth;
                    video_bg_params.removeRule(RelativeLayout.BELOW);
                    back_ll.setBackgroundResource(R.color.trans);
                    if (setting_rl != null) {
                        setting_rl.setBackgroundResource(R.color.trans);
                    }
                }
            } else {
                if (isDoubleScreenPlay) {
                    initHumanRegionUI();
                } else {
                    setVideoHeight();
                }
                if ((DeviceManager.getInstance().getAiType(mDeviceId) != 0 || mCameraBean.supportRectifyAbility())) {
                    checkShowZoomIcon();
                }

                if (change_video_zoom != null) {
                    change_video_zoom.restoreZoom();
                }
            }

            if (video_bg_params != null) {
                video_bg_rl.setLayoutParams(video_bg_params);
            }
            if (land_screen_rl != null) {
                land_screen_rl.setVisibility(View.GONE);
            }

            if (relative_up != null) {
                relative_up.setVisibility(View.GONE);
            }
            if (relative_down != null) {
                relative_down.setVisibility(View.GONE);
            }

            isLandZoomShowing = false;
            if (land_left_rocker_rl != null) {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            if (land_zoom_layout != null) {
                land_zoom_layout.setVisibility(View.GONE);
            }

            if (vertical_land_network_speed != null) {
                vertical_land_network_speed.setVisibility(View.VISIBLE);
            }

            // Multi-camera devices lose 3D positioning in portrait.
            if (hasMultipleCamera) {
                move_position_3D.setEnabled(false);
                hmMediaRenderView.showLand3DPosition(false);
            }

            hmMediaRenderView.setSupportGestureDetector(false);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereCamber);
            hmMediaRenderView.resetGLRenderCamId();

        } catch (Exception e) {
            ZJLog.d("LiveVideoActivity", "setOrientationPortrait failed e = " + e.getMessage());
        }
    }



    private void setRvsVideoParam() {
        // Push resolution for reverse video, set at the first frame.
        if (isSupportRvsVideo) {
            Pair<Integer, Integer> pair = rvsVideoManager.getResolutionRatio();
            ZJViewerSdk.getInstance().getStreamInstance().setPushVideoParam(pair.getFirst(), pair.getSecond(),
                    rvsVideoManager.getDecAbilityEnum());
        }
    }

    private void setSelectIrMode() {
        // New devices open the multi-light view; old devices open the legacy panel with the
        // current interval ticked.
        if (!isOldDevice) {
            ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval);
            mNew_light_setting.showLightSetting(this, mDeviceId, 0);
        } else {
            light_setting.setVisibility(View.VISIBLE);
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
            switch (lightInterval) {
                case WhiteLightTimePeriodManager.LIGHT_ONE_HOUR:
                    light_open_1_iv.setImageResource(R.mipmap.select);
                    break;
                case WhiteLightTimePeriodManager.LIGHT_THREE_HOURS:
                    light_open_3_iv.setImageResource(R.mipmap.select);
                    break;
                case WhiteLightTimePeriodManager.LIGHT_SIX_HOURS:
                    light_open_6_iv.setImageResource(R.mipmap.select);
                    break;
                case WhiteLightTimePeriodManager.LIGHT_TEN_HOURS:
                    light_open_10_iv.setImageResource(R.mipmap.select);
                    break;
                case WhiteLightTimePeriodManager.LIGHT_AUTO:
                    light_auto_iv.setImageResource(R.mipmap.select);
                    break;
                case WhiteLightTimePeriodManager.LIGHT_IR:
                    light_ir_iv.setImageResource(R.mipmap.select);
                    break;
                default:
                    break;
            }
        }

    }

    private void setVideoHeight() {
        // Height from width: rectify cameras in single mode 1.0 on large screens or 0.8 with
        // centre crop; versions containing "BL-" 0.58; picture doorbells 0.75; others 0.562.
        // Example: 1080 gives 864, 626, 810 or 606. Only the params change; callers apply them.
        if (video_bg_params != null) {
            String version = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo()
                    .getDeviceVersion();
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()
                    && currentMode == VideoPlayModeSelector.getSingleModeValue()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(false);
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.CENTER_CROP);
                if (DeviceUtils.isLargeScreen()) {
                    video_bg_params.height = mDisplayWidth;
                } else {
                    video_bg_params.height = (int) (mDisplayWidth * 0.8f);
                }
            } else if (!TextUtils.isEmpty(version) && version.contains("BL-")) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.58);
            } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.75);
            } else {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.562);
            }
        }

    }

    private void setVideoStreamUI(boolean isOnly, boolean isNeedSd) {
        // isNeedSd true means index 1 with the VGA label, false index 0 with HD. With isOnly true
        // only the labels change.
        current_quality_tv.setText(
                isNeedSd ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
        land_current_quality_tv.setText(
                !isNeedSd ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        if (!isOnly) {
            hmMediaRenderView.switchStream(isNeedSd ? 1 : 0);
            AppLogger.INSTANCE.log(BaseActivity.TAG, "setVideoStreamUI playAudio:" + playAudio);
        }
    }

    /**
     * 设置电子变焦图标位置
     *
     * @param currentMode
     */
    private void setZoomIconLayout(int currentMode) {
        final ConstraintLayout container = (ConstraintLayout) electronic_zoom_icon.getParent();
        // Large screens keep the XML layout.
        if (!DeviceUtils.isLargeScreen()) {
            if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
                if (electronic_zoom_icon != null && !mCameraBean.supportRectifyAbility()) {
                    electronic_zoom_icon.setVisibility(View.VISIBLE);
                    ConstraintSet zoomIconSet = new ConstraintSet();
                    // Each set clones the container as it is after the previous applyTo, so presetIconSet
                    // keeps zoomIconSet's constraints. Double mode stacks the zoom icon above the preset
                    // icon, both right of the rocker view, and only for cameras without rectify
                    // ability.
                    zoomIconSet.clone(container);
                    zoomIconSet.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    zoomIconSet.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.BOTTOM, R.id.added_preset_icon, ConstraintSet.TOP);
                    zoomIconSet.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                    zoomIconSet.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    zoomIconSet.applyTo(container);

                    ConstraintSet presetIconSet = new ConstraintSet();
                    presetIconSet.clone(container);
                    presetIconSet.connect(R.id.added_preset_icon,
                            ConstraintSet.TOP, R.id.electronic_zoom_icon, ConstraintSet.BOTTOM);
                    presetIconSet.connect(R.id.added_preset_icon,
                            ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    presetIconSet.connect(R.id.added_preset_icon,
                            ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                    presetIconSet.connect(R.id.added_preset_icon,
                            ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    presetIconSet.applyTo(container);
                }
            } else {
                // Other modes put the zoom icon at the top right of the rocker and centre the
                // preset icon, without the visibility or rectify checks of double mode.
                ConstraintSet zoomIconSet = new ConstraintSet();
                zoomIconSet.clone(container);
                zoomIconSet.connect(R.id.electronic_zoom_icon,
                        ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                zoomIconSet.connect(R.id.electronic_zoom_icon,
                        ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                zoomIconSet.connect(R.id.electronic_zoom_icon,
                        ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                zoomIconSet.applyTo(container);

                ConstraintSet presetIconSet = new ConstraintSet();
                presetIconSet.clone(container);
                presetIconSet.connect(R.id.added_preset_icon,
                        ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                presetIconSet.connect(R.id.added_preset_icon,
                        ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                presetIconSet.connect(R.id.added_preset_icon,
                        ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                presetIconSet.connect(R.id.added_preset_icon,
                        ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                presetIconSet.applyTo(container);
            }
        }
    }

    public void addPreset() {
        // At most six presets.
        if (presetFragment != null && presetFragment.getPresetCount() == 6) {
            KdToast.showToast(R.string.preset_most_six);
            return;
        }
        mLoadingDialog.showLoading(this);
        // Captures on the io scheduler, then saves on the main thread.
        Observable.<Bitmap>create(emitter -> captureVideoForPreset(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> handleCapturedBitmap(bitmap));
    }

    public void alartIrDialog() {
        // Built once and reused.
        if (infraredModeSelectDialog == null) {
            infraredModeSelectDialog = new InfraredModeSelectDialog(this, mDeviceId,
                    selectedMode -> applyIrMode(selectedMode));
        }
        infraredModeSelectDialog.show();
    }

    /**
     * Runs through the background-task annotation. It writes each captured frame as a JPEG and
     * reports the outcome to mHandler: 200 if at least one frame was non-null and no write failed,
     * 400 otherwise.
     */
    @BackgroundTask
    public void captureImage() {
        // Captures every camera's frame.
        List<Bitmap> bitmaps = hmMediaRenderView.captureVideoImages();
        if (bitmaps != null && bitmaps.size() > 0) {
            sharePath = "";
            int errorCount = 0;
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap == null) {
                    errorCount++;
                    continue;
                }
                FileOutputStream _strem = null;
                try {
                    final String filePath = FileUtils.getDir("Care/app_cache/local/picture").getAbsolutePath() + "/"
                            + TimeUtils.getTimeString() + "_" + i + ".jpg";
                    // sharePath is the first file, or the second when several frames exist.
                    // Example: two frames share "…_1.jpg".
                    if (TextUtils.isEmpty(sharePath) || (bitmaps.size() > 1 && i == 1)) {
                        sharePath = filePath;
                    }
                    File file = new File(filePath);
                    _strem = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, _strem);
                } catch (Exception e) {
                    ZJLog.d("captureImage", "exception = " + e);
                    errorCount = bitmaps.size();
                    e.printStackTrace();
                    break;
                } finally {
                    if (_strem != null) {
                        try {
                            _strem.flush();
                            _strem.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 400 is sent when every entry was null, or when a write exception marked them all
            // as failed and stopped the loop.
            if (errorCount >= bitmaps.size()) { // 全部为空
                mHandler.sendEmptyMessage(400);
            } else {
                mHandler.sendEmptyMessage(200);
            }
        } else {
            mHandler.sendEmptyMessage(400);
        }
    }

    private void shareByVideo() {
        // Files tagged _jpeg.mp4 are converted into a _format.mp4 copy on the executor; others are
        // shared directly.
        if (sharePath.contains("_jpeg.mp4")) {
            progressDialogs();
            String sharedPath = sharePath.replace("_jpeg.mp4", "_format.mp4");
            Activity activity = this;
            TaskExecutor.Companion.getInstance().getExecutor()
                    .execute(() -> convertAndOpenVideo(sharedPath, activity));
        } else {
            ScreenUtils.shareFile(this, sharePath);
        }

    }

    private void showCapturePrompt() {
        // promptType 2 makes "look" open the picture list; hides after 5 s.
        promptType = 2;
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000);
    }
    private void showLandCallPopup() {
        // Already showing: nothing more.
        if (landCallPop != null && landCallPop.isShowing()) {
            return;
        }
        // The bars stay up while the popup is open.
        mHandler.removeCallbacks(runnable);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_land_call_layout, null);
        int width = (int) getResources().getDimension(R.dimen.dp_120);
        int height = (int) getResources().getDimension(R.dimen.dp_102);
        landCallPop = new PopupWindow(popupView, width, height);

        popupView.findViewById(R.id.videoCallBtn).setOnClickListener(v -> onLandVideoCallClick(v));

        popupView.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> onLandVoiceCallClick(v));

        landCallPop.setOnDismissListener(() -> enableLandMicFocus());

        Rect location = new Rect();
        landscape_mic_image.getGlobalVisibleRect(location);

        // Popup 120 by 102 dp, left of the mic by 20 dp, bottom-aligned. Example: mic left 1800
        // px, 60 px gap, 360 px width gives x 1380.
        int startX = (int) (location.left - getResources().getDimension(R.dimen.dp_20) - width);
        int startY = location.bottom - height;
        landCallPop.showAtLocation(landscape_mic_image, Gravity.NO_GRAVITY, startX, startY);

    }

    private void showRecordPrompt() {
        // promptType 1 makes "look" open the video list.
        promptType = 1;
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000);

    }

    public void autoIRLed(View v) {
        // Sends whatever irMode holds; success deletes both TIME_DNSET policies.
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        if (null != viewerDevice) {
            viewerDevice.setCamIRMode(irMode, new IResultCallback() {

                @Override
                public void onSuccess() {
                    dismissDialog();
                    irAuto = false;
                    DeviceManager.getInstance().deletePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                    DeviceManager.getInstance().deletePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
                }

                @Override
                public void onError(int error) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        }
    }

    @Override
    public void appBackgroudFinish() {
        // Going to the background exits unless already exiting or in AP mode.
        if (!exit && !apMode) {
            exit();
        }
    }

    private void showDoubleScreenTitle() {
        // Toggles the title in portrait; showing schedules a hide 5 s later on timerHandler.
        if (isDoubleScreenPlay && orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {
            if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
                mHuman_region_title_rl.setVisibility(View.GONE);
                timerHandler.removeCallbacksAndMessages(null);
            } else {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_in);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler.postDelayed(() -> hideDoubleScreenTitleRegion(), 5000);
            }
        }
    }

    private void startOrderDetail(String orderNo) {
        // Order detail page with the device and order number.
        Intent intent = new Intent(this, CloudBuyActivity.class);
        intent.putExtra("device_name", getIntent().getStringExtra("device_name"));
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("intent_form_bt_add_list", true);
        intent.putExtra("web_url", WebUrls.buildCloudServiceOrderDetailsUrl(orderNo));
        intent.putExtra("intent_not_goto_main", true);
        intent.putExtra("from_where", "P19");
        startActivity(intent);
    }

    private void showOtherPayDialog(String payTag, PayInfoBean payInfoBean, Boolean showPayFailDialog) {
        // An empty pay list optionally reports failure with code -1.
        if (payInfoBean.getPay() == null || payInfoBean.getPay().size() == 0) {
            if (showPayFailDialog) {
                onPayFail(-1);
            }
            return;
        }
        mZenvoDorDialogManager.showAlarmPaymentFailureDialog(this, payInfoBean, new PayCancelCallback() {
            @Override
            public void onPaySuccess(@Nullable SuborderRespData suborderRespData) {
                startOrderDetail(suborderRespData.getOrderno());
                AppLogger.INSTANCE.info("LiveVideoBuy", "orderType:1101，errorCode：");
                ToastUtils.showToast(R.string.order_paid_success);
            }

            @Override
            public void onError(int errorCode) {
                AppLogger.INSTANCE.info("LiveVideoBuy", "orderType:1102，errorCode：" + errorCode);
                onPayFail(errorCode);
            }

            @Override
            public void onPayCancel(@Nullable PayInfoBean payInfoBean) {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startTimerForSpecified(int toPtzZoom) {
        // Hold-to-zoom for ability bit 2: one 0.1 step now, then every 100 ms until
        // stopTimerForSpecified. The device zoom value is the clamp maximum. Example: 1 s from 1.0
        // gives 11 steps, 2.1x.
        mCameraBean = viewerDevice.getCameraBean(true);
        if ((mCameraBean.getZoomAbility() & 0x02) == 0x02) {
            int initVal = DeviceManager.getInstance().getZoomValue(mDeviceId);
            changeZoomForSpecified(toPtzZoom, initVal);
            getZoomValTimerDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> changeZoomOnTimer(toPtzZoom, initVal, aLong),
                            throwable -> ignoreTimerError(throwable));
        }
    }

    private void stopTimerForSpecified() {
        // Disposing ends the interval.
        if (getZoomValTimerDisposable != null && !getZoomValTimerDisposable.isDisposed()) {
            getZoomValTimerDisposable.dispose();
        }
    }

    private void switchPlayMode(Integer value) {
        // Unlike changePlayMode there is no same-mode check; the render view moves first through
        // selectPlayModel.
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.resetGLRenderCamId();
        }
        currentMode = value;
        selectPlayModel(value);
        if (value == VideoPlayModeSelector.getDoubleModeValue()) {
            setZoomIconLayout(value);
            initHumanRegionUI();
            if(middle_control_layout != null) {
                if(isClickPreset){
                    middle_control_layout.setVisibility(isDoubleScreenPlay ? View.GONE : View.VISIBLE);
                }else{
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }

            checkShowZoomIcon();
            defaultElectronicCruise();
            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else {
            if (value == VideoPlayModeSelector.getSingleModeValue()) {
                setZoomIconLayout(value);
                defaultElectronicCruise();
                if (middle_control_layout != null) {
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }
            if (mCameraBean != null && !mCameraBean.supportRectifyAbility()) {
                //校正展示双屏ui样式
                double_screen_title_rl.setVisibility(View.VISIBLE);
                title_rl.setVisibility(View.GONE);
            }
            setVideoHeight();
            if (hmMediaRenderView != null && !isDoubleScreenPlay) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }

        }
        if (quality_btn_ll != null) {
            // The quality button leaves its parent first, since addView refuses a view that
            // already has one.
            ViewParent parent = quality_btn_ll.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(quality_btn_ll);
            }
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            if (value == VideoPlayModeSelector.getImmersionModeValue()) {
                if(immersionModeFragment != null){
                    immersionModeFragment.addCallView(quality_btn_ll);
                }

            } else {
                recordCapturePromptLayoutParent.addView(quality_btn_ll);
                if (value == VideoPlayModeSelector.getSingleModeValue()) {
                    setImmersionLayoutView();
                }
            }

        }


    }
    private void threeNavigation() {
        // First-time 3D dialog per device when any camera has bit 0x02; the flag
        // "Showed3DDialog<deviceId>" is saved when shown.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        ArrayList<CameraBean> camInfos = viewerDevice.getCamInfos();
        if (camInfos != null && camInfos.size() > 0) {
            boolean isShowThreeNavigation = false;
            for (CameraBean camInfo : camInfos) {
                isShowThreeNavigation = (camInfo.getSupport3dpositon() & 0x02) == 0x02;
                if (isShowThreeNavigation) {
                    break;
                }
            }
            if (isShowThreeNavigation) {
                boolean isNewDialog = !SharedPrefsHelper.getInstance(this).getBooleanOrDefault("Showed3DDialog" + mDeviceId, false);
                if (isNewDialog) {
                    View dialogView = View.inflate(this, R.layout.live_video_3d_line_dialog, null);
                    DialogHelper helper = DialogHelper.getInstance().showWithCancelCallback(this
                            , dialogView, true, new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    if (ptz_layout != null) {
                                        // On cancel the rocker and zoom icon are re-laid out after
                                        // the layout pass.
                                        ptz_layout.post(() -> {
                                            rockerViewReSize();
                                            setZoomIconLayout(currentMode);
                                        });
                                    }

                                }
                            });
                    ImageView close = dialogView.findViewById(R.id.close_iv);
                    close.setOnClickListener(v -> dismissThreeNavigationDialog(helper, v));

                    SharedPrefsHelper.getInstance(this).putBoolean("Showed3DDialog" + mDeviceId, true);
                }
            }
        }
    }

    private void showImmCallDialog() {

        DialogHelper dialogHelper = DialogHelper.getInstance();
        View cellView = LayoutInflater.from(LiveVideoActivity.this).inflate(R.layout.dialog_immersion_call_layout, null);

        dialogHelper.showBottomSheet(this, cellView);

        cellView.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismissImmCallDialog(dialogHelper, v));
        cellView.findViewById(R.id.videoCallBtn).setOnClickListener(v -> onVideoCallDialogClick(dialogHelper, v));

        cellView.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> onVoiceCallDialogClick(dialogHelper, v));

    }

    public void changeDeviceOpenFlag() {
        // Shows the loader and asks the function fragment to open the camera.
        showWaitDlg();
        if (videoFunctionFragment != null) {
            videoFunctionFragment.setCameraOpen(true);
        }
    }

    public void checkAudioPermission(Runnable action) {
        // Permission request whose landscape flag is orientationStatus 2; the action runs only on
        // grant.
        PermissionRequester.INSTANCE.request(LiveVideoActivity.this,
                String.format(getString(R.string.wrap_title_allow_mic), getString(R.string.app_name_pro)),
                getString(R.string.audio_permission_propmt),
                Manifest.permission.RECORD_AUDIO, orientationStatus == 2,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }
                });
    }

    public void checkCameraPermission(Runnable action) {
        PermissionRequester.INSTANCE.request(
                LiveVideoActivity.this,
                String.format(getString(R.string.wrap_title_allow_camera),
                        getString(R.string.app_name_pro)),
                getString(R.string.permission_camera),
                Manifest.permission.CAMERA,
                orientationStatus == 2,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }
                });
    }

    public void closeIRLed10(View view) {

        mLoadingDialog.showLoading(this);
        infrared_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissLoading();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissLoading();
                irAuto = true;
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.execute(callback);
        } else {
            ledTimerManager.execute(callback);
        }
    }

    public void duplexDeviceTalk() {
        // Off: restores hold-to-talk icons and buzzer; touchUp restores the speaker and stops
        // talk.
        if (!isDuplexTalk) {
            checkAudioPermission(this::duplexDeviceTalkUi);
        } else {
            mic_image.setImageResource(R.drawable.hold_talk_selector);
            landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
            land_video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzer);
            video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_open_intercom);
            touchUp();
        }

        // The flag flips as soon as this method returns. When turning talk on, duplexDeviceTalkUi
        // runs later, and only from the permission grant callback.
        isDuplexTalk = !isDuplexTalk;
        immersionModeFragment.updateIntercomUi();
    }

    public void exit() {
        // Lets the previous BaseActivity show ads, sets exit so startVideo cannot restart,
        // releases the render view and finishes.
        if (AppManager.getInstance().getPreviousActivity() != null) {
            if (AppManager.getInstance().getPreviousActivity() instanceof BaseActivity) {
                ((BaseActivity) AppManager.getInstance().getPreviousActivity()).setShowAd(true);
            }
        }
        ZJLog.i(TAG, "exit LiveVideoActivity");
        exit = true;
        release();
        finish();
    }

    @Override
    public void failureAlert(FunctionFailureEnum failure) {
        // Cruise and 3D-zoom failures get their own toasts; others are ignored.
        if (failure == FunctionFailureEnum.IN_CRUISE) {
            KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
        } else if (failure == FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM) {
            ToastUtils.showToast(this, R.string.threed_not_supported_zoom);
        }
    }

    public View getLayoutRes() {
        // The settings panel in the bound layout gets a DevicePresenter.
        final LiveVideoMainBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.live_video_main, null, false);
        binding.settingsPanel.setPresenter(new DevicePresenter());
        return binding.getRoot();
    }

    public void getLightInterval() {
        // New devices read the interval from the period manager, old ones from the device manager.
        if (!isOldDevice) {
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getWhiteLightMode(mDeviceId);
        }
        selectLightImgButIcon();
    }

    public int getScaleType() {
        // Loads the camera bean and lens list lazily. Example: two lenses give 1; one lens with
        // focal range 2.8–12 gives 2.
        if (mCameraBean == null) {
            IZJViewerDevice izjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            if (izjViewerDevice.isZoomDevice()) {
                mCameraBean = izjViewerDevice.getCameraBean(true);
            } else {
                mCameraBean = izjViewerDevice.getCamInfo();
            }
        }

        if (mLensList == null) mLensList = mCameraBean.getLensList();
        if (mLensList == null || mLensList.size() <= 0) return 0; // 无变倍
        if (mLensList.size() > 1) return 1; // 多镜头

        if (mLensList.get(0).getMinfocalLength() < mLensList.get(0).getMaxfocalLength()) {
            return 2; // 单变倍
        } else {
            return 0; // 无变倍
        }
    }

    public void gotoSetting() {
        gotoSetting = true;
        if (isNvrSubDevice) {
            // NVR sub-device ids carry the NVR id before the last "_". Example: "abc_3" gives
            // "abc".
            String nvrDeviceId = mDeviceId.substring(0, mDeviceId.lastIndexOf('_'));
            Class clz = NvrSubDeviceSettingActivity.class;

            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(nvrDeviceId);
            if (device.getDeviceInfo().getDeviceType() == DeviceTypeEnum.AI_BOX) {
                clz = AIBoxDeviceSettingActivity.class;
            }

            Intent intentNvr = new Intent(this, clz);
            intentNvr.putExtra("groupId", groupId);
            intentNvr.putExtra("deviceId", nvrDeviceId);
            intentNvr.putExtra("intent_sub_device_id", subDeviceID);
            intentNvr.putExtra("device_name", deviceName);
            intentNvr.putExtra("intent_sub_device_channel_id", channelId);
            intentNvr.putExtra("check_device_version", getIntent().getStringExtra("check_device_version"));
            intentNvr.putExtra("intent_sub_device", true);
            startActivity(intentNvr);
        } else {
            Intent intent = new Intent(LiveVideoActivity.this, NewDeviceSettingActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("ap_mode", apMode);
            intent.putExtra("from_live_video", true);
            // Launched for result so onDeviceInfoLoaded runs on return.
            launcher.launch(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(final EventMessage event) {
        switch (event.getEventCode()) {
            case 1031: // 刷新电量及网关状态
                // The IoT list refreshes when the hub is disconnected.
                if (recyclerAdapter != null && !izjViewerIoT.getIoTHubInfo().isHubConnect()) {
                    recyclerAdapter.refreshData();
                }
                refreshBatteryView();
                break;
            case 1020: // 设备名称更新
                String deviceName = event.getData().toString();
                if (TextUtils.isEmpty(deviceName)) {
                    return;
                }
                this.deviceName = deviceName;
                double_screen_camera_name.setText(deviceName);
                camera_name.setText(this.deviceName);
                land_camera_name.setText(this.deviceName);
                break;
            case 1052: // 刷新关联设备列表
                refreshDACRecyclerView();
                break;
            case 1053: // 退出实时视频
                if(!apMode && !onStop && !gotoSetting){
                    exit();
                }
                break;
            default:
                break;
        }
    }

    public void initEvent() {

        // Most controls route to onClick; the mic image is push-to-talk through onTouch and
        // onLongClick.
        if (sound_imgBtn != null) {
            sound_imgBtn.setOnClickListener(this);
        }
        if (mic_image != null) {
            mic_image.setOnTouchListener(this);
            mic_image.setOnLongClickListener(this);
        }

        if (record_imgBtn != null) {
            record_imgBtn.setOnClickListener(this);
        }
        if (capture_imgBtn != null) {
            capture_imgBtn.setOnClickListener(this);
        }
        if (ptz_imgBtn != null) {
            ptz_imgBtn.setOnClickListener(this);
        }
        if (mic_imgBtn != null) {
            mic_imgBtn.setOnClickListener(this);
        }
        if (play_back_btn != null) {
            play_back_btn.setOnClickListener(this);
        }
        if (dac_imgBtn != null) {
            dac_imgBtn.setOnClickListener(this);
        }
        if(dunction_imgBtn != null){
            dunction_imgBtn.setOnClickListener(this);
            Boolean isShowTag = SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getBooleanOrDefault(mDeviceId, false);
            dunction_imgBtn.isShowTag(isShowTag);
        }
        if (light_setting != null) {
            light_setting.setOnClickListener(this);
        }

        if (infrared_setting != null) {
            infrared_setting.setOnClickListener(this);
        }
        if (ir_cancel_btn != null) {
            ir_cancel_btn.setOnClickListener(this);
        }

        //微弱声提示控件
        if (weak_alarm_view != null) {
            weak_alarm_view.setOnClickListener(this);
        }

        if (weak_close_btn != null) {
            weak_close_btn.setOnClickListener(this);
        }

        if (record_capture_prompt_look != null) {
            record_capture_prompt_look.setOnClickListener(this);
        }
        if (record_capture_prompt_share != null) {
            record_capture_prompt_share.setOnClickListener(this);
        }
        if (record_capture_prompt_close != null) {
            record_capture_prompt_close.setOnClickListener(this);
        }

        if (land_record_capture_prompt_look != null) {
            land_record_capture_prompt_look.setOnClickListener(this);
        }

        if (land_record_capture_prompt_share != null) {
            land_record_capture_prompt_share.setOnClickListener(this);
        }
        if (land_record_capture_prompt_close != null) {
            land_record_capture_prompt_close.setOnClickListener(this);
        }
        // 全屏按钮
        if (fullScreen_imgBtn != null) {
            // Picture doorbells hide full screen.
            if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                fullScreen_imgBtn.setVisibility(View.GONE);
            } else {
                fullScreen_imgBtn.setVisibility(View.VISIBLE);
                fullScreen_imgBtn.setOnClickListener(this);
            }
        }

        landscape_record_video.setOnClickListener(this);

        // Reverse-video devices open calls from the landscape mic; others use push-to-talk.
        if (rvsVideoManager != null && rvsVideoManager.isSupportRvsVideo()) {
            landscape_mic_image.setOnClickListener(this);
        } else {
            landscape_mic_image.setOnTouchListener(this);
            landscape_mic_image.setOnLongClickListener(this);
        }
        View landscape_cap_img = findViewById(R.id.landscape_cap_img);
        if (landscape_cap_img != null) {
            landscape_cap_img.setOnClickListener(this);
        }
        // 清晰度控制
        if (quality_btn_ll != null) {
            quality_btn_ll.setOnClickListener(this);
        }
        if (land_quality_btn_ll != null) {
            land_quality_btn_ll.setOnClickListener(this);
        }

        // 返回键
        View land_back_ll = findViewById(R.id.land_back_ll);
        if (land_back_ll != null) {
            land_back_ll.setOnClickListener(this);
        }
        live_direction_recovery_view.setOnClickListener(this);
        if (back_ll != null) {
            back_ll.setOnClickListener(this);
        }
        if (double_screen_back_ll != null) {
            double_screen_back_ll.setOnClickListener(this);
        }
        live_video_setting_iv.setOnClickListener(this);
        double_screen_live_video_setting_iv.setOnClickListener(this);

        if (video_ic_buzzer_layout != null) {
            video_ic_buzzer_layout.setOnClickListener(this);
        }

        if (land_video_ic_buzzer_layout != null) {
            land_video_ic_buzzer_layout.setOnClickListener(this);
            land_video_ic_buzzer_countdown.setOnClickListener(this);
        }

        if (added_preset_icon != null) {
            added_preset_icon.setOnClickListener(this);
        }
    }

    public void initHmGLMediaView() {
        // Render view setup with the fisheye VR mode where it applies.
        hmMediaRenderView.initStream(mDeviceId, fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None, hasMultipleCamera, null, this, new ZJMediaRenderView.PlayCallback() {
            @Override
            public void onPlayState(VODTypeEnum vodType, int error) {
                // A timeout before the first frame shows the connect-failure view.
                if (!isVideoPlay && error == ErrorEnum.TIME_OUT.intValue()) { // 主动拉流 非低功耗
                    isLowPower = false;
                    connect_fail_view.setVisibility(View.VISIBLE);
                    loading_video_layout.setVisibility(View.GONE);
                    if (immersionModeFragment != null) {
                        immersionModeFragment.showConnectFailView();
                    }
                } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) { // 处理卡门铃权限错误
                    if (vodType == VODTypeEnum.CREATE && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == error || ErrorEnum.ERR_FULL.intValue() == error)) {
                        ToastUtils.showToast(getString(R.string.unable_to_intercom));
                        stopTalk();
                    }
                }
            }
        });
        // 设置默认模式
        VRMode vrMode = fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None;
        hmMediaRenderView.switchVRMode(vrMode);
        // 双目
        if (hasMultipleCamera) {
            hmMediaRenderView.setOnInnerGLSurfaceViewChangedListener(this::onLandCameraStatusChanged);
        }
        hmMediaRenderView.setFailureLisener(this);
        hmMediaRenderView.setVideoRateLisener(this);
        hmMediaRenderView.setOnAutoPtzListener(this::onCruiseStateChanged);
        // Starts the load path.
        initLoadingVideoUI();
    }

    public void initRockerView() {
        // Portrait rocker.
        rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker_view.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

            @Override
            public void onDirection(RockerView.Direction direction) {
                // Shared devices with intelligent cruise cannot move while cruising.
                if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId) && presetFragment != null && presetFragment.isSharedDevice()) {
                    if (presetFragment.isCruising()) { // 处于智能巡航任务中无法触发云台转动
                        KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
                        return;
                    }
                }
                // 旋转按钮
                switch (direction) {
                    case DIRECTION_LEFT:
                        control_left_pressed_iv.setVisibility(View.VISIBLE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        // Fisheye moves the view virtually; up and down scale. Rectify cameras use
                        // render PTZ; others send device PTZ at ctrlPtzSpeed.
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            if (mCameraBean.supportRectifyAbility()) {
                                hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.LEFT,10,20, (currentMode == VideoPlayModeSelector.getDoubleModeValue()));
                            } else {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, ctrlPtzSpeed, null);
                            }
                        }
                        break;
                    case DIRECTION_RIGHT:
                        control_right_pressed_iv.setVisibility(View.VISIBLE);
                        control_left_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
                        } else {
                            if (mCameraBean.supportRectifyAbility()) {
                                hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.RIGHT,10,20, (currentMode == VideoPlayModeSelector.getDoubleModeValue()));
                            } else {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, ctrlPtzSpeed, null);
                            }
                        }
                        break;
                    case DIRECTION_UP:
                        control_up_pressed_iv.setVisibility(View.VISIBLE);
                        control_left_pressed_iv.setVisibility(View.GONE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
                        } else {
                            if (mCameraBean.supportRectifyAbility()) {
                                hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.UP,10,20, (currentMode == VideoPlayModeSelector.getDoubleModeValue()));
                            } else {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, ctrlPtzSpeed, null);
                            }
                        }
                        break;
                    case DIRECTION_DOWN:
                        control_down_pressed_iv.setVisibility(View.VISIBLE);
                        control_left_pressed_iv.setVisibility(View.GONE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScaleSub);
                        } else {
                            if (mCameraBean.supportRectifyAbility()) {
                                hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.DOWN,10,20, (currentMode == VideoPlayModeSelector.getDoubleModeValue()));
                            } else {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, ctrlPtzSpeed, null);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);

                if (fishEyeCamera) {// 鱼眼相机
                    VirtualJoysticControlStop();
                } else {
                    if (mCameraBean.supportRectifyAbility()) {
                        hmMediaRenderView.stopPtzMove();
                    } else {
                        // 正在使用智能巡航，则不需要执行
                        if (presetFragment != null && presetFragment.isCruising()) {
                            return;
                        }
                        viewerDevice.stopCtrlPtz(null);
                    }
                }
            }

            @Override
            public void onStart() {
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);
            }
        });
        // Landscape rocker: start cancels the auto-hide, release restarts it.
        land_left_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        land_left_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

            @Override
            public void onDirection(RockerView.Direction direction) {
                if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId) && presetFragment != null && presetFragment.isSharedDevice()) {
                    if (presetFragment.isCruising()) { // 处于智能巡航任务中无法触发云台转动
                        KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
                        return;
                    }
                }
                // 旋转按钮
                switch (direction) {
                    case DIRECTION_LEFT:
                        land_left_control_left_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        // The landscape rocker sends device PTZ commands with a literal speed of
                        // 10, not ctrlPtzSpeed; a fisheye camera moves its view as in portrait.
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
                        }
                        break;
                    case DIRECTION_RIGHT:
                        land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
                        } else {
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
                        }
                        break;
                    case DIRECTION_UP:
                        land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
                        } else {
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
                        }
                        break;
                    case DIRECTION_DOWN:
                        land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScaleSub);
                        } else {
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                // 重新计时，5秒后执行 runnable
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 5_000);

                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
                if (fishEyeCamera) {// 鱼眼相机
                    VirtualJoysticControlStop();
                } else {
                    // 正在使用智能巡航，则不需要执行
                    if (presetFragment != null && presetFragment.isCruising()) {
                        return;
                    }
                    viewerDevice.stopCtrlPtz(null);
                }
            }

            @Override
            public void onStart() {
                mHandler.removeCallbacks(runnable);
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
            }
        });
    }

    public void initValue(Intent intent) {
        // Reads intent extras and device abilities. canChangePlayMode must be set first.
        isNvrSubDevice = intent.getBooleanExtra("intent_sub_device", false); // 是否为 nvr 子设备
        subDeviceID = intent.getStringExtra("intent_sub_device_id"); // 子设备id
        groupId = intent.getStringExtra("groupId");
        deviceName = intent.getStringExtra("device_name");
        channelId = intent.getIntExtra("intent_sub_device_channel_id", -1);

        mDeviceId = intent.getStringExtra("deviceId");
        isAutoVideoCall = intent.getIntExtra("autoVideoCall", 0);
        isDoubleScreenPlay = canChangePlayMode ? VideoPlayModeSelector.hasHumanRegion(mDeviceId) : VideoPlayModeSelector.isDoubleScreenPlayNoLocal(mDeviceId);
        isShared = DeviceManager.getInstance().isShared(mDeviceId);
        apMode = intent.getBooleanExtra("ap_mode", false);
        ZJLog.i("LiveVideoActivity", "deviceId:" + mDeviceId + ",isShared:" + isShared + ",apMode:" + apMode);
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        NotificationManager.getInstance().setWeakNotice(true);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        deviceInfo = device.getDeviceInfo();
        deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        CameraBean cameraBean;
        if (device.isZoomDevice()) {
            cameraBean = device.getCameraBean(true);
        } else {
            cameraBean = device.getCamInfo();
        }
        // Starting zoom: ability 0 gives 1.0; bit 2 the current zoom or 1.0; others 1.0.
        if (cameraBean.getZoomAbility() == 0) { // 不支持变焦
            currVideoZoomScale = 1.0;
        } else if ((cameraBean.getZoomAbility() & 2) == 2) {
            currVideoZoomScale = cameraBean.getCurZoom() != 0.0 ? cameraBean.getCurZoom() : 1.0;
        } else {
            currVideoZoomScale = 1.0;
        }
        hasMultipleCamera = DeviceAbilityTools.INSTANCE.hasMultipleCamera(mDeviceId);
        isStream16to18 = DeviceAbilityTools.INSTANCE.isStream16_18(mDeviceId);
        rvsVideoManager = new RvsVideoManager(mDeviceId);
        isSupportRvsVideo = rvsVideoManager.isSupportRvsVideo() && CameraUtils.INSTANCE.checkCameraHardware();
        isTalking = false;
        playAudio = false;
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // Builds the layout after views are bound.
        land_screen_rl = findViewById(R.id.land_screen_rl);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        mDeviceTrafficTips = findViewById(R.id.device_traffic_tips);
        View playModeIv = findViewById(R.id.video_paly_mode_iv);
        View playModeSelect = findViewById(R.id.play_mode_select);
        View videoBuzzerView = findViewById(R.id.video_ic_buzzer_group);
        if (isDoubleScreenPlay && canChangePlayMode) {
            playModeIv.setVisibility(View.VISIBLE);
            playModeSelect.setVisibility(View.VISIBLE);
        } else {
            playModeIv.setVisibility(View.GONE);
            playModeSelect.setVisibility(View.GONE);
        }
        playModeSelect.setOnClickListener(this);
        playModeIv.setOnClickListener(this);

        if (DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarm(mDeviceId)) {
            videoBuzzerView.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.VISIBLE);
        } else {
            videoBuzzerView.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.GONE);
        }
        mLensManager = LensManager.obtain();
        added_preset_icon = findViewById(R.id.added_preset_icon);//已添加预置点图标
        ptz_ability_layout = findViewById(R.id.ptz_ability_layout);
        live_direction_recovery_view = findViewById(R.id.live_direction_recovery_view);
        camera_name.setText(deviceName);
        double_screen_camera_name.setText(deviceName);
        land_camera_name.setText(deviceName);
        // The video container is as wide as the screen.
        video_bg_params = (RelativeLayout.LayoutParams) video_bg_rl.getLayoutParams();
        if (video_bg_params != null) {
            video_bg_params.width = mDisplayWidth;
        }
        if (fishEyeCamera) {
            setAlarmMarginTop(true);
            StatusBarUtil.getInstance(this).setLightStatusBar(true).apply();
            getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
            setFishEyeCameraTitle();
            setDirectionTouchListener();
            rocker_view.setRockerBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rocker_area_bg_fish, null));
        } else {
            if (isDoubleScreenPlay) {
                initHumanRegionUI();
            } else {
                double_screen_title_rl.setVisibility(View.VISIBLE);
                title_rl.setVisibility(View.GONE);
                setVideoHeight();
                if (hmMediaRenderView != null) {
                    hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                    hmMediaRenderView.enableGestureZoom(true);
                }
            }
        }
        video_bg_rl.setLayoutParams(video_bg_params);

        record_capture_prompt_label.setTextColor(getResources().getColor(R.color.white));

        initEvent();
        ZoomInTouchListener zoomInTouchListener = new ZoomInTouchListener();
        ZoomOutTouchListener zoomOutTouchListener = new ZoomOutTouchListener();
        land_small_zoom.setOnTouchListener(zoomOutTouchListener);
        land_big_zoom.setOnTouchListener(zoomInTouchListener);
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        initHmGLMediaView();
        initRockerView();
        // Ratio from the first stream. Example: 1920×1080 gives 1.778; height 606 gives a
        // thumbnail width of 1077.
        float ratio;
        List<StreamBean> streamBeans = viewerDevice.getCamInfo().getStreamerList();
        float width = 16;
        float height = 9;
        if (streamBeans != null && streamBeans.size() > 0) {
            width = streamBeans.get(0).getVideoParam().getVideoWidth();
            height = streamBeans.get(0).getVideoParam().getVideoHeight();
        }
        // A zero dimension falls back to 16:9.
        if (width != 0 && height != 0) {
            ratio = width / height;
        } else {
            ratio = 16f / 9f;
        }
        if (!isDoubleScreenPlay) {
            int height1 = video_bg_params.height;
            width = height1 * ratio;
            if (awakeAbility == null) {
                IZJViewerDevice zjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                DeviceBean deviceBean = zjViewerDevice.getDeviceInfo();
                awakeAbility = deviceBean.getAwakeAbility();
            }
            // Show the last captured frame only for devices without remote wake-up
            if ((awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) != AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
                LiveImageManager.getInstance().displayImageSized(mDeviceId, last_image_iv, (int) width, height1);
            }
        }

        if (pageFunctionModel.getLiveVideo().isIoTSuit()) {
            initRecyclerView();
        }

        // Traffic tips apply only to 4G devices that are not wired. The notice listener is
        // registered only in that case, in place of the one an earlier call registered.
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(packageNoticeListener);
        if (deviceInfo.isSupport4G() && !is4GDeviceWired()) {
            deviceTrafficTips(mDeviceTrafficTips);
            packageNoticeListener = new I4GPackageNoticeListener() {
                @Override
                public void on4GPackageNotice(String deviceId, String phone, I4GNoticeType noticeType) {
                    ZJLog.d("on4GPackageNotice", "noticeType = " + noticeType);
                    if (noticeType.intValue() == I4GNoticeType.EXPIRING.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    } else if (noticeType.intValue() == I4GNoticeType.INSUFFICIENT.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    }
                    EventBus.getDefault().post(new EventMessage<>(1013));
                }
            };
            ZJViewerSdk.getInstance().register4GPackageNoticeListener(packageNoticeListener);
        }
        // Zoom, function fragment, presets, tabs and rocker size, in that order.
        initMonitorTimePeriodEvent();
        setFunctionFragment(false);
        initPresetLayout();
        initDeviceView();
        rockerViewReSize();
    }

    public void landscapeViewAnimate() {
        // Landscape taps toggle the bars unless 3D navigation is on.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !navigation_3d.isChecked()) {
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
                if (isLandZoomShowing) {
                    if (land_zoom_layout.getVisibility() == View.GONE) {
                        land_zoom_layout.startAnimation(slide_right_in);
                    }
                    land_zoom_layout.setVisibility(View.VISIBLE);
                    relative_down.setVisibility(View.GONE);
                } else {
                    land_zoom_layout.setVisibility(View.GONE);
                    if (relative_down.getVisibility() == View.GONE) {
                        relative_down.startAnimation(slide_right_in);
                    }
                    relative_down.setVisibility(View.VISIBLE);
                }
                if (showLandPtz) {
                    land_left_rocker_rl.startAnimation(slide_left_in);
                    land_left_rocker_rl.setVisibility(View.VISIBLE);
                } else {
                    land_left_rocker_rl.setVisibility(View.GONE);
                }

                checkCallTimerMargin(true);
                mHandler.postDelayed(runnable, 5 * 1000);
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                // Hiding animates the bars out and cancels the auto-hide.
                relative_up.startAnimation(slide_up_out);
                relative_up.setVisibility(View.GONE);
                if (isLandZoomShowing && land_zoom_layout.getVisibility() == View.VISIBLE) {
                    land_zoom_layout.startAnimation(slide_right_out);
                } else if (!isLandZoomShowing && relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.startAnimation(slide_right_out);
                }
                relative_down.setVisibility(View.GONE);
                land_zoom_layout.setVisibility(View.GONE);
                if (showLandPtz) {
                    if (land_left_rocker_rl.getVisibility() == View.VISIBLE) {
                        land_left_rocker_rl.startAnimation(slide_left_out);
                    }
                }
                land_left_rocker_rl.setVisibility(View.GONE);
                checkCallTimerMargin(false);
                mHandler.removeCallbacks(runnable);
            }
        }
    }

    public void loadDeviceConfig(String deviceId) {
        // Caches SDK handles and abilities; initFindVeiws needs viewerDevice and mCameraBean.
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        zoomDevice = viewerDevice.isZoomDevice();
        mCameraBean = viewerDevice.getCameraBean(true);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        isDuplex = DeviceAbilityTools.INSTANCE.isDuplex(mDeviceId);
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        // Name falls back to the device name, then a default.
        if (TextUtils.isEmpty(deviceName)) {
            if (TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                deviceName = getString(R.string.default_new_device_name);
            } else {
                deviceName = deviceInfo.getDeviceName();
            }
        }
        immersionModeFragment.setDeviceName(deviceName);
        CameraBean cameraBean = this.viewerDevice.getCamInfo();
        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        supportRd = DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId);
        supportIRLed = DeviceAbilityTools.INSTANCE.isSupportIRLed(mDeviceId);
        supportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId);

        supportAttachPTZ = innerIoTInfo.isSupportAttachPtz();
        supportBuzzer = innerIoTInfo.isSupportBuzzer();
        supportPtz = cameraBean.isSupportPtz();
        showLandPtz = supportPtz || supportAttachPTZ || fishEyeCamera;
        ZJLog.e(TAG, "supportRd:" + supportRd + ",supportIRLed:" + supportIRLed + ",supportWhiteLamp:" + supportWhiteLamp + ",supportAttachPTZ:" + supportAttachPTZ + ",supportPtz:" + supportPtz);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2020) {
            if (data != null) {
                getLightInterval();
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // Taps other than the play-mode controls first reveal hidden middle controls.
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.video_paly_mode_iv && id != R.id.play_mode_select && middle_control_layout.getVisibility() == View.GONE) {
            middle_control_layout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.back_ll || id == R.id.double_screen_back_ll) {
            exit();
        } else if (id == R.id.live_video_setting_iv || id == R.id.double_screen_live_video_setting_iv) {
            gotoSetting();
        } else if (id == R.id.sound_imgBtn || id == R.id.landSoundIcon) {
            soundOfforOn();
        } else if (id == R.id.video_ic_buzzer_layout || id == R.id.land_video_ic_buzzer_layout || id == R.id.land_video_ic_buzzer_countdown) {
            if (videoFunctionFragment != null) {
                videoFunctionFragment.handleOneKeyAlarm(this);
            }
        } else if (id == R.id.record_imgBtn || id == R.id.landscape_record_video) {//视频录制
            if (recording) {
                stopRecordVideo();
            } else {
                startRecordVideo();
            }
        } else if (id == R.id.capture_imgBtn || id == R.id.landscape_cap_img) {//截图
            captureImage();
        } else if (id == R.id.fullScreen_imgBtn) {//全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            changeScreen();
        } else if (id == R.id.custom_time_period_iv) {
            // isTimer with a dialog opens it; otherwise 108 is stored and the panel opens.
            if (isTimer && multiLightTimeSelectDialog != null) {
                multiLightTimeSelectDialog.createDialog();
            } else {
                lightInterval = 108;
                setSelectIrMode();
            }
        } else if (id == R.id.land_back_ll) {//横屏返回
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        } else if (id == R.id.quality_btn_ll || id == R.id.land_quality_btn_ll) {//质量
            // Toggles the stream. Example: isHD false becomes true, stream 1, VGA label, saved 1.
            isHD = !isHD;
            disable_view.setVisibility(View.VISIBLE);
            setVideoStreamUI(false, isHD);
            SharedPrefsHelper.getInstance(this).putInt(mDeviceId + "one_video_stream", isHD ? 1 : 0);
        } else if (id == R.id.record_capture_prompt_look || id == R.id.land_record_capture_prompt_look) {  //查看录制图片、视频
            if (promptType == 1) {//录像
                startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 1));
            } else if (promptType == 2) {//截图
                startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 2));
            }
            if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                land_record_capture_prompt_layout.startAnimation(alpha_out);
                land_record_capture_prompt_layout.setVisibility(View.GONE);
            }
        } else if (id == R.id.record_capture_prompt_share || id == R.id.land_record_capture_prompt_share) {//分享图片
            onRecordCaptureShare();
        } else if (id == R.id.new_light_ok_btn) {
            setIrMode();
        } else if (id == R.id.record_capture_prompt_close || id == R.id.land_record_capture_prompt_close) {//取消提示
            mHandler.removeCallbacks(hideRunnable);
            hidePrompt();
        } else if (id == R.id.ptz_imgBtn) {
            isClickPreset = false;
            clickPtzBtn();
            isShowSlidingView(true);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
        } else if (id == R.id.mic_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(true);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(true);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.dac_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.VISIBLE);
            ptz_ability_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(true);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.dunction_imgBtn) {
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setFunctionFragment(true);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(true);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.play_back_btn) {
            // Playback opens the timeline; fisheye streams stop and audio in use is destroyed.
            isGotoTimerLine = true;
            if (fishEyeCamera) {
                hmMediaRenderView.stopStream();
            }
            if (CallFlags.isAudioInUse()) {
                AudioDevice.getInstance().destroyAudio();
            }
            Intent intent = new Intent(this, TimerLineActivity.class);
            intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(mDeviceId));
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("from_live_video", fishEyeCamera);
            intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(mDeviceId));
            intent.putExtra("time_line_mode", 0x3eb);
            intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isFishEyeCamera(mDeviceId));
            startActivity(intent);
        } else if (id == R.id.no_dac_view) {
            if (apMode) {
                showToast(R.string.ap_mode_not_visit_dac_detail_tips);
            } else {
                Intent intent = new Intent(this, ShowWebViewActivity.class);
                intent.putExtra("web_url", String.format(WebUrls.buildIoTSuitUrl(), ZJUtil.getCurLanguage()));
                intent.putExtra("title", getString(R.string.tabbar_store_title));
                startActivity(intent);
            }
        } else if (id == R.id.light_setting) {
            light_setting.setVisibility(View.GONE);
        } else if (id == R.id.infrared_setting) {
            infrared_setting.setVisibility(View.GONE);
        } else if (id == R.id.light_cancel_btn) {
            light_setting.setVisibility(View.GONE);
        } else if (id == R.id.new_light_cancel_btn) {
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else if (id == R.id.ir_cancel_btn) {
            infrared_setting.setVisibility(View.GONE);
        } else if (id == R.id.weak_alarm_view) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
            // Opens the paired or weak-alarm device's video unless it is this device, which gets a
            // toast.
            if (!mDeviceId.equals(pairDeviceId) && (!TextUtils.isEmpty(pairDeviceId) || TextUtils.isEmpty(mDeviceId) || !mDeviceId.equals(weakDeviceId))) {
                Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
                intent.putExtra("state", -1);
                intent.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intent);
                onStop = true;
                hmMediaRenderView.stopStream();
            } else {
                showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
            }
        } else if (id == R.id.weak_close_btn) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
        } else if (id == R.id.electronic_zoom_icon) {
            if (hmMediaRenderView != null && change_video_zoom != null) {
                change_video_zoom.setVisibility(View.VISIBLE);
                setChangeVideoZoom();
                if ((mCameraBean.getZoomAbility() & 1 << 1) == 1 << 1) {
                    change_video_zoom.setZoom(currVideoZoomScale);
                }
            }
        } else if (id == R.id.live_direction_recovery_view) {
            if (presetFragment != null) {
                presetFragment.correctPosition();
            }
        } else if (id == R.id.added_preset_icon) {
            isClickPreset = true;
            showPresetFragment(true);
        } else if (id == R.id.video_paly_mode_iv || id == R.id.play_mode_select) {
            // Built once; the choice goes to onPlayModeSelected.
            if (videoPlayModeSelector == null) {
                videoPlayModeSelector = new VideoPlayModeSelector();
            }
            videoPlayModeSelector.show(this, mDeviceId, !hasMultipleCamera && !isStream16to18);
            videoPlayModeSelector.setModeCallback(new IntSelectCallback() { @Override public void onSelect(int currentMode) { onPlayModeSelected(currentMode); } });
        } else if (id == R.id.landscape_mic_image) {
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            } else {
                callViewModel.handleAction(CallAction.OpenCall.INSTANCE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Paused in landscape: requests portrait and stops. Configuration.ORIENTATION_PORTRAIT has
        // the value 1, like SCREEN_ORIENTATION_PORTRAIT.
        super.onConfigurationChanged(configuration);
        if (isPause && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
            return;
        }
        KdToast.cancelToast();
        mHandler.removeCallbacks(hideRunnable);
        hidePrompt();
        // Double-screen devices drop every pending mHandler post; the record clock is re-posted
        // right after.
        if (isDoubleScreenPlay) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (recording) {
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
        }
        int orientation = getResources().getConfiguration().orientation;
        orientationStatus = orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        hmMediaRenderView.orientationChanged(orientationStatus);
        if (cameraView != null) {
            cameraView.setOrientationStatus(orientationStatus);
        }
        int screenMode=VideoPlayModeSelector.getSingleModeValue()!=(canChangePlayMode?VideoPlayModeSelector.getPlayMode(mDeviceId):VideoPlayModeSelector.getDefaultMode(mDeviceId))?getDoubleVideoScreenMode():getSingleVideoScreenMode();
        hmMediaRenderView.setVideoScreenMode(screenMode);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            defaultElectronicCruise();
            setOrientationPortrait();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: fullscreen, full-size video, landscape bars, notch padding and a 5 s
            // hide.
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(false);
            }
            pauseElectronicCruise();
            if (hasMultipleCamera) {
                hmMediaRenderView.showLand3DPosition(false);
            }
            vertical_device_status.setVisibility(View.GONE);
            if (vertical_land_network_speed != null) {
                vertical_land_network_speed.setVisibility(View.GONE);
            }
            if (light_setting!=null){
                light_setting.setVisibility(View.GONE);
            }
            if (mNew_light_setting!=null){
                mNew_light_setting.setVisibility(View.GONE);
            }
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
            if (video_bg_params != null) {
                video_bg_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video_bg_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (video_bg_rl != null) {
                video_bg_rl.setLayoutParams(video_bg_params);
            }
            if (title_rl != null) {
                title_rl.setVisibility(View.GONE);
            }
            double_screen_title_rl.setVisibility(View.GONE);
            if (bottom_ll != null) {
                bottom_ll.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
            }
            if (land_quality_btn_ll != null) {
                if (!oneStream) {
                    land_quality_btn_ll.setVisibility(View.VISIBLE);
                } else {
                    land_quality_btn_ll.setVisibility(View.GONE);
                }
            }
            if (sound_progress != null) {
                sound_progress.setVisibility(View.GONE);
            }
            if (quality_btn_ll != null) {
                quality_btn_ll.setVisibility(View.GONE);
            }
            if (land_screen_rl != null) {
                land_screen_rl.setVisibility(View.VISIBLE);
            }
            if (relative_up != null) {
                relative_up.setVisibility(View.VISIBLE);
            }
            if (relative_down != null) {
                relative_down.setVisibility(isLandZoomShowing ? View.GONE : View.VISIBLE);
            }
            if (land_zoom_layout != null) {
                land_zoom_layout.setVisibility(isLandZoomShowing ? View.VISIBLE : View.GONE);
            }
            if (land_left_rocker_rl != null) {
                land_left_rocker_rl.setVisibility(showLandPtz ? View.VISIBLE : View.GONE);
            }
            if (NotchUtils.hasNotch()) {
                int notchHeight = NotchUtils.getNotchHeight();
                if (land_quality_btn_ll != null) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) land_quality_btn_ll.getLayoutParams();
                    marginParams.rightMargin = notchHeight;
                    land_quality_btn_ll.setLayoutParams(marginParams);
                }
                if (relative_down != null) {
                    relative_down.setPadding(0, 0, notchHeight, 0);
                }
            }
            mHandler.postDelayed(runnable, 5000);
            hmMediaRenderView.setSupportGestureDetector(true);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereEx);
            hmMediaRenderView.resetGLRenderCamId();
        }
        reLayoutCameraViewPassivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: the page configuration is read before initValue, which reads
        // canChangePlayMode.
        super.onCreate(bundle);
        isLowPower = true;
        setContentView(true, getLayoutRes());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
        canChangePlayMode = pageFunctionModel.getLiveVideo().getCanChangePlayMode();
        initValue(getIntent());
        initDoubleVideoPlay();
        threeNavigation();
        setIsBackgroundCall(true);
        BasicActivity.Companion.trackActivity(this);
        liveVideoIDeviceCfgUpdateListener = new DeviceConfigListener(this, mDeviceId);
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        com.torrelia.care.viewer.ad.AdManager.INSTANCE.loadInterstitialAd(this, "live_interstitial",false,null);
        initAdView();
    }

    @Override
    public void onDestroy() {
        // Ends timers, disposes the resample, clears call flags and unregisters listeners. Sticky
        // events are removed from the default EventBus globally.
        ZJLog.i(TAG, "onDestroy");
        stopTimerForSpecified();
        BaseApplication.getInstance().removeActivity(this);
        if (presetFragment != null) {
            presetFragment.onDestroy();
        }
        time = 0;
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (resampleMp4FileDisposable != null && !resampleMp4FileDisposable.isDisposed()) {
            resampleMp4FileDisposable.dispose();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        NotificationManager.getInstance().setWeakNotice(false);
        CallFlags.setCurrentDeviceId("");
        CallFlags.setCallFlag("");
        if (liveVideoIDeviceCfgUpdateListener != null) {
            ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        }
        if (cameraView != null) {
            cameraView.onDestroy();
        }
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this);
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(packageNoticeListener);
        com.torrelia.care.viewer.ad.AdManager.INSTANCE.resumeAd("live_interstitial");
    }

    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum itemEnum) {
        IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId) && itemEnum == DeviceCfgItemEnum.CAMERA && irMode != this.irMode) {
            new StringBuilder().append("irMode:").append(this.irMode);
            this.irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();

        } else if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId) && itemEnum == DeviceCfgItemEnum.CAMERA) {
            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            zoomDevice = viewerDevice.isZoomDevice();
            mCameraBean = viewerDevice.getCameraBean(true);
            if (change_video_zoom != null) {
                if ((mCameraBean.getZoomAbility() & 2) == 2 && mCameraBean.getCurZoom() > 0.0) {
                    change_video_zoom.setZoom(mCameraBean.getCurZoom());
                }
            }
        }
    }

    @Override
    public void onDeviceStatusChange(String productId, String deviceId, DeviceStatusEnum statusEnum) {
        // Acts once per prepare; online reloads a local-wake screen, offline or sleep reloads the
        // loader.
        if (!isLowPower) {
            if (statusEnum == DeviceStatusEnum.ONLINE && !TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId)) {
                isLowPower = true;
                if ("LOCAL_AWAKE".equals((String) awaken_device_tv.getTag())) {
                    initLoadingVideoUI();
                    refrenshDeviceStatus();
                }
            } else if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId) && (DeviceStatusEnum.OFFLINE.intValue() == statusEnum.intValue() || DeviceStatusEnum.SLEEP.intValue() == statusEnum.intValue())) {
                isLowPower = true;
                initLoadingVideoUI();
            }
        }
    }

    @Override
    public void onFirstVideoFrameShow() {
        if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
            quality_btn_ll.setClickable(true);
            quality_btn_ll.setBackgroundResource(com.torrelia.care.viewer.R.mipmap.quality_bg);
        }
        isVideoPlay = true;
        if (immersionModeFragment != null) {
            immersionModeFragment.onCameraReady();
        }
        if (isDoubleScreenPlay && mHuman_region_title_rl != null && mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler.postDelayed(() -> hideHumanRegionTitle(), 5000);
        }
        initLensView(true);
        enterTime = System.currentTimeMillis();
        loadingDuration = System.currentTimeMillis() - startStreamTime;
        hmMediaRenderView.activateVoice();
        AppLogger.INSTANCE.log(TAG, "onFirstVideoFrameShow playAudio:" + playAudio);
        // Sound on keeps talk only while both talking and duplex talk; then unmutes.
        if (playAudio) {
            if (!isTalking||!isDuplexTalk) {
                isTalking = false;
                hmMediaRenderView.stopTalk();
            }
            hmMediaRenderView.stopMute();
        } else {
            hmMediaRenderView.startMute();
        }
        // Then hides the loader, enables zoom, starts cruise, auto-calls, snapshots and pushes
        // parameters.
        dismissBottomWaitBg();
        if (electronic_zoom_icon != null) {
            electronic_zoom_icon.setEnabled(true);
        }
        defaultElectronicCruise();
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            change_video_zoom.setZoom(1.0);

        }
        checkAutoOpenVideoCall();
        captureImageSaveToLocal();
        setRvsVideoParam();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back rotates to portrait and runs restoreAutoRotate two seconds
        // later. In portrait, back exits. Returning true keeps the default back handling from
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
                mHandler.postDelayed(() -> restoreAutoRotate(), 2000);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View view) {
        // Half-duplex non-reverse-video devices only; always consumed.
        if(!isSupportRvsVideo&&!isDuplex) {
            checkAudioPermission(this::startTalkOnLongClick);
        }
        return true;
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (hmMediaRenderView != null) {
            hmMediaRenderView.stopStream();
        }
        if (recording) {
            stopRecordVideo();
        }
        initValue(intent);
        initDoubleVideoPlay();
        if (!deviceInfo.isSupport4G()) {
            mDeviceTrafficTips.setVisibility(View.GONE);
        }
        ZJLog.e(TAG, "onNewIntent");
        CallFlags.setCurrentDeviceId(mDeviceId);
        CallFlags.setCallFlag(mDeviceId);
        onStart();
        if (presetFragment != null) {
            presetFragment.onDestroy();
            presetFragment = null;
        }
        if (supportPtz) {
            clickPtzBtn();
        }
    }

    @Override
    public void onPause() {
        ZJLog.e(TAG, "onPause");
        super.onPause();
        isPause = true;
        pauseElectronicCruise();
        EventBus.getDefault().unregister(this);
        if (deviceOpenFlag && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        }

        if (mNew_light_setting != null && mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.hide();
        }
    }

    @Override
    public void onProgressChange(int process) {
        if (process == -2) {
            sound_progress.setVisibility(View.GONE);
        } else {
            if (process != 0) {
                sound_progress.setVisibility(View.VISIBLE);
                sound_progress.setProgress(process);
            }
        }
        immersionModeFragment.updateProgress(process);
    }

    public void onRecordCaptureShare() {
        // API 23 to 28 asks for read-storage permission first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(com.torrelia.care.viewer.R.string.no_device_storage_limit_savingvideos), () -> shareByVideo());
        } else {
            shareByVideo();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onResume() {
        // Forces portrait, then frees rotation 2 s later when auto-rotate is on.
        super.onResume();
        isPause = false;
        CallFlags.setCurrentDeviceId(mDeviceId);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        changeScreen();
        ActivityStateManager.setCurrentActivity(this);
        ZJLog.e(TAG, "onResume");
        // Reloads video after a stop.
        if (deviceOpenFlag && onStop) {
            disable_view.setVisibility(View.VISIBLE);
            initLoadingVideoUI();
        }
        if (!isDuplexTalk && sound_progress.getVisibility() == View.VISIBLE) {
            sound_progress.setVisibility(View.GONE);
            stopTalk();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (sound_progress != null) {
                sound_progress.setVisibility(View.GONE);
            }
            if (quality_btn_ll != null) {
                quality_btn_ll.setVisibility(View.GONE);
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        defaultElectronicCruise();

        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);

            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new MultiLightTimeListener() {

                @Override
                public void onTimeSelected(@NonNull String lightIntValStr) {
                    // Choosing a time stores 0x6C and opens the panel.
                    lightInterval = 0x6C;
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {

                }
            });
        }


        if (dunction_imgBtn != null) {
            Boolean isShowTag = SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getBoolean(mDeviceId, false);
            dunction_imgBtn.isShowTag(isShowTag);
        }

    }

    @Override
    public void onStart() {
        StartupTracer.mark();
        ZJLog.e(TAG, "onStart");
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        super.onStart();
        sound_progress.setVisibility(View.GONE);

        if (PhoneUtils.getInstance().isTablet()) {
            this.setOrientationPortrait();
        }

        if (playAudio) {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
        }

        if (gotoSetting && supportWhiteLamp) {
            // gotoSetting is cleared here early for white-lamp devices. In that case the check
            // below sees false and initIrLed still runs.
            gotoSetting = false;

        }

        // Double-screen devices re-apply the mode after a stop.
        if (onStop && isDoubleScreenPlay) {
            switchPlayMode(canChangePlayMode ? VideoPlayModeSelector.getPlayMode(mDeviceId) : VideoPlayModeSelector.getDefaultMode(mDeviceId));
        }
        getLightInterval();

        initMonitorTimePeriodEvent();
        // Returning from the timeline or from settings skips initIrLed once. Both flags are reset
        // here so the next start runs it.
        if (!isGotoTimerLine && !gotoSetting) {
            initIrLed();
        } else {
            isGotoTimerLine = false;
            gotoSetting = false;
        }

    }

    @Override
    public void onStop() {
        ZJLog.e(TAG, "onStop");
        super.onStop();
        if (recording) {
            stopRecordVideo();
        }
        if (!onStop) {
            onStop = true;
            hmMediaRenderView.stopStream();
        }

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        // The parent may not intercept while pressing.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        try {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (isDuplex) {
                        // In duplex mode a new press cancels the delayed runnable for any button.
                        // In half-duplex mode the delayed runnable is cancelled only for the mic
                        // buttons.
                        mHandler.removeCallbacks(runnable);
                    } else {
                        if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                            mHandler.removeCallbacks(runnable);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving lets the parent intercept again.
                    if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                        // Release: reverse-video landscape sends StopTalk; duplex toggles talk;
                        // half-duplex restarts the hide and stops talk.
                        if (isSupportRvsVideo && orientationStatus == Configuration.ORIENTATION_LANDSCAPE){
                            callViewModel.handleAction(CallAction.StopTalk.INSTANCE);
                        }else if (isDuplex && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                duplexDeviceTalk();
                            } else {
                                // In portrait, a release that has slid off the button does not
                                // toggle talk. Both checks use the button's on-screen
                                // position.
                                float upX = motionEvent.getRawX();
                                float upY = motionEvent.getRawY();
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                if ((upX >= location[0] && upX <= location[0] + view.getWidth()) && upY >= location[1] && upY <= location[1] + view.getHeight()) {
                                    duplexDeviceTalk();
                                }
                            }
                            if (!isDuplexTalk) {
                                mHandler.removeCallbacks(runnable);
                                mHandler.postDelayed(runnable, 5000);
                            }
                        } else {
                            if (!isDuplex) {
                                mHandler.postDelayed(runnable, 5000);
                                stopTalk();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            return true;
        }
        // false lets the view handle the event too, so long click still fires.
        return false;
    }


    @Override
    public void onVideoRate(long rate) {
        land_network_speed.setText(String.valueOf(rate / 1024).concat("KB/S"));
        vertical_land_network_speed.setText(String.valueOf(rate / 1024).concat("KB/S"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isMeasured) {
            isMeasured = true;
        }
        if (hasFocus && !is4GDeviceWired() && deviceInfo != null && deviceInfo.isSupport4G()) {
            if (time == 5 && mDeviceTrafficTips != null && mDeviceTrafficTips.getVisibility() == View.GONE) {
                mDeviceTrafficTips.setVisibility(View.VISIBLE);
            }
        }
    }

    public void openAppUpdateDialog(String guideUrl, String salePrice, String originPrice, String title, boolean forceUpgrade) {
        // forceUpgrade hides the price area; a price tap does nothing.
        DialogHelper horizontalView = DialogHelper.getInstance();
        View dialogView = LayoutInflater.from(LiveVideoActivity.this).inflate(com.torrelia.care.viewer.R.layout.dialog_guide_buy_layout, null);
        horizontalView.showView(LiveVideoActivity.this, dialogView);
        TextView salePriceTv = dialogView.findViewById(com.torrelia.care.viewer.R.id.sale_price_tv);
        TextView originPriceTv = dialogView.findViewById(com.torrelia.care.viewer.R.id.origin_price_tv);
        salePriceTv.setText(salePrice);
        originPriceTv.setText(originPrice);
        ConstraintLayout priceCl = dialogView.findViewById(com.torrelia.care.viewer.R.id.price_cl);
        dialogView.findViewById(com.torrelia.care.viewer.R.id.d_close_iv).setOnClickListener(view -> dismissAppUpdateDialog(horizontalView, view));
        if(forceUpgrade){
            priceCl.setVisibility(View.GONE);
        }else{
            priceCl.setVisibility(View.VISIBLE);
            priceCl.setOnClickListener(view -> ignoreAppUpdateClick(view));
        }

        horizontalView.show();

    }

    public void openLight1(View v) {
        // One hour via the manager; success stores LIGHT_ONE_HOUR.
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = WhiteLightTimePeriodManager.LIGHT_ONE_HOUR;
                light_imgBtn.setImageResource(R.drawable.light_one);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.setLightTime(1, callback);
        } else {
            ledTimerManager.setLightTime(1, callback);
        }

    }

    public void openLight10(View v) {
        // Ten hours; success stores 0x67.
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x67;
                light_imgBtn.setImageResource(R.drawable.light_ten);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.setLightTime(10, callback);
        } else {
            ledTimerManager.setLightTime(10, callback);
        }
    }

    public void openLight3(View v) {
        // Three hours; success stores 0x65.
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x65;
                light_imgBtn.setImageResource(R.drawable.light_three);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.setLightTime(3, callback);
        } else {
            ledTimerManager.setLightTime(3, callback);
        }
    }

    public void openLight6(View v) {

        // Six hours; success stores 0x66.
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x66;
                light_imgBtn.setImageResource(R.drawable.light_six);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.setLightTime(6, callback);
        } else {
            ledTimerManager.setLightTime(6, callback);
        }

    }

    public void reConnect(View v) {
        // Retry after a connection failure.
        connect_fail_view.setVisibility(View.GONE);
        loading_video_layout.setVisibility(View.VISIBLE);
        initLoadingVideoUI();
    }

    public void refreshDACRecyclerView() {
        // Null or empty lists leave dacInfoList unchanged; motion and inner doorbell items are
        // removed.
        List<HubIoTBean> list = izjViewerIoT.getIoTHubInfo().getIoTList();
        if (list == null || list.size() <= 0) {
            no_dac_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            dacInfoList.clear();
            dacInfoList.addAll(list);
            Iterator<HubIoTBean> iterator = dacInfoList.iterator();
            while (iterator.hasNext()) {
                HubIoTBean hubIoTBean = iterator.next();
                if (hubIoTBean.getIoTType() == AIIoTTypeEnum.MOTION || hubIoTBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    iterator.remove();
                }
            }
            if (dacInfoList.size() > 0) {
                compareDacInfoList(dacInfoList);
                no_dac_view.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                no_dac_view.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);

            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    public boolean refreshDeviceCloseView(View device_close_view, SwitchCompat deviceSwitch, View openDeviceTv) {
        // Closed cameras block the video; shared users get no switch.
        deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        ZJLog.i(TAG, "deviceOpenFlag:" + deviceOpenFlag);
        if (deviceOpenFlag) {

            device_close_view.setVisibility(View.GONE);

        } else {

            device_close_view.setVisibility(View.VISIBLE);
            if (disable_view != null) {
                disable_view.setVisibility(View.VISIBLE);
            }

            if (isShared) {
                deviceSwitch.setVisibility(View.GONE);
                openDeviceTv.setVisibility(View.GONE);
            } else {
                deviceSwitch.setChecked(false);
                deviceSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onDeviceSwitchChanged(compoundButton, isChecked));
            }

        }
        return deviceOpenFlag;
    }

    @BackgroundTask
    public void release() {
        // The snapshot is taken first on the calling thread, before the render view is stopped.
        // Closing the stream runs on the executor, while the render view is stopped and destroyed
        // on the calling thread.
        if (hmMediaRenderView != null && isVideoPlay) {
            // Snapshot before the render view stops.
            saveScreenshotToLocal();
            isVideoPlay = false;
        }
        TaskExecutor.Companion.getInstance().getExecutor().execute(() -> releaseResources());
        if (hmMediaRenderView != null) {
            hmMediaRenderView.stopStream();
            hmMediaRenderView.destroy();
        }
    }


    public void setChangeVideoZoom() {
        // Rectify reads electronic zoom, converting Persian digits before parsing.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            change_video_zoom.setZoom(Float.parseFloat(DecimalFormatUtil.getInstant().convertPersianDigits(String.valueOf(hmMediaRenderView.getElectronicZoom()))));
        } else if (DeviceManager.getInstance().getVideoMode(mDeviceId) == 1) {
            String formatNumber = DecimalFormatUtil.getInstant().formatNumber(currVideoZoomScale);
            change_video_zoom.setZoom(Float.parseFloat(formatNumber));
        }
    }

    public void showLightSetting(View v) {
        mNew_light_setting.setVisibility(View.VISIBLE);
        setSelectIrMode();
    }

    public void showPresetFragment(boolean isShow) {
        // Created once into the preset container.
        if (presetFragment == null) {
            presetFragment = new PresetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", mDeviceId);
            presetFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.preset_bit_favorites, presetFragment);
            fragmentTransaction.commit();
        }

        if (isShow) {
            preset_bit_favorites.setVisibility(View.VISIBLE);
            // 双屏模式下，隐藏中间控制栏
            if (isDoubleScreenPlay && currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
                middle_control_layout.setVisibility(View.GONE);
            }
        } else {
            preset_bit_favorites.setVisibility(View.GONE);
            middle_control_layout.setVisibility(View.VISIBLE);
        }
    }

    public void showWaitDlg() {
        // Last image only on the first call.
        if (showImage) {
            showImage = false;
            last_image_iv.setVisibility(View.VISIBLE);
        }
        disable_view.setVisibility(View.VISIBLE);
        loading_progressbar.setVisibility(View.VISIBLE);
        if (loading_video_layout != null) {
            loading_video_layout.setVisibility(View.VISIBLE);
        }
        awaken_device_tv.setVisibility(View.VISIBLE);
        // Wake text for local or support wake, or sleeping devices; otherwise loading text.
        if (awakeAbility.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue()
                || awakeAbility.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue() || DeviceManager.getInstance()
                .getDeviceStatus(mDeviceId) == DeviceStatusEnum.SLEEP.intValue()) {
            awaken_device_tv.setText(R.string.text_wake_device);
        } else {
            awaken_device_tv.setText(R.string.speed_cache_loading);
        }
    }

    public void soundOfforOn() {
        // User toggle records the previous state.
        soundOfforOn(false);
    }

    public void startRecordVideo() {
        // Needs storage. The clock starts at once.
        if (FileUtils.isSdCardAvailable()) {
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
            recording = true;
            recordResult = false;
            // 设备支持jpeg才在文件名中加上 _jpeg 的标签
            boolean isJpeg = DeviceManager.getInstance().isJpegSupported(mDeviceId);
            // Path Care/app_cache/local/video/<time>[_jpeg].mp4.
            sharePath = FileUtils.getStoragePath("Care/app_cache/local/video") + "/" + TimeUtils.getCurrentFileTime() + (isJpeg ? "_jpeg" : "") + ".mp4";
            multiObservableList.clear();
            boolean needReconvert = VideoResampleHelper.INSTANCE.needsResample(mDeviceId, hmMediaRenderView.getStreamIndex());
            hmMediaRenderView.startLocalRecord(sharePath, (i, path) -> onRecordVideoSaved(needReconvert, i, path));
            mHandler.removeCallbacks(runnable);
            record_imgBtn.setImageResource(R.drawable.recording_on_select);
            landscape_record_video.setImageResource(R.mipmap.land_record_video_on);
            recording_rl.setVisibility(View.VISIBLE);
        } else {
            showToast(R.string.sd_card_not_exist);
        }
    }

    public void startTalk() {
        downTime = System.currentTimeMillis();
        sound_progress.setVisibility(View.VISIBLE);
        VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
        ZJLog.e(TAG, "voicePlayAbility:" + voicePlayAbilityEnum);
        // Half-duplex mutes and locks buttons.
        if (!isDuplex) {
            hmMediaRenderView.startMute();
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
            sound_imgBtn.setClickable(false);
            ptz_imgBtn.setClickable(false);
            fullScreen_imgBtn.setClickable(false);
            capture_imgBtn.setClickable(false);
            record_imgBtn.setClickable(false);
        }
        isTalking = true;
        hmMediaRenderView.startTalk();
    }

    public void startVideo() {
        // No restart after exit.
        if (exit) {
            return;
        }
        onStop = false;
        startStreamTime = System.currentTimeMillis();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        int streamIndex = getStreamIndex();
        isHD = streamIndex != 0;
        // Three-stream devices force isHD true, so the label shows VGA whatever index opened.
        if (NativeMedia.hasThreeStream) {
            isHD = true;
        }
        hmMediaRenderView.startRealTimeStream(streamIndex, this);
        setVideoStreamUI(true, isHD);
    }

    public void stopRecordVideo() {
        // Re-arms the landscape hide.
        recording_rl.setVisibility(View.GONE);
        mHandler.removeCallbacks(mTimeRunnable);
        currentSecond = 0;
        mHandler.postDelayed(runnable, 5000L);
        recording = false;
        hmMediaRenderView.stopLocalRecord();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        landscape_record_video.setImageResource(R.mipmap.land_record_video_off);
    }

    public void stopTalk() {
        // Unlocks buttons, frees orientation when a title shows, warns on presses under 500 ms.
        if (!isDuplex) {
            sound_imgBtn.setClickable(true);
            ptz_imgBtn.setClickable(true);
            fullScreen_imgBtn.setClickable(true);
            capture_imgBtn.setClickable(true);
            record_imgBtn.setClickable(true);
        }
        if (title_rl.getVisibility() != View.GONE || double_screen_title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }

    public void touchUp() {
        // Restores the speaker per playAudio and stops talk.
        if (hmMediaRenderView != null) {
            if (!playAudio) {
                if (sound_imgBtn != null) {
                    sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
                }
                if (landSoundIcon != null) {
                    landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
                }
                hmMediaRenderView.startMute();
            } else {
                if (sound_imgBtn != null) {
                    sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
                }
                if (landSoundIcon != null) {
                    landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
                }
                hmMediaRenderView.stopMute();
            }
            isTalking = false;
            hmMediaRenderView.stopTalk();
        }
    }

    public void soundOfforOn(boolean isTemp) {
        // Toggles sound; false isTemp saves the previous state.
        AppLogger.INSTANCE.log(TAG, "setVideoStreamUI soundOfforOn11 playAudio:" + playAudio);
        if (!isTemp) {
            tempPlayAudio = playAudio;
        }
        if (playAudio) {
            playAudio = false;
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
            hmMediaRenderView.startMute();
        } else {
            playAudio = true;
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
            hmMediaRenderView.stopMute();
        }

        if (immersionModeFragment != null) {
            immersionModeFragment.updateSpeakerIcon();
        }
        AppLogger.INSTANCE.log(TAG, "setVideoStreamUI soundOfforOn22 playAudio:" + playAudio);
    }

    public void setLightAuto(View view) {
        // isTimer devices preset and open the panel; others apply now.
        if (isTimer) {
            lightInterval = WhiteLightTimePeriodManager.LIGHT_AUTO;
            setSelectIrMode();
        } else {
            progressDialogs();
            setLightAuto();
        }
    }

    public void setLightIR(View view) {
        // Same for IR.
        if (isTimer) {
            lightInterval = WhiteLightTimePeriodManager.LIGHT_IR;
            setSelectIrMode();
        } else {
            progressDialogs();
            setLightIR();
        }
    }

    /**
     * 在后台线程截图并保存到本地
     */
    private void captureImageSaveToLocal() {
        // Background snapshot.
        ThreadHelper.getInstance().getExecutor().execute(() -> saveScreenshotToLocal());
    }

    /**
     * 设备流量提示
     */
    private void deviceTrafficTips(View layout) {
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(deviceInfo.getDeviceId(), new I4GChargePackageCallback() {
            @Override
            public void onGet4GChargePackage(I4GChargePackageBean bean) {
                // total below 0 hides the tip and stops the countdown.
                String expireTime = bean.getExpireTime();
                float residueSecond = ExpireDateUtils.INSTANCE.getRemainDays(expireTime);
                int remain = bean.getRemain();
                int total = bean.getTotal();
                if (total < 0) {
                    time = 0;
                    layout.setVisibility(View.GONE);
                } else {
                    int residue = remain / 1024;
                    // Shown only at 100 or less (remain/1024) or 5 days or fewer.
                    if (residue > 100 && residueSecond > 5) {
                        return;
                    }
                    TextView fourFlowTitle = (TextView) layout.findViewById(R.id.traffic_tips_title);
                    TextView fourFlowContent = (TextView) layout.findViewById(R.id.content);
                    View shutDown = layout.findViewById(R.id.shut_down);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDeviceTrafficTips.getLayoutParams();
                    if (residue <= 100) {
                        params.height = DensityUtil.dpToPx(LiveVideoActivity.this, 58.0F);
                        fourFlowTitle.setVisibility(View.VISIBLE);
                        String contentTip = getResources().getString(R.string.camera_flow_recharge_tip);
                        getString(R.string.camera_flow_exhausted);
                        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                        boolean isOnline = status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue();
                        String useCount = "0KB";
                        if (!(!isOnline && remain <= 0)) {
                            useCount = UnitUtils.Companion.getInstance().formatSizeGb(Float.valueOf(remain));
                        }
                        fourFlowContent.setText(String.format(contentTip, useCount));
                    } else if (residueSecond <= 5) {
                        params.height = DensityUtil.dpToPx(LiveVideoActivity.this, 42.0F);
                        fourFlowTitle.setVisibility(View.GONE);
                        fourFlowContent.setText(getResources().getString(R.string.camera_package_recharge));
                    }

                    mDeviceTrafficTips.setLayoutParams(params);

                    shutDown.setOnClickListener(v -> {
                        hideTrafficTips(v);
                    });
                    // Visible only for platform cards with time or data left.
                    if (bean.isPlatCard() && (residueSecond > 0 || remain > 0)) {
                        layout.setVisibility(View.VISIBLE);
                        startTime();
                    }
                }
            }

            // 关闭流量优先提示tips
            private void hideTrafficTips(View view) {
                mDeviceTrafficTips.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorCode) {
            }
        });

    }

    private int getDoubleVideoScreenMode() {
        // 1 plain, 2 multi-camera or 16–18.
        return !hasMultipleCamera && !isStream16to18 ? 1 : 2;
    }

    private int getSingleVideoScreenMode() {
        // 0 plain, 4 otherwise.
        return !hasMultipleCamera && !isStream16to18 ? 0 : 4;
    }

    private void initBuyObserver() {
        // Pay events go to onBuyEvent.
        packageViewModel.handleEvent(payEvent -> onBuyEvent(payEvent));
    }

    private void requestAudioPermission(Runnable action) {
        // Forwards to checkAudioPermission.
        checkAudioPermission(action);
    }

    private void clearClickPackageFlag() {
        // Called 5 s after the 4G tip.
        mIsClickPackage = false;
    }

    private void postAdTask(String qrCodeUrl) {
        // Executor then UI thread.
        TaskExecutor.getInstance().getExecutor().execute(() -> showAdContent(qrCodeUrl));
    }

    private void resetZoomForDoubleScreen() {
        // Posted 1 s after the slider reset.
        hmMediaRenderView.setZoomScale(false, 1.0);
    }

    private void onInnerVideoChecked(CompoundButton buttonView, boolean isChecked) {
        // Inner video toggle.
        hmMediaRenderView.showInnerVideo(isChecked);
    }

    private void onLand3DChecked(CompoundButton buttonView, boolean isChecked) {
        // 3D overlay toggle.
        hmMediaRenderView.showLand3DPosition(isChecked);
    }

    private static int compareLensByFocalLength(LensBean left, LensBean right) {
        // Ascending focal length.
        return Double.compare(left.getFocalLength(), right.getFocalLength());
    }

    private void postPresetLayoutUpdate(int count, PresetModel model) {
        // Runs onPresetChanged on the executor thread.
        TaskExecutor.getInstance().getExecutor().execute(() -> onPresetChanged(count, model));
    }

    private void onPromptTimeout() {
        // Prompt timeout.
        hidePrompt();
    }

    private void handleDefaultCallAction() {
        // Default call action.
        callViewModel.handleAction(CallAction.Default.INSTANCE);
    }

    private void resetZoomOnClick() {
        // scaleResetRunnable body.
        hmMediaRenderView.setZoomScale(false, 1.0);
    }

    private static void dismissAppUpdateDialog(DialogHelper dialogHelper, View widget) {
        // Closes the dialog.
        dialogHelper.dismiss();
    }

    private static void ignoreAppUpdateClick(View widget) {
    }

    private void showNot3DPrompt(View widget) {
        // Not-3D prompt.
        KdToast.showToastCenter(this, getString(R.string.screen_not_3d_center_prompt));
    }

    private static void dismissImmCallDialog(DialogHelper dialogHelper, View widget) {
        // Closes the dialog.
        dialogHelper.dismiss();
    }

    private void changeZoomOnTimer(int zoomOp, int step, Long tick) throws Exception {
        // Tick ignored; step is the maximum.
        changeZoomForSpecified(zoomOp, step);
    }

    private static void ignoreTimerError(Throwable throwable) throws Exception {
    }

    private static void dismissThreeNavigationDialog(DialogHelper dialogHelper, View widget) {
        // Closes the dialog.
        dialogHelper.dismiss();
    }

    /**
     * Steps the zoom every 100 ms by re-posting itself. Each tick moves mCurrentZoomScale by 0.05
     * (up when direction is 0, down otherwise) and uses up 0.05 of mStepZoomScale. A budget of 1.0 gives
     * about 20 ticks, or about 2 s and a change of about 1.0. The run ends on the first tick where
     * the budget is at or below zero.
     */
    private void setZoomScale(final int direction) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStepZoomScale <= 0) {
                    isZoomScaling = false;
                    mHandler.removeCallbacks(this);
                } else {
                    isZoomScaling = true;
                    if (direction == 0) {
                        mCurrentZoomScale += 0.05f;
                    } else {
                        mCurrentZoomScale -= 0.05f;
                    }
                    // Only multi-screen modes reach the renderer; the budget still advances.
                    if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
                        hmMediaRenderView.setZoomScale(true, mCurrentZoomScale);
                    }
                    mStepZoomScale -= 0.05f;
                    setZoomScale(direction);
                }
            }
        }, 100);
    }


  public class ItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Drag only, no long-press or swipe.
     */
    @Override
    public boolean isLongPressDragEnabled() {
      return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
      return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // Drag is allowed in all four directions and swipe is off. With long-press drag disabled, a
      // drag only starts through an explicit ItemTouchHelper.startDrag.
      return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

      // Moves by adapter positions.
      recyclerAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

      return true;

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // Selected items highlighted.
      if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
        View view = viewHolder.itemView.findViewById(R.id.container_view);
        view.setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
      }
      super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

      // Restores the normal background.
      View itemView = viewHolder.itemView.findViewById(R.id.container_view);
      itemView.setBackgroundResource(R.drawable.dac_recycler_item_bg);
      super.clearView(recyclerView, viewHolder);


    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  private void startTime() {
    // Countdown: from 5, ticks at 1–5 s, fades at 6 s over 500 ms.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (time == 0) {
          mDeviceTrafficTips.animate()
              .setDuration(500)
              .alpha(0.0f)
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  mDeviceTrafficTips.setVisibility(View.GONE);
                }
              });
          mHandler.removeCallbacks(this);
        } else {
          startTime();
          time--;
        }
      }
    }, 1000);
  }

  public void changeScreen() {
    // Frees rotation 2 s later.
    mHandler.postDelayed(() -> restoreAutoRotation(), 2000);
  }

  public void checkAudioAndCameraPermissions(Runnable runnable) {
    // Camera permission is checked first, and the given runnable only reaches
    // requestAudioPermission once that check calls back.
    checkCameraPermission(() -> requestAudioPermission(runnable));
  }

  public int getCurrentMode() {
    // Current play mode.
    return currentMode;
  }

  public void showInfraredSetting(View v) {
    // IR dialog.
    alartIrDialog();
  }

  public class ZoomChangeListener implements ChangeVideoZoomView.ChangeVideoZoomListener {
    @Override
    public void onClickOutSide() {
      if (change_video_zoom != null)
        change_video_zoom.setVisibility(View.GONE);
    }

    @Override
    public void onUpZoomChanged(double zoom, int zoomType) {
      // Zoom devices with ability bit 2 send the focal length on release; onZoomChanged ignored.
      if (hmMediaRenderView != null) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int zoomAbility = device.getCameraBean(true).getZoomAbility();
        boolean isZoomDevice = device.isZoomDevice();
        if (isZoomDevice && (zoomAbility & 2) == 2) {
          CameraBean cameraBean = device.getCameraBean(true);
          hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), cameraBean.getCamid(), cameraBean.getZoomLensId(), 1, zoomType, zoom);
          currVideoZoomScale = zoom;
          if (mLiveVideoLenText != null) {
            // String.valueOf, e.g. 2.5 gives "2.5x".
            mLiveVideoLenText.setText(String.valueOf(zoom) + "x");
          }
          if (immersionModeFragment != null) {
            immersionModeFragment.updateZoomText(zoom);
          }
        }
      }
    }


    @Override
    public void onZoomChanged(double zoom, int zoomType) {

    }
  }

  public class ZoomInTouchListener implements View.OnTouchListener {

    public boolean onTouch(View v, MotionEvent event) {
      // 0 down, 1 up, 3 cancel.
      int action = event.getAction();
      int type = DeviceManager.getInstance().getZoomType(mDeviceId);
      switch (action) {
        case 0:
          LiveVideoActivity.this.mHandler.removeCallbacks(runnable);
          // Type 2 only on press.
          if (type != 2) {
            return false;
          }
          if (mCameraBean != null) {
            if ((mCameraBean.getZoomAbility() & 2) == 2) {
              startTimerForSpecified(1);
              return true;
            }
            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 1, 0.0d);
          }
          return true;
        case 1:
        case 3:
          LiveVideoActivity.this.mHandler.postDelayed(runnable, 5000L);
          StringBuilder sb = new StringBuilder();
          sb.append("type:");
          sb.append(type);
          sb.append("//mZoomInVideoImg.OnTouch");
          ZJLog.d(TAG, sb.toString());
          if (type == 2) {
            if (mCameraBean != null) {
              if ((mCameraBean.getZoomAbility() & 2) == 2) {
                stopTimerForSpecified();
                return true;
              }
              hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 1, 0.0d);
            }
            return true;
          }
          // Type 1 runs up to 10.
          if (type == 1 && !isZoomScaling) {
            mStepZoomScale = 1.0f;
            if (mCurrentZoomScale < 10.0f) {
              setZoomScale(0);
            }
            return true;
          }
          break;
      }
      return false;
    }
  }

  public class ZoomOutTouchListener implements View.OnTouchListener {

    public boolean onTouch(View v, MotionEvent event) {
      int action = event.getAction();
      int type = DeviceManager.getInstance().getZoomType(mDeviceId);
      switch (action) {
        case 0:
          LiveVideoActivity.this.mHandler.removeCallbacks(runnable);
          if (type != 2) {
            return false;
          }
          // Zoom out: direction 2.
          if ((mCameraBean.getZoomAbility() & 2) == 2) {
            startTimerForSpecified(2);
            return true;
          }
          hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 2, 0.0d);
          return true;
        case 1:
        case 3:
          LiveVideoActivity.this.mHandler.postDelayed(runnable, 5000L);
          StringBuilder sb = new StringBuilder();
          sb.append("type:");
          sb.append(type);
          sb.append("//mZoomOutVideoImg.OnTouch");
          ZJLog.d(TAG, sb.toString());
          if (type == 2) {
            if ((mCameraBean.getZoomAbility() & 2) == 2) {
              stopTimerForSpecified();
              return true;
            }
            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 2, 0.0d);
            return true;
          }
          if (type == 1 && !isZoomScaling) {
            mStepZoomScale = 1.0f;
            // Type 1 runs down above 1.0.
            if (mCurrentZoomScale > 1.0f) {
              setZoomScale(1);
            }
            return true;
          }
          break;
      }
      return false;
    }
  }
}
