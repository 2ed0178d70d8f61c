package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.hm.base.BaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;

import care.viewer.adapter.DacInfoAdapter;
import anim.AnimationBinding;
import annotation.ActivityAnnotation;
import di.BindView;
import call.CallAction;
import dialog.DeviceReadyCallback;
import app.packages.DensityUtil;

@page.ActivityAnnotation
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    RelativeLayout title_rl;
    @BindView
    SwitchCompat device_switch;
    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    RockerView rocker_view;
    @BindView
    RelativeLayout video_bg_rl;
    @BindView
    LinearLayout quality_btn_ll;
    @BindView
    ImageView landscape_mic_image;
    @AnimationBinding
    public Animation slide_up_alpha_out;
    ImmersionModeFragment immersionModeFragment;
    LiveVideoBottomTabView dunction_imgBtn;
    @BindView
    RelativeLayout double_screen_title_rl;//双屏播放双屏切单屏按钮的title布局
    public ChangeVideoZoomView change_video_zoom;
    public boolean deviceOpenFlag;
    protected String mDeviceId;
    protected String sharePath;
    protected int mDisplayHeight, mDisplayWidth;
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Starts in single mode, so a first changePlayMode with the single value returns early without
     * laying anything out.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    ActivityHandler mHandler;
    private View mHuman_region_title_rl;
    private VideoCallViewModel callViewModel;
    private CameraBean mCameraBean;
    private View middle_control_layout;
    private boolean isClickPreset;
    private boolean isDoubleScreenPlay;
    // 是否可以切换播放模式
    private boolean canChangePlayMode = false;
    private RelativeLayout.LayoutParams video_bg_params;
    private AppCompatImageView load_video_img_icon;
    private CameraView cameraView;
    private SubViewMoveLayout cameraRoot;
    private boolean isLowPower = false;
    private boolean hasMultipleCamera;
    boolean recording = false;
    private DacInfoAdapter recyclerAdapter;
    public View.OnClickListener voiceClickListener, videoCallClickListener;
    private IZJViewerDevice viewerDevice;
    private PopupWindow landCallPop;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private LensManager mLensManager;
    private boolean isVideoPlay = false;

    private void onCameraClick(View view) {
        if (checkFastClick()) return;
        checkCameraPermission(this::onCameraPermissionGranted);
    }

    private void onAudioClick(View view) {
        if (checkFastClick()) return;
        // Talking needs both audio and camera permission.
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

    private void changePlayMode(int mode) {
        if (currentMode == mode) {
            // 防止重复点击多次调用
            return;
        }
        // 关闭定速巡航
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.resetGLRenderCamId();
        }
        // Set before the layout calls below, since reLayoutCameraView picks its margins from
        // currentMode.
        currentMode = mode;
        int scaleType = getScaleType();
        // Scale type 1 forces zoom back to 1.0 and also disables gesture zoom in single mode.
        if (scaleType == 1) {
            change_video_zoom.setZoom(1.0);
            mHandler.postDelayed(this::onPlayModeZoomReset, 1000);
        }
        if (mode == VideoPlayModeSelector.getSingleModeValue()) {
            // Lenses with rectify ability 1 use the human-region title instead of the
            // double-screen title.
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
            // The landscape 3D position overlay is only shown for multi-camera devices while in
            // portrait.
            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else if (mode == VideoPlayModeSelector.getImmersionModeValue()) {
            if (video_bg_rl != null) {
                // The background container is emptied before the immersion layout is built into
                // it.
                video_bg_rl.removeAllViews();
            }
            selectPlayModel(mode);
            setImmersionLayoutView();
            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        }
        if (change_video_zoom != null) {
            change_video_zoom.restoreZoom();
        }
        // Camera preview margins are only recomputed while its root is visible.
        reLayoutCameraViewPassivity();
    }

    private void hideHumanRegionTitle() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }

    private void restoreAutoRotate() {
        // A value of 1 means system auto-rotate is on; a missing setting reads as 0 and the
        // current orientation lock is kept.
        int rotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (rotation == 1) {
            LiveVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void startTalkOnLongClick() {
        // Voice is activated on the render view before talking starts.
        hmMediaRenderView.activateVoice();
        startTalk();
    }

    private void onDeviceSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Only user taps count; programmatic setChecked calls leave isPressed false and are
        // ignored. Switching off is not handled here.
        if (!buttonView.isPressed()) {
            return;
        }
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
        Glide.get(this).clearDiskCache();
        // A snapshot is saved only if video actually played during this session.
        if (hmMediaRenderView != null && isVideoPlay) {
            captureImageSaveToLocal();
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.release();
        }
        if (mLensManager != null) {
            // Resets the device to lens index 0; a failure is only logged.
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
        Rect rect = new Rect();
        ptz_layout.getGlobalVisibleRect(rect);
        // The rocker is kept square, sized to the visible height of ptz_layout minus dp_10, so the
        // result only means something once ptz_layout has been laid out and is on screen.
        int size = (int) (rect.bottom - rect.top - getResources().getDimension(R.dimen.dp_10));
        ViewGroup.LayoutParams params = rocker_view.getLayoutParams();
        params.width = size;
        params.height = size;
        rocker_view.setLayoutParams(params);
    }

    private void startVideoAndUnlockOrientation() {
        startVideo();
        // Orientation is unlocked only after video start has been requested.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private boolean onUpTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Up);
                break;
            case MotionEvent.ACTION_UP:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed. DOWN starts the move and UP stops it; other
        // actions do nothing.
        return false;
    }

    private boolean onDownTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Down);
                break;
            case MotionEvent.ACTION_UP:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        return false;
    }

    private void updateDunctionVisibility(Boolean showFunctionControl) {
        if (!showFunctionControl) {
            dunction_imgBtn.setVisibility(View.GONE);
        } else {
            dunction_imgBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateBuzzerCountdown(Integer countdown) {
        // Any value from 0 up is shown, including "0s"; -1 or below hides the label, though the
        // text is still set.
        if (countdown > -1) {
            land_video_ic_buzzer_countdown.setVisibility(View.VISIBLE);
        } else {
            land_video_ic_buzzer_countdown.setVisibility(View.GONE);
        }
        land_video_ic_buzzer_countdown.setText(countdown + "s");
    }

    private void onDeviceOpenFlagChanged(boolean deviceOpenFlag) {
        this.deviceOpenFlag = deviceOpenFlag;
        if (deviceOpenFlag) {
            setCameraOpenSuccess();
        } else {
            // Recording is stopped before the stream it records from is stopped.
            if (recording)
                stopRecordVideo();
            if (hmMediaRenderView != null) {
                hmMediaRenderView.stopStream();
            }
        }
        if (immersionModeFragment != null) {
            immersionModeFragment.setControlsEnabled(deviceOpenFlag);
        }
        // onStart is called directly so its start-up work runs again with the new flag.
        onStart();
    }

    private void updateQualityLayout() {
        setZoomIconLayout(currentMode);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
        // The quality buttons sit half the video height plus 15dp from the bottom, e.g. a 600px
        // video at density 3 gives 300 + 45 = 345px.
        layoutParams.bottomMargin = video_bg_rl.getHeight() / 2 + DensityUtil.dpToPx(this, 15.0F);
        quality_btn_ll.setLayoutParams(layoutParams);
    }

    private void convertAndOpenVideo(String targetFilePath, Activity activity) {
        boolean ret = ZJViewerSdk.getInstance().getStreamInstance().formatMp4MJpegToH264(sharePath, targetFilePath);
        ZJLog.i(TAG, "formatMp4MJpegToH264 srcPath = " + sharePath + ", destPath = " + targetFilePath + ", ret = " + ret);
        // Goes through runOnUiThread so the dialog is dismissed on the UI thread whichever thread
        // calls this.
        runOnUiThread(this::dismissDialog);
        // If conversion fails the unconverted source file is opened instead.
        ScreenUtils.openFile(activity, ret ? targetFilePath : sharePath);
    }


    private void hideDoubleScreenTitleRegion() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }

    private void onVideoCallDialogClick(BottomDialog2 dialog, View view) {
        videoCallClickListener.onClick(view);
        dialog.dismiss();
    }

    private void onVoiceCallDialogClick(BottomDialog2 dialog, View view) {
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
        landscape_mic_image.setFocusable(false);
        // Focus is dropped now and runnable is posted to run after 5 seconds.
        mHandler.postDelayed(runnable, 5000);
    }

    private void onRecordVideoSaved(boolean success, int resultCode, String filePath) {
        // A result arriving after the activity is closing is dropped; an empty path counts as
        // failure even when success is true.
        if (isDestroyed() || isFinishing()) return;
        if (TextUtils.isEmpty(filePath)) {
            showToast(R.string.warnning_save_movie_failed);
            return;
        }
        handleVideoReSample(filePath, success);
    }

    private void lowPowerStartVideo() {
        load_video_img_icon.setVisibility(View.GONE);
        DeviceManager.getInstance().prepareDevice(mDeviceId, false, new DeviceReadyCallback() {
            @Override
            public void onReady() {
                // Low-power state is cleared only once the device reports ready; video starts only
                // if the device is switched on.
                isLowPower = false;
                getDeviceNetworkStatus(3);
                hmMediaRenderView.setOnClickListener((view) -> handleLandscapeClick(view));
                if (deviceOpenFlag)
                    startVideo();
            }

            private void handleLandscapeClick(View view) {
                landscapeViewAnimate();
                boolean isSupportDoubleLens = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1;
                // && binds tighter than ||, so the title shows whenever the lens supports rectify,
                // or when playing double-screen and the effective mode (stored mode if switching
                // is allowed, else the default) is not single.
                if (isSupportDoubleLens || isDoubleScreenPlay && (canChangePlayMode ? VideoPlayModeSelector.getPlayMode(mDeviceId) : VideoPlayModeSelector.getDefaultMode(mDeviceId)) != VideoPlayModeSelector.getSingleModeValue()) {
                    showDoubleScreenTitle();
                }
            }
        });
    }

    private void onPayFail(int code) {
        // 2205 goes to the already-purchased path, 2201 gets its own message, and every other code
        // gets the generic failure text.
        if (code == 2201) {
            ToastUtils.show(BaseApplication.getInstance(), R.string.create_orderid_fail);
        } else if (code == 2205) {
            haveAlreadyPurchased();
        } else {
            ToastUtils.show(BaseApplication.getInstance(), R.string.order_paid_fail);
        }
    }

    private void onRecordVideoResult() {
        stopRecordVideo();
        showRecordPrompt();
        if (immersionModeFragment != null) {
            immersionModeFragment.showCaptureSuccess();
        }
    }

    private void pauseElectronicCruise() {
        // Cruise is only stopped for cameras that support rectify and when a device id is set.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId)) {
            if (hmMediaRenderView != null) {
                hmMediaRenderView.stopAutoPtzMove();
            }
        }
    }

    private void reLayoutCameraView() {
        if (cameraView == null) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        // Landscape pins the preview to the left, vertically centred; portrait pins it right, with
        // a top margin that depends on the mode.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            layoutParams.gravity = Gravity.END;
            if (currentMode == VideoPlayModeSelector.getSingleModeValue()) {
                // Centres a dp_120-tall block within the video height; dp_44 is then added below
                // the title area.
                int marginTop = (int) ((video_bg_params.height - getResources().getDimension(R.dimen.dp_120)) / 2);
                layoutParams.topMargin = marginTop + (int) getResources().getDimension(R.dimen.dp_44);
            } else if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_52);
            } else {
                // Without the fragment, the previous top margin is kept.
                if (immersionModeFragment != null && currentMode == VideoPlayModeSelector.getImmersionModeValue()) {
                    Rect rect = immersionModeFragment.getVisibleRect();
                    // Integer arithmetic truncates at the first division: with mDisplayWidth 1080,
                    // 1080/16 = 67, then 67*9 = 603, and *2/2 leaves 603. dp_120 is subtracted
                    // from that 16:9 height and the rest halved to centre a dp_120-tall box.
                    int secondMarginTop = (int) ((mDisplayWidth / 16 * 9 * 2 / 2 - getResources().getDimension(R.dimen.dp_120)) / 2);
                    if (rect.top != 0) {
                        layoutParams.topMargin = (int) (rect.top - getResources().getDimension(R.dimen.dp_27) + secondMarginTop);
                    } else {
                        int surfaceHeight = rect.bottom - rect.top;
                        // With rect.top at 0 the surface is treated as vertically centred on the
                        // display, so the gap above it is half the unused height.
                        layoutParams.topMargin = (int) ((mDisplayHeight - surfaceHeight) / 2 + getResources().getDimension(R.dimen.dp_27));
                    }
                }
            }
        }

        cameraView.setLayoutParams(layoutParams);
    }

    private void reLayoutCameraViewPassivity() {
        if (cameraRoot != null && cameraRoot.getVisibility() == View.VISIBLE) {
            reLayoutCameraView();
        }
    }

    private void refrenshDeviceStatus() {
        refreshLandCameraUIStatus(viewerDevice.getCameraID(true));
        refreshBatteryView();
    }
}
