package com.torrelia.care.viewer.main;
import io.reactivex.Observable;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import annotation.ActivityAnnotation;
import call.CallAction;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.ExpireDateUtils;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.UnitUtils;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import de.TaskHelper;
import di.BindView;
import di.ScreenAnnotation;
import app.packages.DensityUtil;
import java.util.List;
import logging.AppLogger;
import threading.ThreadHelper;
import app.appcheck.FileUtils;

@ActivityAnnotation
@ScreenAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    /**
     * Static, so its value is shared by all instances and outlives this activity.
     */
    private static int time = 5;// 间隔时间
    protected String mDeviceId;
    protected DeviceBean deviceInfo;
    public boolean exit;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    ImageButton sound_imgBtn;
    @BindView
    ImageView landscape_record_video;
    @BindView
    ImageButton capture_imgBtn;
    @BindView
    RelativeLayout recording_rl;
    @BindView
    ImageButton record_imgBtn;
    @BindView
    ImageButton fullScreen_imgBtn;
    @BindView
    TextView awaken_device_tv;
    @BindView
    ProgressBar loading_progressbar;
    @BindView
    View loading_video_layout;
    ActivityHandler mHandler;
    LiveVideoBottomTabView ptz_imgBtn;
    public boolean showImage = true;
    @BindView
    View disable_view;
    @BindView
    ImageView last_image_iv;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    RelativeLayout title_rl;
    public boolean onStop;
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    public boolean playAudio;
    public boolean tempPlayAudio;
    boolean recordResult;
    boolean recording = false;
    protected long startStreamTime;
    protected String sharePath;
    protected long downTime;
    protected int lightInterval;
    private ImageView landSoundIcon;
    private ConstraintLayout mDeviceTrafficTips;
    private boolean isTimer;
    private boolean isHD;
    private boolean isTalking = false;
    private boolean isDuplex = false;
    /**
     * Starts at 1.0, the unzoomed scale; setZoomScale changes it in 0.05 steps.
     */
    private float mCurrentZoomScale = 1.0F;
    /**
     * Remaining zoom budget that setZoomScale uses up. It must be positive for any step to happen.
     */
    float mStepZoomScale = 1.0F;
    private boolean isZoomScaling = false;
    private long currentSecond = 0L;
    private boolean mIsClickPackage;
    private VideoCallViewModel callViewModel;
    private PackageViewModel packageViewModel;
    private RecordingTimeRunnable mTimeRunnable;
    private PresetFragment presetFragment;
    private View middle_control_layout;
    private View preset_bit_favorites;
    private boolean isStream16to18;
    private ProgressBar sound_progress;
    private boolean isDoubleScreenPlay;

    private AwakeAbilityEnum awakeAbility;
    private boolean hasMultipleCamera;
    private List<Observable<Boolean>> multiObservableList;
    ImmersionModeFragment immersionModeFragment;

    public void showPresetFragment(boolean isShow) {
        // The fragment is created and attached once. Later calls only change visibility.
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
        // The last frame image is shown only on the first call. After that, showImage stays false.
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
        // Shows the wake text when the device can be woken or is reported asleep, otherwise the
        // loading text. awakeAbility must be set before this is called.
        if (awakeAbility.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue()
                || awakeAbility.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue() || DeviceManager.getInstance()
                .getDeviceStatus(mDeviceId) == DeviceStatusEnum.SLEEP.intValue()) {
            awaken_device_tv.setText(R.string.text_wake_device);
        } else {
            awaken_device_tv.setText(R.string.speed_cache_loading);
        }
    }

    public void soundOfforOn() {
        soundOfforOn(false);
    }

    public void startRecordVideo() {
        if (FileUtils.isSdCardAvailable()) {
            // Removing before posting keeps a single recording timer running, even if recording is
            // started twice.
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
            recording = true;
            recordResult = false;
            // 设备支持jpeg才在文件名中加上 _jpeg 的标签
            boolean isJpeg = DeviceManager.getInstance().isJpegSupported(mDeviceId);
            // Gives a path such as .../Care/app_cache/local/video/<time>_jpeg.mp4, with _jpeg only
            // for devices that report JPEG support.
            sharePath = FileUtils.getStoragePath("Care/app_cache/local/video") + "/" + TimeUtils.getCurrentFileTime() + (isJpeg ? "_jpeg" : "") + ".mp4";
            multiObservableList.clear();
            // Read at start so the finish callback uses the stream index that was active when
            // recording began.
            boolean needReconvert = VideoResampleHelper.INSTANCE.needsResample(mDeviceId, hmMediaRenderView.getStreamIndex());
            hmMediaRenderView.startLocalRecord(sharePath, (i, path) -> onRecordFinished(needReconvert, i, path));
            // runnable is held back while recording; stopRecordVideo posts it again 5 s after the
            // stop.
            mHandler.removeCallbacks(runnable);
            record_imgBtn.setImageResource(R.drawable.recording_on_select);
            landscape_record_video.setImageResource(R.mipmap.land_record_video_on);
            recording_rl.setVisibility(View.VISIBLE);
        } else {
            showToast(R.string.sd_card_not_exist);
        }
    }

    public void startTalk() {
        // stopTalk compares against this to detect a press shorter than 500 ms.
        downTime = System.currentTimeMillis();
        sound_progress.setVisibility(View.VISIBLE);
        // The voice play ability is only logged here and does not change the flow.
        VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
        ZJLog.e(TAG, "voicePlayAbility:" + voicePlayAbilityEnum);
        // Half-duplex devices cannot play and talk at once. The speaker is muted and the other
        // controls are locked until stopTalk. isDuplex must not change in between, or the controls
        // stay disabled.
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
        // Once exit is set, no new stream is started.
        if (exit) {
            return;
        }
        onStop = false;
        startStreamTime = System.currentTimeMillis();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        int streamIndex = getStreamIndex();
        // Stream index 0 counts as standard definition and any other index as HD. hasThreeStream
        // forces HD regardless of index.
        isHD = streamIndex != 0;
        if (NativeMedia.hasThreeStream) {
            isHD = true;
        }
        hmMediaRenderView.startRealTimeStream(streamIndex, this);
        setVideoStreamUI(true, isHD);
    }

    public void stopRecordVideo() {
        recording_rl.setVisibility(View.GONE);
        mHandler.removeCallbacks(mTimeRunnable);
        // Resets the elapsed-time counter so the next recording shows time from zero.
        currentSecond = 0;
        mHandler.postDelayed(runnable, 5000L);
        recording = false;
        hmMediaRenderView.stopLocalRecord();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        landscape_record_video.setImageResource(R.mipmap.land_record_video_off);
    }

    public void stopTalk() {
        if (!isDuplex) {
            sound_imgBtn.setClickable(true);
            ptz_imgBtn.setClickable(true);
            fullScreen_imgBtn.setClickable(true);
            capture_imgBtn.setClickable(true);
            record_imgBtn.setClickable(true);
        }
        // Orientation is released only while a title bar is visible.
        if (title_rl.getVisibility() != View.GONE || double_screen_title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // A press under 500 ms shows a warning, but the talk is still ended through touchUp.
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }

    /**
     * Restores the speaker to what playAudio says, undoing the mute applied by startTalk. The view
     * checks let this run when views are not bound.
     */
    public void touchUp() {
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
        AppLogger.INSTANCE.log(TAG, "setVideoStreamUI soundOfforOn11 playAudio:" + playAudio);
        // A non-temporary toggle saves the state from before the toggle into tempPlayAudio. A
        // temporary toggle leaves that saved value alone so it can be restored.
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
        // With a timer active, the mode value is stored and applied through setSelectIrMode.
        // Otherwise the light mode is set at once behind a progress dialog.
        if (isTimer) {
            lightInterval = 104;
            setSelectIrMode();
        } else {
            progressDialogs();
            setLightAuto();
        }
    }

    public void setLightIR(View view) {
        if (isTimer) {
            lightInterval = 105;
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
        ThreadHelper.getInstance().getExecutor().execute(() -> saveCapturedFrame());
    }

    /**
     * 设备流量提示
     */
    private void deviceTrafficTips(View layout) {
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(deviceInfo.getDeviceId(), new I4GChargePackageCallback() {
            @Override
            public void onGet4GChargePackage(I4GChargePackageBean bean) {
                String expireTime = bean.getExpireTime();
                float residueSecond = ExpireDateUtils.INSTANCE.getRemainDays(expireTime);
                int remain = bean.getRemain();
                int total = bean.getTotal();
                // Setting the static time to 0 carries over to every later instance of this
                // activity.
                if (total < 0) {
                    time = 0;
                    layout.setVisibility(View.GONE);
                } else {
                    // The threshold is in units of 1024 of remain. For example, remain 102400
                    // gives residue 100, which still counts as low.
                    int residue = remain / 1024;
                    // Nothing is shown when traffic is above 100 and more than 5 remaining days
                    // are left (residueSecond holds the getRemainDays result).
                    if (residue > 100 && residueSecond > 5) {
                        return;
                    }
                    TextView fourFlowTitle = (TextView) layout.findViewById(R.id.traffic_tips_title);
                    TextView fourFlowContent = (TextView) layout.findViewById(R.id.content);
                    View shutDown = layout.findViewById(R.id.shut_down);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDeviceTrafficTips.getLayoutParams();
                    // Low traffic takes precedence over near expiry. The taller 58 dp banner
                    // carries a title; the 42 dp one does not.
                    if (residue <= 100) {
                        params.height = DensityUtil.dpToPx(LiveVideoActivity.this, 58.0F);
                        fourFlowTitle.setVisibility(View.VISIBLE);
                        String contentTip = getResources().getString(R.string.camera_flow_recharge_tip);
                        getString(R.string.camera_flow_exhausted);
                        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                        boolean isOnline = status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue();
                        String useCount = "0KB";
                        // useCount stays "0KB" only when the device is offline and remain is zero
                        // or less.
                        if (!(!isOnline && remain <= 0)) {
                            useCount = UnitUtils.Companion.getLazyInstance().formatSizeGb(Float.valueOf(remain));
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
                    // The banner is only made visible for a plat card with time or traffic left.
                    // Otherwise the size and text are set but the banner stays hidden.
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

    /**
     * Returns 2 when the device has several cameras or a 16:18 stream, otherwise 1.
     */
    private int getDoubleVideoScreenMode() {
        return !hasMultipleCamera && !isStream16to18 ? 1 : 2;
    }

    /**
     * Returns 4 when the device has several cameras or a 16:18 stream, otherwise 0.
     */
    private int getSingleVideoScreenMode() {
        return !hasMultipleCamera && !isStream16to18 ? 0 : 4;
    }

    private void initBuyObserver() {
        packageViewModel.handleEvent(payEvent -> onPayEvent(payEvent));
    }

    private void requestAudioPermission(Runnable action) {
        checkAudioPermission(action);
    }

    private void clearClickPackageFlag() {
        mIsClickPackage = false;
    }

    private void postAdTask(String qrCodeUrl) {
        TaskHelper.getInstance().getExecutor().execute(() -> showAdContent(qrCodeUrl));
    }

    private void resetZoomForDoubleScreen() {
        hmMediaRenderView.setZoomScale(false, 1.0);
    }

    private void onInnerVideoChecked(CompoundButton buttonView, boolean isChecked) {
        hmMediaRenderView.showInnerVideo(isChecked);
    }

    private void onLand3DChecked(CompoundButton buttonView, boolean isChecked) {
        hmMediaRenderView.showLand3DPosition(isChecked);
    }

    private static int compareLensByFocalLength(LensBean left, LensBean right) {
        return left.getFocalLength() > right.getFocalLength() ? 1 : 0;
    }

    private void postPresetLayoutUpdate(int count, PresetModel model) {
        TaskHelper.getInstance().getExecutor().execute(() -> applyPresetLayout(count, model));
    }

    private void onPromptTimeout() {
        hidePrompt();
    }

    private void handleDefaultCallAction() {
        callViewModel.handleAction(CallAction.Default.INSTANCE);
    }

    private void resetZoomOnClick() {
        hmMediaRenderView.setZoomScale(false, 1.0);
    }

    private static void dismissAppUpdateDialog(DialogHelper dialogHelper, View widget) {
        dialogHelper.dismiss();
    }

    private static void ignoreAppUpdateClick(View widget) {
    }

    private void showNot3DPrompt(View widget) {
        KdToast.showToastCenter(this, getString(R.string.screen_not_3d_center_prompt));
    }

    private static void dismissImmCallDialog(DialogHelper dialogHelper, View widget) {
        dialogHelper.dismiss();
    }

    /**
     * The timer tick value is not used; each tick applies the same operation and step.
     */
    private void changeZoomOnTimer(int zoomOp, int step, Long tick) throws Exception {
        changeZoomForSpecified(zoomOp, step);
    }

    private static void ignoreTimerError(Throwable throwable) throws Exception {
    }

    private static void dismissThreeNavigationDialog(DialogHelper dialogHelper, View widget) {
        dialogHelper.dismiss();
    }

    /**
     * Steps the zoom every 100 ms by re-posting itself. Each tick moves mCurrentZoomScale by 0.05
     * (up when a is 0, down otherwise) and uses up 0.05 of mStepZoomScale. A budget of 1.0 gives
     * about 20 ticks, or about 2 s and a change of about 1.0. The run ends on the first tick where
     * the budget is at or below zero.
     */
    private void setZoomScale(final int a) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStepZoomScale <= 0) {
                    isZoomScaling = false;
                    mHandler.removeCallbacks(this);
                } else {
                    isZoomScaling = true;
                    if (a == 0) {
                        mCurrentZoomScale += 0.05f;
                    } else {
                        mCurrentZoomScale -= 0.05f;
                    }
                    // In single mode the scale value still changes, but it is not pushed to the
                    // view.
                    if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
                        hmMediaRenderView.setZoomScale(true, mCurrentZoomScale);
                    }
                    mStepZoomScale -= 0.05f;
                    // Each step posts a new Runnable through this method, so removeCallbacks(this)
                    // above only removes the instance that is already running.
                    setZoomScale(a);
                }
            }
        }, 100);
    }

}
