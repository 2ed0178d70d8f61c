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

/**
 * @Description 说明：直播播放
 */
@ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    private final static int MSG_CAPTURE_RESULT = 200;
    private final static int MSG_CAPTURE_FAILED = 400;
    private final static int MSG_GET_MODE_RESULT = 303;

    /**
     * Delivers capture results and the infrared mode read to the activity on the thread whose
     * Looper was current when it was built. Message codes only need to be distinct from one
     * another within this handler.
     */
    public static class ActivityHandler extends Handler {

        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            // The activity is taken out of the WeakReference once, here, and every later message
            // uses this field.
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A successful capture shows the prompt on the page, and also the success mark in
            // immersion mode when that fragment exists.
            if (msg.what == MSG_CAPTURE_RESULT) {
                activity.showCapturePrompt();
                if (activity.immersionModeFragment != null) {
                    activity.immersionModeFragment.showRecordSuccess();
                }
            } else if (msg.what == MSG_CAPTURE_FAILED) {
                activity.showToast(R.string.warnning_save_photo_failed);
            } else if (msg.what == MSG_GET_MODE_RESULT) {
                // For this code, msg.obj must be a Boolean. Any other type throws
                // ClassCastException, and null throws NullPointerException when it is unboxed.
                activity.irAuto = (boolean) msg.obj;
            }
        }
    }

    /**
     * Keeps the activity's irMode in step with the camera's current infrared work mode whenever
     * this device reports a configuration change.
     */
    public static class DeviceConfigListener implements IDeviceCfgUpdateListener {

        public final LiveVideoActivity activity;

        public final String deviceId;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onDeviceConfigUpdate(String s, DeviceCfgItemEnum deviceCfgItemEnum) {

            // The mode is read before the filter below, so it is fetched for every update,
            // including those for other devices or other config items.
            IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
            // Only CAMERA updates for this exact device count. An empty deviceId never matches.
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(s) && deviceCfgItemEnum == DeviceCfgItemEnum.CAMERA) {
                // Enum identity comparison. The field is written only when the mode really
                // changed, and the value is read again from the device instance.
                if (irMode != activity.irMode) {
                    activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
                }
            }

        }
    }

    // 录像计时，每秒刷新一次
    public static class RecordingTimeRunnable implements Runnable {

        /**
         * The counter lives on the activity, so restarting the runnable carries on from the
         * current value unless the caller resets it.
         */
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        /**
         * Each tick adds 1000 to currentSecond, which is then formatted. After three ticks the
         * value is 3000.
         */
        @Override
        public void run() {
            activity.currentSecond += 1000;
            String time = TimeUtils.format(activity.currentSecond);
            activity.recording_time_tv.setText(time);
            // The runnable only posts itself again while the page is not paused. Once isPause is
            // set the chain ends, and resuming needs a fresh post.
            if(!activity.isPause){
                activity.mHandler.postDelayed(this,1000);
            }
            // The same formatted string goes to the immersion-mode fragment, after the next tick
            // has already been scheduled.
            activity.immersionModeFragment.setRecordTime(time);
        }
    }

    /**
     * Sends one fixed direction to the render view each time it runs. A different direction needs
     * a new task, because the direction field is not read from anywhere else.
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
            // TimerTask.run executes on the Timer's own background thread, not the main thread.
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }

    /**
     * Static, so this value is shared by every instance of this activity and outlives any single
     * one.
     */
    private static boolean isPlayVideo;
    private static int time = 5;
    private View added_preset_icon;
    @BindAnimation
    public Animation alpha_in;
    @BindAnimation
    public Animation alpha_out;
    public boolean apMode;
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
    double currVideoZoomScale;
    @BindView
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    @BindView
    RelativeLayout dac_layout;
    @BindView
    TextView decoder_tv;
    protected DeviceBean deviceInfo;
    protected String deviceName;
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
    protected long downTime;
    LiveVideoBottomTabView dunction_imgBtn;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    private AppCompatTextView electronic_zoom_icon;
    protected long enterTime;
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
    private int isAutoVideoCall;
    private boolean isClickPreset;
    private boolean isDoubleScreenPlay;
    private boolean isHD;
    public boolean isLandZoomShowing;
    private boolean isNvrSubDevice;
    private boolean isOldDevice;
    public boolean isShared;
    private boolean isStream16to18;
    private boolean isSupportRvsVideo;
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
    private LedTimerManager ledTimerManager;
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
     * Must be created on a thread that has a Looper. RecordingTimeRunnable also posts itself
     * through this handler every second.
     */
    ActivityHandler mHandler;
    private View mHuman_region_title_rl;
    private List<LensBean> mLensList;
    private LensManager mLensManager;
    TextView mLiveVideoLenText;
    private DialogHelper mLoadingDialog;
    private MultiLightTimeView mNew_light_setting;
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
    public boolean onStop;
    public boolean oneStream;
    private Group openCallGroup;
    @BindView
    TextView open_device_tv;
    private PackageViewModel packageViewModel;
    private PageFunctionModel pageFunctionModel;//用于页面配置
    protected String pairDeviceId;
    public boolean playAudio;
    LiveVideoBottomTabView play_back_btn;
    private View position_3d_prompt_black_layout;
    private View position_3d_prompt_layout;
    private PresetFragment presetFragment;
    private View preset_bit_favorites;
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
    protected long startStreamTime;
    private String subDeviceID;
    public boolean supportAttachPTZ;
    public boolean supportBuzzer;
    public boolean supportIRLed;
    public boolean supportPtz;
    public boolean supportRd;
    public boolean supportWhiteLamp;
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
    /**
     * A TimerTask that has been cancelled or has already been scheduled cannot be scheduled again.
     * Each new joystick press needs a new VirtualJoystickTask.
     */
    private VirtualJoystickTask vrPtzTimerTask;
    protected String weakDeviceId;
    @BindView
    ConstraintLayout weak_alarm_view;
    @BindView
    ImageButton weak_close_btn;
    private ImageView wifi_signal_iv;
    private boolean zoomDevice;
    /**
     * Starts empty rather than null, so code can iterate over it before any data arrives.
     */
    private List<HubIoTBean> dacInfoList = new ArrayList<HubIoTBean>();
    public boolean showImage = true;
    /**
     * Stays true until a MSG_GET_MODE_RESULT message replaces it with the value read from the
     * device.
     */
    public boolean irAuto = true;
    private boolean isTalking = false;
    protected int orientationStatus = 1;
    /**
     * Bound to the main Looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    int ctrlPtzSpeed = 10;
    /**
     * The play mode starts from the selector's default until the user or the device changes it.
     */
    int currentMode = VideoPlayModeSelector.getDefaultMode();
    /**
     * A scale of 1.0 means no zoom is applied. Zoom changes are measured from this starting value.
     */
    private float mCurrentZoomScale = 1.0F;
    float mStepZoomScale = 1.0F;
    private boolean isZoomScaling = false;
    private boolean isLandSupportZoom = false;
    private boolean isDuplex = false;
    private boolean canChangePlayMode = false;
    private boolean isLowPower = false;
    /**
     * One Timer for the whole activity. Once the Timer itself is cancelled it rejects any further
     * schedule call, so it cannot be reused afterwards.
     */
    private Timer timer = new Timer();
    boolean isMeasured = false;
    boolean recording = false;
    boolean gotoSetting = false;
    private boolean isVideoPlay = false;
    /**
     * Assumed AUTO until DeviceConfigListener reads the camera's current infrared work mode.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;
    private boolean isGotoTimerLine = false;
}
