package com.torrelia.care.viewer.main;

import io.reactivex.Observable;
import io.reactivex.Observer;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import paycallback.BuyCloudCallback;
import paycallback.SubOrderCallback;
import zenvodor.ZenvoDorDialogManager;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.BaseApplication;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.utiles.DecimalFormatUtil;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.FastClickUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import anim.AnimationAnnotation;
import androidx.activity.result.contract.ActivityResultContracts;
import dialog.DialogCallback;
import dialog.ResultCallback;
import annotation.ActivityAnnotation;
import di.BindView;
import call.CallAction;
import call.CallFlags;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import logging.AppLogger;
import marker.ActivityMarker;

/**
 * 实时视频观看页面
 */
@ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    @AnimationAnnotation
    public Animation alpha_out, slide_up_out, slide_left_out, slide_right_out;
    public boolean isLandZoomShowing, apMode;
    public boolean showLandPtz;
    public boolean isDuplexTalk = false;
    public View.OnClickListener voiceClickListener = this::onVoiceClick;
    public View.OnClickListener videoCallClickListener = this::onVideoCallClick;
    public View.OnClickListener hangUpClickListener = this::onHangUpClick;
    public View.OnClickListener micSwitchClickListener = this::onMicSwitchClick;
    public View.OnClickListener cameraSwitchClickListener = this::onCameraSwitchClick;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    ImageView last_image_iv;
    @BindView
    RelativeLayout land_left_rocker_rl;
    @BindView
    TextView awaken_device_tv;
    @BindView
    RelativeLayout relative_up, dac_layout;
    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    ProgressBar loading_progressbar;
    @BindView
    View loading_video_layout, control_content_layout, disable_view;
    protected DeviceBean deviceInfo;
    protected String mDeviceId;
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    LiveVideoBottomTabView ptz_imgBtn, mic_imgBtn, dac_imgBtn, play_back_btn, dunction_imgBtn;
    double currVideoZoomScale;
    TextView mLiveVideoLenText;
    ConstraintLayout relative_down;
    UiHandler mHandler;
    private View land_zoom_layout, ptz_ability_layout, added_preset_icon;
    private TextView live_direction_recovery_view, landCallTimerTv;
    private AppCompatTextView electronic_zoom_icon;
    private Timer timer = new Timer();
    private VirtualJoystickTask vrPtzTimerTask;
    private int isAutoVideoCall;
    private PresetFragment presetFragment;
    private VideoCallViewModel callViewModel;
    private DialogHelper formDeviceCallDialog;
    private PopupWindow landCallPop;
    private boolean isLandSupportZoom = false;
    private boolean isPause = false;
    private long currentSecond = 0L;
    private CameraBean mCameraBean;
    private Disposable resampleMp4FileDisposable;
    private MicCallTabView videoCallBtn, voiceCallBtn;
    private ZenvoDorDialogManager mZenvoDorDialogManager;
    private boolean isPackageLoading = false;
    private boolean mIsClickPackage = false;
    private boolean mIsShowPackageLoading = false;

    /**
     * 横屏时隐藏上下控制栏、缩放栏和摇杆
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Auto-hide only acts in landscape while the top bar is still showing. In portrait or
            // with the bars already hidden it does nothing.
            if (relative_up.getVisibility() == View.VISIBLE && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                // Bars are kept while the landscape zoom panel is open, so the user is not cut off
                // mid-zoom.
                if (!isLandZoomShowing) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                    relative_down.startAnimation(slide_right_out);
                    relative_down.setVisibility(View.GONE);
                    land_zoom_layout.setVisibility(View.GONE);
                    // The slide-out animation plays only when the rocker is actually visible, but
                    // the rocker is set to GONE either way.
                    if (showLandPtz && land_left_rocker_rl.getVisibility() == View.VISIBLE) {
                        land_left_rocker_rl.startAnimation(slide_left_out);
                    }
                    land_left_rocker_rl.setVisibility(View.GONE);
                    checkCallTimerMargin(false);
                }
            }
        }
    };

    /**
     * 隐藏加载中的界面
     */
    private final Runnable dismissWaitRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing the loading screen also cancels any pending auto-hide of the control bars.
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
            // The fade-out animation plays only in portrait.
            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                disable_view.startAnimation(AnimationUtils.loadAnimation(LiveVideoActivity.this, R.anim.alpha_out));
            }
        }
    };

    Runnable hideRunnable = this::onHideTimeout;
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLauncherResult);
    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener = new LiveVideoFishEyeZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener physicalZoomListener = new LiveVideoPhysicalZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener = new LiveVideoCamZoomListener(this);
    Runnable scaleResetRunnable = this::onScaleReset;
    private List<Observable<Boolean>> multiObservableList = new ArrayList<>();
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
            // Dialog dismissal and clearing of the observable list happen only on normal
            // completion.
            multiObservableList.clear();
        }

        @Override
        public void onError(Throwable e) {
            showToast(R.string.warnning_save_movie_failed);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Kept so the resample subscription can be disposed later.
            resampleMp4FileDisposable = disposable;
        }
    };

    /**
     * 虚拟摇杆控制开始
     */
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direct) {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new VirtualJoystickTask(direct, this);
        // Runs the task at once, then every 33 ms (about 30 sends per second) on the Timer's own
        // thread. Any earlier task is cancelled first, so only one direction is ever being sent.
        timer.schedule(vrPtzTimerTask, 0, 33);
    }

    /**
     * 虚拟摇杆控制结束
     */
    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null) {
            // Cancels only the task. The shared timer stays alive so the next start can schedule
            // on it again.
            vrPtzTimerTask.cancel();
        }
    }

    /**
     * 点击预置点的时候记录截图
     */
    private void addPresetPosition(Bitmap bitmap) {
        final PresetModel preSetModel = new PresetModel();
        // New presets are saved with a focal length of "0.0".
        preSetModel.setFocalLength(String.valueOf(0.0F));
        preSetModel.setDeviceID(mDeviceId);

        if (presetFragment != null) {
            presetFragment.savePreset(this, String.valueOf(0.0F), bitmap, new ResultCallback<PresetModel>() {
                @Override
                public void onSuccess(PresetModel data) {
                    // A preset that saves successfully is applied right away.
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
        // The battery view is always drawn as charging.
        powerBv.setCharging(true);
        if (deviceInfo != null && deviceInfo.isSupportShowPowerAbility()) {
            powerBv.setPower(deviceInfo.getPowerLevel());
        } else {
            // The fixed value 80 is used when the device lacks the power-level ability.
            powerBv.setPower(80);//对于不支持电量能力级的电池点，直接显示
        }
    }

    private void zenvoDorPackage(PayInfoBean payInfo) {
        // The click flag is reset before the empty-id check, so it is cleared even when no
        // purchase starts.
        mIsClickPackage = false;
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
                            // Code 2205 takes the already-purchased path instead of the failure
                            // path.
                            if (errorCode == 2205) {
                                haveAlreadyPurchased();//已购买
                            } else {
                                // Another payment method is offered only when more than one
                                // exists. With a single method the error is reported as a payment
                                // failure.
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
                        showOtherPayDialog(mDeviceId, payInfo, true);
                    }
                }

                @Override
                public void onPayRequired(@Nullable PayInfoBean bean) {
                    // Reopens the choice with the original payInfo. The bean passed in is not
                    // used.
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
        if (currZoom == 1) {
            // Each step changes the scale by 0.1. The result is then clamped to the range 1.0 to
            // currVideoZoom. For example, with a maximum of 3, zooming in from 2.95 gives 3.05,
            // which is clamped to 3. Zooming out from 1.05 gives 0.95, which is clamped to 1.0.
            currVideoZoomScale += 0.1;
        } else {
            currVideoZoomScale -= 0.1;
        }
        if (currVideoZoomScale >= currVideoZoom) {
            currVideoZoomScale = currVideoZoom;
        } else if (currVideoZoomScale <= 1.0) {
            currVideoZoomScale = 1.0;
        }
        // Sends the clamped scale, so the device never gets a value outside 1.0 to currVideoZoom.
        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, currZoom, currVideoZoomScale);
        String zoomScale = DecimalFormatUtil.getInstance().formatNumber(currVideoZoomScale);
        if (mLiveVideoLenText != null) {
            // Shows the formatted scale with an "x" suffix, for example "1.5x".
            mLiveVideoLenText.setText(zoomScale.concat("x"));
        }
    }

    /**
     * 需要自动接通时，自动打开通话页面
     */
    private void checkAutoOpenVideoCall() {
        // Any positive value starts a call, unless a call is already in progress. 2 selects a
        // voice call and every other positive value selects a video call. The mic tab is clicked
        // before the call button.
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
        if (landCallTimerTv != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) landCallTimerTv.getLayoutParams();
            // true moves the call timer up by 10 dp and false moves it down by 10 dp. The
            // auto-hide runnable passes false once the landscape bars are gone.
            params.topMargin = ((direction ? -1 : 1) * ZJUtil.dp2px(BaseApplication.getInstance(), 10));
            landCallTimerTv.setLayoutParams(params);
        }
    }

    private boolean checkFastClick() {
        // Clicks within 500 ms of the previous one count as fast. They show a toast, and true
        // tells the caller to ignore the click.
        boolean isFast = FastClickUtils.isFastClick(500);
        if (isFast) {
            ToastUtils.showText("请勿快速连续点击!");
        }
        return isFast;
    }



    /**
     * 呼入通话提示先弹出提示对话框
     */
    private void checkNeedShowCurrVideoCallDialog(final EventBean eventBean) {
        // No incoming-call prompt is shown while a call is already in progress.
        if (CallFlags.isInCall()) {
            return;
        }
        // The dialog is built once and then reused. Its callbacks and title keep the eventBean
        // from the first call. Later calls only re-show the dialog if it is hidden.
        if (formDeviceCallDialog == null) {
            formDeviceCallDialog = DialogHelper.getInstance4();
            formDeviceCallDialog.showLayoutWithCallback(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // The accept result (1) is reported to the view model before any call UI
                    // opens. Rejecting reports 0.
                    callViewModel.handleAction(new CallAction.Request(1, eventBean));
                    // Checked again because the call state may have changed since the dialog
                    // appeared.
                    if (!CallFlags.isInCall()) {
                        mic_imgBtn.performClick();
                        // Event id 103700 opens a voice call and any other id opens a video call.
                        // The dialog title uses the same rule.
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
        // The zoom icon shows when any of zoom-ability bits 1, 2 or 4 is set, or when rectify is
        // supported.
        if ((mCameraBean.getZoomAbility() & 2) == 2 || (mCameraBean.getZoomAbility() & 1) == 1 || (mCameraBean.getZoomAbility() & 4) == 4 || (mCameraBean.supportRectifyAbility())) {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
            }
            // Landscape zoom is enabled only without rectify support. When rectify is supported,
            // isLandSupportZoom keeps its previous value.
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

    private void clickPtzBtn() {
        ptz_layout.setVisibility(View.VISIBLE);
        // Must run before isShowSlidingView below, because it sets isLandSupportZoom.
        checkShowZoomIcon();
        boolean isDirectionRecovery = DeviceManager.getInstance().isDirectionRecovered(this.mDeviceId);
        // The direction-recovery hint is updated only when presets are enabled and supported.
        // Otherwise its visibility is left unchanged.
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
        // Exactly one bottom tab, PTZ, is marked selected.
        ptz_imgBtn.setSelectedStatus(true);
        mic_imgBtn.setSelectedStatus(false);
        dac_imgBtn.setSelectedStatus(false);
        dunction_imgBtn.setSelectedStatus(false);
        play_back_btn.setSelectedStatus(false);
        isShowSlidingView(isLandSupportZoom);
    }

    /**
     * 定时发送虚拟摇杆方向
     */
    public static class VirtualJoystickTask extends TimerTask {
        public VRVirtualJoysticDirection direction;
        public LiveVideoActivity activity;

        public VirtualJoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity liveVideoActivity) {
            this.direction = direction;
            WeakReference<LiveVideoActivity> activityWeak = new WeakReference<>(liveVideoActivity);
            this.activity = activityWeak.get();
        }

        @Override
        public void run() {
            // Runs on the Timer thread, not the main thread, so this call must work off the UI
            // thread.
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }
}
