package com.torrelia.care.viewer.main;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.packages.DensityUtil;
import app.shopping.WhiteLightTimePeriodManager;
import annotation.ActivityAnnotation;
import di.BindView;
import java.lang.ref.WeakReference;

@page.PageAnnotation
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;

    private static boolean isPlayVideo;

    @BindView
    LinearLayout quality_btn_ll;
    public boolean supportWhiteLamp;
    private ViewGroup recordCapturePromptLayoutParent;
    private AppCompatTextView electronic_zoom_icon;
    protected int lightInterval;
    @BindView
    ImageButton light_imgBtn;
    private IZJViewerDevice viewerDevice;
    private boolean zoomDevice;
    public boolean fishEyeCamera;

    /**
     * Whether it is a multiplexed camera
     */
    private boolean hasMultipleCamera;

    @BindView
    public ZJMediaRenderView hmMediaRenderView;

    ActivityHandler mHandler;

    private RecordingTimeRunnable mTimeRunnable;

    private DialogHelper mLoadingDialog;

    private static int time = 5;

    protected String mDeviceId;

    protected int mDisplayWidth;

    protected int orientationStatus = 1;

    int currentMode = VideoPlayModeSelector.getSingleModeValue();

    public boolean deviceOpenFlag;

    private View land_zoom_layout;
    public boolean isLandZoomShowing;
    @BindView
    RelativeLayout land_left_rocker_rl;
    @BindView
    Group fish_zoom_layout;

    @BindView
    ImageButton direction_up_imgBtn;
    @BindView
    ImageButton direction_down_imgBtn;

    private CheckBox move_position_3D;

    private CheckBox navigation_3d;

    private View navigation_3d_view;


    public boolean supportPtz;

    public boolean supportAttachPTZ;

    private CheckBox change_inner_video_mode;

    private boolean isStream16to18;

    double currVideoZoomScale;

    /**
     * Whether the landscape PTZ rocker is shown
     */
    public boolean showLandPtz;

    private View setting_rl;

    @anim.AnimationField
    public Animation slide_up_in;
    @anim.AnimationField
    public Animation slide_right_in;
    @anim.AnimationField
    public Animation slide_left_in;

    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    View control_content_layout;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    RelativeLayout video_bg_rl;

    @BindView
    RelativeLayout relative_up;
    ConstraintLayout relative_down;

    @BindView
    RelativeLayout title_rl;
    @BindView
    LinearLayout back_ll;
    @BindView
    LinearLayout device_close_rl;

    private RelativeLayout.LayoutParams title_params;
    private RelativeLayout.LayoutParams video_bg_params;

    ImmersionModeFragment immersionModeFragment;

    private BatteryView batteryView3;
    private ImageView batteryCharingIv;
    private BatteryView vertical_batteryView3;
    private ImageView vertical_batteryCharingIv;

    protected DeviceBean deviceInfo;

    private VideoFunctionFragment videoFunctionFragment;

    public static class ActivityHandler extends Handler {
        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                activity.showCapturePrompt();
                if (activity.immersionModeFragment != null) {
                    activity.immersionModeFragment.showRecordSuccess();
                }
            } else if (msg.what == 400) {
                activity.showToast(R.string.warnning_save_photo_failed);
            } else if (msg.what == 303) {
                // For message 303, msg.obj must be a Boolean. Any other type throws
                // ClassCastException, and null throws NullPointerException on unboxing.
                activity.irAuto = (boolean) msg.obj;
            }
        }
    }

    /**
     * Advances the recording time by one second each tick and shows it.
     */
    public static class RecordingTimeRunnable implements Runnable {
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void run() {
            // Each tick adds 1000 to currentSecond, so after 60 ticks it holds 60000.
            activity.currentSecond = activity.currentSecond + 1000L;
            String timeText = TimeUtils.formatTime(activity.currentSecond);
            activity.recording_time_tv.setText(timeText);
            // The runnable reposts itself only while not paused. Once isPause is true the chain
            // ends and must be posted again to resume. The fragment still receives the text of
            // that final tick.
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000L);
            }
            activity.immersionModeFragment.updateRecordingTime(timeText);
        }
    }

    private void refreshBatteryView() {
        DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        // External power with a battery shows the charging state. Without a battery, all four
        // battery views are hidden, whatever the power source.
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
                // A battery device off external power with a level of 0 or below is drawn in the
                // charging state, not as an empty battery.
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

    private void refreshLandCameraUIStatus(int currenCameraID) {
        // The inner video-mode switch is shown only for multi-camera devices or 16:18 streams.
        if (hasMultipleCamera || isStream16to18) {
            change_inner_video_mode.setVisibility(View.VISIBLE);
        } else {
            change_inner_video_mode.setVisibility(View.GONE);
        }
        boolean canZoomAble = false;
        // With an empty device ID no 3D control is touched and canZoomAble stays false, so the
        // rocker shows whenever any PTZ or fisheye support exists.
        if (!TextUtils.isEmpty(mDeviceId)) {
            CameraBean cameraBean =
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo(
                            currenCameraID);
            int bindCameraID = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCameraID(false);

            // Bit 0x01 of getSupport3dpositon is tested before bit 0x02, so a value with both bits
            // set, such as 3 (3 & 0x01 == 1), always takes the 3D-navigation path and never
            // reaches move_position_3D here.
            if ((cameraBean.getSupport3dpositon() & 0x01) == 0x01) {
                boolean isCurrentCamera = bindCameraID == currenCameraID;
                navigation_3d.setVisibility(View.VISIBLE);
                navigation_3d_view.setVisibility(View.VISIBLE);
                navigation_3d_view.setOnClickListener(v -> onNavigation3dViewClick(v));
                // Only the bound camera can drive 3D navigation. On any other camera the overlay
                // view takes the click instead, and on zoom devices gesture PTZ is switched on in
                // its place.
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
                // Navigation is unchecked on every refresh, so switching cameras never leaves
                // navigation mode active on the new camera.
                if (navigation_3d.isChecked()) {
                    navigation_3d.setChecked(false);
                }
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            } else if (hasMultipleCamera || (cameraBean.getSupport3dpositon() & 0x02) == 0x02) {
                move_position_3D.setVisibility(View.VISIBLE);
                navigation_3d.setVisibility(View.GONE);
                navigation_3d_view.setVisibility(View.GONE);
                // With multiple cameras this branch is entered even when getSupport3dpositon is 0;
                // the checkbox is then shown but disabled and unchecked.
                if (hasMultipleCamera && cameraBean.getSupport3dpositon() == 0) {
                    move_position_3D.setEnabled(false);
                    move_position_3D.setChecked(false);
                    canZoomAble = false;
                } else {
                    boolean isZoomCamera = viewerDevice.isZoomDevice();
                    boolean isCurrentCamera = false;
                    boolean b = false;
                    // A zoom device enables 3D positioning only on the camera bound by
                    // getCameraID(false). Any other device enables it on every camera except ID 0.
                    // Only one of isCurrentCamera and b can become true.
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

        // With no PTZ, attached PTZ or fisheye, the rocker never shows. Otherwise it shows only
        // when 3D zoom is unavailable, so the rocker and 3D zoom are never offered together.
        if (!supportPtz && !supportAttachPTZ && !fishEyeCamera) {
            showLandPtz = false;
        } else {
            showLandPtz = !canZoomAble;
        }
        if(orientationStatus== 2){
            // Because the zoom layout is hidden here first, its slide-in animation below replays
            // on every refresh while isLandZoomShowing is true.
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
            // Removing before reposting keeps exactly one pending callback, due 5 * 1000 = 5000 ms
            // after the latest refresh.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5 * 1000);
        }
    }

    private void rockerViewReSize() {
        if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
            // Resizing is posted so it runs after ptz_layout has a measured size, and only in
            // double mode.
            ptz_layout.post(() -> resizeRockerView());
        }
    }

    private void selectLightImgButIcon() {
        if (supportWhiteLamp) {
            int ico_select = -1;
            EnergyInfoBean energyInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
            // The null and ability checks come first, so a device with no energy info keeps the
            // light button enabled. Only super-low-energy mode disables it.
            if (energyInfoBean != null && energyInfoBean.isSupportModeAbility() && energyInfoBean.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                light_imgBtn.setEnabled(false);
            } else {
                light_imgBtn.setEnabled(true);
            }
            // Only lightInterval values 100 to 103 pick an icon. Any other value leaves ico_select
            // at -1, so the current icon stays.
            switch (lightInterval) {
                case 100:
                    ico_select = R.drawable.light_one;
                    break;
                case 101:
                    ico_select = R.drawable.light_three;
                    break;
                case 102:
                    ico_select = R.drawable.light_six;
                    break;
                case 103:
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
        video_bg_rl = (RelativeLayout) findViewById(R.id.video_bg_rl);
        // The old render view is detached before a new one is built, so only one instance is ever
        // attached to the layout.
        if (hmMediaRenderView != null) {
            ((ViewGroup) hmMediaRenderView.getParent()).removeView(hmMediaRenderView);
            hmMediaRenderView = null;
        }
        hmMediaRenderView = new ZJMediaRenderView(this, mDeviceId);
        hmMediaRenderView.setGunAndBallCamera(hasMultipleCamera);
        hmMediaRenderView.setStream16_18(isStream16to18);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hmMediaRenderView.setLayoutParams(params);
        // The new view must already carry its camera, stream and layout settings here, because
        // selectPlayModel attaches it or hands it to the immersion fragment.
        selectPlayModel(selectMode);
        mHandler = new ActivityHandler(this);
        mTimeRunnable = new RecordingTimeRunnable(this);
        mLoadingDialog = DialogHelper.newInstance();
        // time is static, so this reset to 5 affects every instance of the activity.
        time = 5;
        mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(),mDeviceId);
        loadDeviceConfig(mDeviceId);
        initFindVeiws();
        initView();

        boolean isClickNotify = getIntent().getBooleanExtra("intent_click_notifacetion", false);
        ZJLog.e(TAG, "onCreate  isClickNotify = " + isClickNotify);
        if (isClickNotify)
            setOrientationPortrait();
        settingGotoPageable(mDeviceId);

        // currentMode is assigned last, so everything called above, including initView, still sees
        // the previous mode.
        currentMode = selectMode;
    }

    private void selectPlayModel(int mode) {
        if (mode == VideoPlayModeSelector.getImmersionModeValue()) {
            // The immersion fragment is told to play only if video was already playing and the
            // device is open. isPlayVideo is static, so it carries over between activity
            // instances.
            if (isPlayVideo && deviceOpenFlag) {
                immersionModeFragment.bindRenderView(mDeviceId, hmMediaRenderView, true,hasMultipleCamera);
            } else {
                immersionModeFragment.bindRenderView(mDeviceId, hmMediaRenderView, false,hasMultipleCamera);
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
            // The render view is added only when the container is empty. It is detached from any
            // earlier parent first, because Android throws IllegalStateException when a view with
            // a parent is added again.
            if (video_bg_rl.getChildCount() == 0) {
                if ((ViewGroup)hmMediaRenderView.getParent() != null) {
                    ((ViewGroup)hmMediaRenderView.getParent()).removeView(hmMediaRenderView);
                }
                video_bg_rl.removeAllViews();
                video_bg_rl.addView(hmMediaRenderView);
            }
            // Any non-immersion mode marks video as playing, which the next switch into immersion
            // mode relies on.
            isPlayVideo = true;

            immersionModeFragment.getView().setVisibility(View.GONE);
            StatusBarUtil.applyLightStatusBarColor(this, true, R.color.color_FFFFFF);
        }
    }

    private void setCameraOpenSuccess() {
        if (deviceInfo != null) {
            viewerDevice.getCamInfo().setCameraOpenFlag(true);
        }
        if (currentMode == VideoPlayModeSelector.getImmersionModeValue()) {
            immersionModeFragment.showLoading();
        }
        device_close_rl.setVisibility(View.GONE);
        // The refresh runs 500 ms after the closed-device layout is hidden, not at once.
        mHandler.postDelayed(() -> refreshAfterCameraOpen(), 500L);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener((v, event) -> onDirectionUpTouch(v, event));

        direction_down_imgBtn.setOnTouchListener((v, event) -> onDirectionDownTouch(v, event));
    }

    private void setFishEyeCameraTitle() {
        double_screen_title_rl.setVisibility(View.GONE);
        title_rl.setVisibility(View.VISIBLE);
        title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
        // The top margin equals the status-bar height, so the title sits just below the status
        // bar.
        title_params.topMargin = ScreenUtils.getStatusBarHeight(this);
        title_rl.setLayoutParams(title_params);
        // Setting the height to the display width makes the fisheye video area square, and
        // dropping BELOW lets the video start under the title.
        video_bg_params.height = mDisplayWidth;
        video_bg_params.removeRule(RelativeLayout.BELOW);
        title_rl.setBackgroundResource(R.color.fish_camera_title_color);
        back_ll.setBackgroundResource(R.color.trans);
        setting_rl.setBackgroundResource(R.color.trans);
        land_left_rocker_rl.setVisibility(View.GONE);
        fish_zoom_layout.setVisibility(View.VISIBLE);
    }

    private void setFunctionFragment(boolean b){
        // The fragment is built once. Later calls only toggle visibility, so the render view and
        // sound type are bound on the first call only.
        if (videoFunctionFragment == null){
            videoFunctionFragment = new VideoFunctionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId",mDeviceId);
            videoFunctionFragment.setArguments(bundle);
            videoFunctionFragment.setRenderView(hmMediaRenderView);
            // The key joins device ID and user token, so the saved sound side is kept per account
            // and device. It defaults to 0 when nothing is stored.
            String shareKey = mDeviceId + ZJViewerSdk.getInstance().getUserInstance().getUserToken();
            int soundLeftOrRight = SharedPrefsHelper.getInstance(BaseApplication.getInstance(), shareKey)
                    .getIntOrDefault("current_account_device_mutate", 0);
            hmMediaRenderView.setSoundType(soundLeftOrRight);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.control_content_layout, videoFunctionFragment);
            transaction.commit();
            videoFunctionFragment.setReadyCallback(mDeviceId,(index)->{
                onFunctionReady(index);
            });
            videoFunctionFragment.setCountdownCallback(this::onCountdownChanged);
            videoFunctionFragment.setCameraCallback(this::onDeviceOpenFlagChanged);
        }
        if(b){
            control_content_layout.setVisibility(View.VISIBLE);;
        }else{
            control_content_layout.setVisibility(View.GONE);
        }
    }
    private void setImmersionLayoutView(){
        if (electronic_zoom_icon == null) {
            electronic_zoom_icon = ptz_layout.findViewById(R.id.electronic_zoom_icon);
        }
        if (currentMode == VideoPlayModeSelector.getImmersionModeValue()) {
            // quality_btn_ll is removed from its current parent before being handed to the
            // fragment, since a view can have only one parent.
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            immersionModeFragment.addCallView(quality_btn_ll);
            // Zoom text is pushed only when getScaleType() is above 0.
            if (getScaleType() > 0) {
                immersionModeFragment.updateZoomText(currVideoZoomScale);
            }
        } else if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
            // Posting defers the double-mode layout until video_bg_rl has been measured.
            video_bg_rl.post(() -> adjustDoubleModeLayout());
        }else if(currentMode == VideoPlayModeSelector.getSingleModeValue()){
            checkShowZoomIcon();
            setZoomIconLayout(currentMode);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
            // 14 dp is converted to pixels so the margin stays the same physical size on every
            // screen density.
            layoutParams.bottomMargin = DensityUtil.dp2px(LiveVideoActivity.this, 14f);
            quality_btn_ll.setLayoutParams(layoutParams);
        }
    }
}
