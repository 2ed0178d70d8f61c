package com.torrelia.care.viewer.main;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.hm.base.BaseApplication;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.NotchUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import marker.ActivityMarker;
import call.CallFlags;
import annotation.ActivityAnnotation;
import di.BindView;
import io.reactivex.disposables.Disposable;
import logging.AppLog;
import pagefunction.PageFunctionProvider;
import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Live view for one device. It reacts to configuration, status and first-frame callbacks from the
 * viewer SDK and switches between portrait and full-screen landscape layouts.
 */
@ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    /**
     * Shared by all instances; it is set to 0 when any instance is destroyed.
     */
    private static int time = 5;
    @BindView
    View bottom_view;
    @BindView
    TextView awaken_device_tv;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    ConstraintLayout bottom_ll;
    @BindView
    LinearLayout land_quality_btn_ll;
    @BindView
    RelativeLayout land_screen_rl;
    @BindView
    RelativeLayout land_left_rocker_rl;
    @BindView
    View light_setting;
    protected long loadingDuration;
    protected long startStreamTime;
    protected int mDisplayWidth;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    RelativeLayout relative_up;
    ConstraintLayout relative_down;
    protected int mDisplayHeight;
    public ChangeVideoZoomView change_video_zoom;
    protected long enterTime;
    protected String mDeviceId;
    ImmersionModeFragment immersionModeFragment;
    @BindView
    RelativeLayout video_bg_rl;
    @BindView
    RelativeLayout title_rl;
    public boolean exit;
    protected DeviceBean deviceInfo;
    private CameraBean mCameraBean;
    private CameraView cameraView;
    private RelativeLayout.LayoutParams video_bg_params;
    private ConstraintLayout vertical_device_status;
    private TextView vertical_land_network_speed;
    private PopupWindow landCallPop;
    private VirtualJoystickTask vrPtzTimerTask;
    ActivityHandler mHandler;
    /**
     * Posts to the main thread. Used for the delayed hiding of the human-region title.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    private boolean hasMultipleCamera;
    private ConstraintLayout mDeviceTrafficTips;
    private MultiLightTimeView mNew_light_setting;
    public boolean isLandZoomShowing;
    private View land_zoom_layout;
    private AppCompatTextView electronic_zoom_icon;
    private PageFunctionModel pageFunctionModel;
    private ProgressBar sound_progress;
    private IZJViewerDevice viewerDevice;
    private boolean zoomDevice;
    private AwakeAbilityEnum awakeAbility;
    @BindView
    LinearLayout quality_btn_ll;
    public boolean oneStream;
    public boolean playAudio;
    private View mHuman_region_title_rl;
    public boolean showLandPtz;
    public boolean supportPtz;
    private PresetFragment presetFragment;
    private boolean isDoubleScreenPlay;
    private boolean canChangePlayMode = false;
    private boolean isSupportRvsVideo;
    private RecordingTimeRunnable mTimeRunnable;
    private boolean isLowPower = false;
    private Disposable resampleMp4FileDisposable;
    private DeviceConfigListener liveVideoIDeviceCfgUpdateListener;
    private Timer timer = new Timer();
    boolean recording = false;
    public boolean isDuplexTalk = false;
    Runnable hideRunnable;

    private boolean isTalking=false;
    /**
     * 1 for portrait, 2 for landscape, as passed to the render and camera views.
     */
    protected int orientationStatus=1;
    private boolean isDuplex=false;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // While paused, a switch to landscape is turned back to portrait, and none of the layout
        // work below runs.
        if (isPause && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
            return;
        }
        KdToast.cancelToast();
        mHandler.removeCallbacks(hideRunnable);
        hidePrompt();
        if (isDoubleScreenPlay) {
            // In double-screen play, every pending message on mHandler is dropped, not only the
            // hide runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (recording) {
            // The timer runnable is removed before being posted, so at most one copy stays queued
            // and it runs again at once in the new orientation.
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
        }
        int orientation = getResources().getConfiguration().orientation;
        // 1 means portrait. Any other orientation, including undefined, is treated as landscape
        // (2).
        orientationStatus = orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        hmMediaRenderView.orientationChanged(orientationStatus);
        if (cameraView != null) {
            cameraView.setOrientationStatus(orientationStatus);
        }
        // A double-screen layout is chosen whenever the effective play mode differs from the
        // single mode value. The effective mode is the device's chosen mode when the page allows
        // changing it, otherwise the device's default.
        int screenMode=VideoPlayModeSelector.getSingleModeValue()!=(canChangePlayMode?VideoPlayModeSelector.getPlayMode(mDeviceId):VideoPlayModeSelector.getDefaultMode(mDeviceId))?getDoubleVideoScreenMode():getSingleVideoScreenMode();
        hmMediaRenderView.setVideoScreenMode(screenMode);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            defaultElectronicCruise();
            setOrientationPortrait();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
            // Landscape hides the status bar and lets the window lay out past the system bars.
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
            // The notch height is used as the right inset so the landscape controls stay clear of
            // the cutout.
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
            // The runnable is posted each time the view enters landscape.
            mHandler.postDelayed(runnable, 5000);
            hmMediaRenderView.setSupportGestureDetector(true);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereEx);
            hmMediaRenderView.resetGLRenderCamId();
        }
        // Runs for both orientations after the per-orientation layout has been set.
        reLayoutCameraViewPassivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isLowPower = true;
        setContentView(true, getLayoutRes());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
        // Read before initValue, because the play-mode choice in onConfigurationChanged depends on
        // it.
        canChangePlayMode = pageFunctionModel.getLiveVideo().getCanChangePlayMode();
        initValue(getIntent());
        initDoubleVideoPlay();
        threeNavigation();
        setIsBackgroundCall(true);
        BasicActivity.Companion.trackActivity(this);
        // Created only after initValue because the listener keeps the device id it is given; built
        // earlier it would hold an unset id.
        liveVideoIDeviceCfgUpdateListener = new DeviceConfigListener(this, mDeviceId);
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        AdManager.INSTANCE.loadInterstitialAd(this, "live_interstitial",false,null);
        initAdView();
    }

    @Override
    public void onDestroy() {
        ZJLog.i(TAG, "onDestroy");
        stopTimerForSpecified();
        BaseApplication.getInstance().removeActivity(this);
        if (presetFragment != null) {
            presetFragment.onDestroy();
        }
        // time is static, so this reset is seen by every instance of the activity.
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
        // Counterparts of the calls in onNewIntent that set the page target and call flag to the
        // current device.
        settingGotoPageable("");
        CallFlags.setCallFlag("");
        // The listener is unregistered only if onCreate got far enough to create it.
        if (liveVideoIDeviceCfgUpdateListener != null) {
            ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        }
        if (cameraView != null) {
            cameraView.onDestroy();
        }
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this);
        AdManager.INSTANCE.resumeAd("live_interstitial");
    }

    // Keeps the activity's IR mode in step with the device's camera configuration.
    public static class DeviceConfigListener implements IDeviceCfgUpdateListener {

        public final String deviceId;
        public final LiveVideoActivity activity;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            WeakReference<LiveVideoActivity> mTargetWeakReference = new WeakReference<>(activity);
            this.activity = mTargetWeakReference.get();
            this.deviceId = deviceId;
        }

        /**
         * Only CAMERA updates for this listener's own device, with an IR mode different from the
         * activity's, update the activity. The IR mode is read before the device match is checked.
         */
        @Override
        public void onDeviceConfigUpdate(String changedDeviceId, DeviceCfgItemEnum itemEnum) {
            IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
                    .getCurIRWorkMode();
            IRModeEnum previousMode = activity.irMode;
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(changedDeviceId) && itemEnum == DeviceCfgItemEnum.CAMERA
                    && irMode != activity.irMode) {
                new StringBuilder().append("irMode:").append(previousMode);
                activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
                        .getCurIRWorkMode();

            }
        }
    }

    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum itemEnum) {
        IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        // An IR-mode change takes precedence. A CAMERA update that also changes the IR mode does
        // not refresh zoom state in the same call.
        if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId) && itemEnum == DeviceCfgItemEnum.CAMERA && irMode != this.irMode) {
            new StringBuilder().append("irMode:").append(this.irMode);
            this.irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();

        } else if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId) && itemEnum == DeviceCfgItemEnum.CAMERA) {
            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            zoomDevice = viewerDevice.isZoomDevice();
            mCameraBean = viewerDevice.getCameraBean(true);
            if (change_video_zoom != null) {
                // Zoom is applied only when bit 2 of the ability mask is set and a positive
                // current zoom is reported. Otherwise the view keeps its current zoom.
                if ((mCameraBean.getZoomAbility() & 2) == 2 && mCameraBean.getCurZoom() > 0.0) {
                    change_video_zoom.setZoom(mCameraBean.getCurZoom());
                }
            }
        }
    }

    @Override
    public void onDeviceStatusChange(String productId, String deviceId, DeviceStatusEnum statusEnum) {
        // Status changes are acted on only while isLowPower is false. Every handled change sets it
        // to true, so later changes are ignored until it is cleared again.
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

    private boolean isVideoPlay = false;
    private IRModeEnum irMode = IRModeEnum.AUTO;

    @Override
    public void onFirstVideoFrameShow() {
        // For local-awake devices the quality button becomes usable only once video is showing.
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
        // Time from stream start to first frame, e.g. start at 1,200 ms and first frame at 2,000
        // ms gives 800 ms.
        loadingDuration = System.currentTimeMillis() - startStreamTime;
        hmMediaRenderView.activateVoice();
        AppLog.INSTANCE.log(TAG, "onFirstVideoFrameShow playAudio:" + playAudio);
        if (playAudio) {
            // Talk is stopped unless a duplex talk is already running, so an ongoing duplex call
            // survives the first frame.
            if (!isTalking||!isDuplexTalk) {
                isTalking = false;
                hmMediaRenderView.stopTalk();
            }
            hmMediaRenderView.stopMute();
        } else {
            hmMediaRenderView.startMute();
        }
        dismissBottomWaitBg();
        if (electronic_zoom_icon != null) {
            electronic_zoom_icon.setEnabled(true);
        }
        defaultElectronicCruise();
        // Cameras with rectify ability start at zoom 1.0 on every first frame, after the cruise
        // default has been applied.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            change_video_zoom.setZoom(1.0);

        }
        checkAutoOpenVideoCall();
        captureImageSaveToLocal();
        setRvsVideoParam();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back rotates to portrait and runs handleBackFromLandscape two seconds
        // later. In portrait, back exits. Returning true keeps the default back handling from
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
                mHandler.postDelayed(() -> handleBackFromLandscape(), 2000);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View view) {
        // Hold-to-talk is offered only when neither reverse video nor duplex is in use. The long
        // press is always consumed, either way.
        if(!isSupportRvsVideo&&!isDuplex) {
            checkAudioPermission(this::startHoldToTalk);
        }
        return true;
    }

    private boolean isPause=false;
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stream is stopped and the recording finished before initValue replaces mDeviceId, so
        // both act on the previous device.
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
        settingGotoPageable(mDeviceId);
        CallFlags.setCallFlag(mDeviceId);
        // Called directly so the stream start-up runs again for the device from the new intent.
        onStart();
        if (presetFragment != null) {
            // The old preset fragment is dropped so that clickPtzBtn below works against state for
            // the new device.
            presetFragment.onDestroy();
            presetFragment = null;
        }
        if (supportPtz) {
            clickPtzBtn();
        }
    }

}
