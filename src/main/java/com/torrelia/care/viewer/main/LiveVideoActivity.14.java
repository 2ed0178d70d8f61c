package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;

import annotations.ActivityEntry;
import annotation.ActivityAnnotation;
import di.BindView;

/**
 * Live view for one device. It handles stream state, voice talk and PTZ control from two rockers,
 * and implements the SDK's render, rate, failure, config and status callbacks.
 */
@ActivityEntry
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    LinearLayout connect_fail_view;
    @BindView
    View loading_video_layout;
    @BindView
    ImageView control_left_pressed_iv;
    @BindView
    ImageView control_right_pressed_iv;
    @BindView
    ImageView control_up_pressed_iv;
    @BindView
    ImageView control_down_pressed_iv;
    @BindView
    RockerView rocker_view;
    @BindView
    ImageView land_left_control_up_pressed_iv;
    @BindView
    ImageView land_left_control_down_pressed_iv;
    @BindView
    ImageView land_left_control_left_pressed_iv;
    @BindView
    ImageView land_left_control_right_pressed_iv;
    @BindView
    RockerView land_left_rocker;
    ActivityHandler mHandler;
    ImmersionModeFragment immersionModeFragment;
    private boolean hasMultipleCamera;
    protected DeviceBean deviceInfo;
    double currVideoZoomScale;
    private boolean isNvrSubDevice;
    private String subDeviceID;
    private int channelId;
    protected String deviceName;
    private DeviceTypeEnum deviceType;
    protected String groupId;
    protected String mDeviceId;
    private boolean isTalking = false; // 是否在语音对讲
    public boolean playAudio;//是否放音频
    public boolean fishEyeCamera;
    private boolean isSupportRvsVideo;
    private boolean isStream16to18;
    private PresetFragment presetFragment;
    private int isAutoVideoCall; // 是否自动触发视频通话
    private boolean isDoubleScreenPlay;
    private RvsVideoManager rvsVideoManager;
    private IZJViewerDevice viewerDevice;
    int ctrlPtzSpeed = 10; // 云台移动速度
    private CameraBean mCameraBean;
    public boolean isShared, apMode;
    /**
     * Starts in single-screen mode. startPtzMove is told it is in double mode only when this
     * equals the double-mode value.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    private boolean canChangePlayMode = false;
    private boolean isLowPower = false;
    private boolean isVideoPlay = false;

    /**
     * Binds the render view to mDeviceId's stream and registers the play-state, failure, rate and
     * auto-PTZ callbacks. It then shows the loading UI.
     */
    public void initHmGLMediaView() {
        hmMediaRenderView.initStream(mDeviceId, fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None, hasMultipleCamera, null, this, new ZJMediaRenderView.PlayCallback() {
            @Override
            public void onPlayState(VODTypeEnum vodType, int i) {
                // A timeout counts as a connection failure only while isVideoPlay is false. It
                // clears isLowPower and swaps the loading view for the fail view, in the immersion
                // fragment as well when one exists.
                if (!isVideoPlay && i == ErrorEnum.TIME_OUT.intValue()) { // 主动拉流 非低功耗
                    isLowPower = false;
                    connect_fail_view.setVisibility(View.VISIBLE);
                    loading_video_layout.setVisibility(View.GONE);
                    if (immersionModeFragment != null) {
                        immersionModeFragment.showConnectFailView();
                    }
                } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) { // 处理卡门铃权限错误
                    // Only a CREATE event that fails with ERR_SPEAK_LIMIT or ERR_FULL ends the
                    // talk session. Other codes from a picture doorbell are ignored here.
                    if (vodType == VODTypeEnum.CREATE && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == i || ErrorEnum.ERR_FULL.intValue() == i)) {
                        ToastUtils.showToast(getString(R.string.unable_to_intercom));
                        stopTalk();
                    }
                }
            }
        });
        // 设置默认模式
        VRMode vrMode = fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None;
        // Applies the same VR mode that was passed to initStream: side hemisphere for fisheye,
        // none otherwise.
        hmMediaRenderView.switchVRMode(vrMode);
        // 双目
        if (hasMultipleCamera) {
            // The inner surface change listener is registered only for multi-camera devices.
            hmMediaRenderView.setOnInnerGLSurfaceViewChangedListener(this::handleInnerGLSurfaceViewChanged);
        }
        hmMediaRenderView.setFailureLisener(this);
        hmMediaRenderView.setVideoRateLisener(this);
        hmMediaRenderView.setOnAutoPtzListener(this::handleAutoPtzChanged);
        initLoadingVideoUI();
    }

    /**
     * Wires the portrait rocker and the landscape left rocker. Each press shows only the arrow for
     * its direction, and release or start hides all four.
     */
    public void initRockerView() {
        rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker_view.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

            @Override
            public void onDirection(RockerView.Direction direction) {
                // The cruise guard applies only when the device supports intelligent cruise,
                // presetFragment exists and isSharedDevice() is true. In every other case a
                // direction is acted on even while cruising.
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
                        if (fishEyeCamera) {// 鱼眼相机
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            // Cameras with rectify ability are moved through the render view with
                            // fixed arguments 10 and 20. The last argument is true only in
                            // double-screen mode. Other cameras get a device PTZ command of 360 at
                            // ctrlPtzSpeed.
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
                            // On a fisheye camera, up and down map to ScalePlus and ScaleSub
                            // rather than a tilt.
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
                        // The landscape rocker always sends device PTZ commands with a literal
                        // speed of 10, not ctrlPtzSpeed, whatever the camera type. Its onFinish
                        // still takes the fisheye stop path.
                        viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
                        break;
                    case DIRECTION_RIGHT:
                        land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
                        break;
                    case DIRECTION_UP:
                        land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
                        break;
                    case DIRECTION_DOWN:
                        land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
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
                // Cancel the pending 5-second runnable while the rocker is held. onFinish posts it
                // again on release, so the delay always counts from the last release.
                mHandler.removeCallbacks(runnable);
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the device fields from the intent and the SDK. initHmGLMediaView and the rocker
     * listeners read mDeviceId, fishEyeCamera, hasMultipleCamera and mCameraBean, so this needs to
     * run first.
     */
    public void initValue(Intent intent) {
        isNvrSubDevice = intent.getBooleanExtra("intent_sub_device", false); // 是否为 nvr 子设备
        subDeviceID = intent.getStringExtra("intent_sub_device_id"); // 子设备id
        groupId = intent.getStringExtra("groupId");
        deviceName = intent.getStringExtra("device_name");
        // Defaults to -1 when the intent carries no channel id.
        channelId = intent.getIntExtra("intent_sub_device_channel_id", -1);

        mDeviceId = intent.getStringExtra("deviceId");
        // Defaults to 0 when the extra is absent.
        isAutoVideoCall = intent.getIntExtra("autoVideoCall", 0);
        // canChangePlayMode is read as it stands when this runs. With its default false, the
        // immersion-mode setting decides. mDeviceId must be assigned before this line, because
        // both branches key on it.
        isDoubleScreenPlay = canChangePlayMode ? VideoPlayModeSelector.hasHumanRegion(mDeviceId) : VideoPlayModeSelector.isImmersionMode(mDeviceId);
        isShared = DeviceManager.getInstance().isShared(mDeviceId);
        apMode = intent.getBooleanExtra("ap_mode", false);
        ZJLog.i("LiveVideoActivity", "deviceId:" + mDeviceId + ",isShared:" + isShared + ",apMode:" + apMode);
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        NotificationManager.getInstance().setWeakNotice(true);
        // deviceInfo and deviceType are both read from fresh device instances for mDeviceId.
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        deviceInfo = device.getDeviceInfo();
        deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        CameraBean cameraBean;
        // Zoom devices take their camera bean from getCameraBean(true); all others use
        // getCamInfo().
        if (device.isZoomDevice()) {
            cameraBean = device.getCameraBean(true);
        } else {
            cameraBean = device.getCamInfo();
        }
        // zoomAbility is tested as a bit mask. The stored zoom is used only when bit value 2 is
        // set, for example ability 3 or 2 with curZoom 2.5 gives 2.5. Ability 0 or 1 gives 1.0,
        // and a stored zoom of 0.0 also falls back to 1.0.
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
        // RVS video needs both the device to support it and the phone to pass the camera hardware
        // check.
        isSupportRvsVideo = rvsVideoManager.isSupportRvsVideo() && CameraUtils.INSTANCE.checkCameraHardware();
        // These are reset on every call, so a new intent starts with no talk session and audio
        // off.
        isTalking = false;
        playAudio = false;
    }

}
