package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import annotation.PageAnnotation;
import androidx.annotation.Nullable;
import app.appcheck.FileUtils;
import app.url.WebUrls;
import zenvodor.ZenvoDorDialogManager;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.framwork.dialog.InfraredModeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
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
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import dialog.CancelCallback;
import annotation.ActivityAnnotation;
import inject.BackgroundTask;
import di.BindView;
import io.reactivex.disposables.Disposable;
import logging.AppLogger;
import payment.PayCancelCallback;
import anim.AnimationAnnotation;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@PageAnnotation
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    protected String mDeviceId;
    @BindView
    RelativeLayout title_rl;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @AnimationAnnotation
    public Animation alpha_in;
    @AnimationAnnotation
    public Animation slide_up_alpha_in;
    @AnimationAnnotation
    public Animation slide_up_alpha_out;
    public boolean exit;
    public boolean apMode;
    private boolean isDoubleScreenPlay;
    public boolean irAuto = true;
    @BindView
    LinearLayout quality_btn_ll;
    private boolean isClickPreset;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    TextView land_record_capture_prompt_label;
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    ActivityHandler mHandler;
    ImmersionModeFragment immersionModeFragment;
    protected String sharePath;
    @BindView
    ImageView landscape_mic_image;
    private Disposable getZoomValTimerDisposable;
    private IZJViewerDevice viewerDevice;
    /**
     * Starts in single mode until switchPlayMode changes it.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    private DialogHelper mLoadingDialog;
    private PresetFragment presetFragment;
    private CameraBean mCameraBean;
    private boolean hasMultipleCamera;

    public void addPreset() {
        // At most six presets are allowed; the limit check is skipped while the preset fragment
        // does not exist.
        if (presetFragment != null && presetFragment.getPresetCount() == 6) {
            KdToast.showToast(R.string.preset_most_six);
            return;
        }
        mLoadingDialog.showLoading(this);
        // Capture runs on an io thread; the result is handled on the main thread, where the
        // loading dialog is dismissed by the handler.
        Observable.<Bitmap>create(emitter -> capturePresetImage(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onPresetImageCaptured(bitmap));
    }

    private IRModeEnum irMode = IRModeEnum.AUTO;
    Runnable hideRunnable;

    private InfraredModeSelectDialog infraredModeSelectDialog;

    public void alartIrDialog() {
        if (infraredModeSelectDialog == null) {
            infraredModeSelectDialog = new InfraredModeSelectDialog(this, mDeviceId,
                    selectedMode -> onIrModeSelected(selectedMode));
        }
        infraredModeSelectDialog.show();
    }

    /**
     * Runs through the background-task annotation. It writes each captured frame as a JPEG and
     * reports the outcome to mHandler: 200 if at least one frame was non-null, 400 otherwise.
     */
    @BackgroundTask
    public void captureImage() {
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
                    // The frame index is appended so frames sharing one time string get distinct
                    // files, e.g. "<time>_0.jpg" and "<time>_1.jpg".
                    final String filePath = FileUtils.getDir("Care/app_cache/local/picture").getAbsolutePath() + "/"
                            + TimeUtils.getTimeString() + "_" + i + ".jpg";
                    // The first written frame's path becomes sharePath, but when several frames
                    // come back, frame index 1 always wins. With two bitmaps the share target is
                    // "<time>_1.jpg", even if frame 0 was null.
                    if (TextUtils.isEmpty(sharePath) || (bitmaps.size() > 1 && i == 1)) {
                        sharePath = filePath;
                    }
                    File file = new File(filePath);
                    _strem = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, _strem);
                } catch (Exception e) {
                    ZJLog.d("captureImage", "exception = " + e);
                    mHandler.sendEmptyMessage(400);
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
            // Only null bitmaps are counted here, so 400 is sent only when every entry was null. A
            // write exception has already sent 400 and stopped the loop before reaching this
            // check.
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
        // Only "_jpeg.mp4" recordings are re-encoded before sharing. The output name swaps the
        // suffix, e.g. "clip_jpeg.mp4" becomes "clip_format.mp4". Any other path is shared
        // directly.
        if (sharePath.contains("_jpeg.mp4")) {
            progressDialogs();
            String sharedPath = sharePath.replace("_jpeg.mp4", "_format.mp4");
            Activity activity = this;
            // Formatting runs on the shared executor to keep the UI thread free while the progress
            // dialog shows.
            TaskExecutor.Companion.getInstance().getExecutor()
                    .execute(() -> formatAndShareVideo(sharedPath, activity));
        } else {
            ScreenUtils.shareFile(this, sharePath);
        }

    }

    private void showCapturePrompt() {
        // promptType 2 marks a capture prompt; showRecordPrompt uses 1. Both currently show the
        // same text.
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
        // The pending hide is removed before reposting, so the prompt always stays the full 5 s
        // after the latest show instead of being hidden early by an older post.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000);
    }

    @BindView
    ConstraintLayout ptz_layout;

    private MicCallTabView videoCallBtn;
    private MicCallTabView voiceCallBtn;

    private PopupWindow landCallPop;
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    private void showLandCallPopup() {
        // Returns early while a popup is showing, so repeated taps never stack popups.
        if (landCallPop != null && landCallPop.isShowing()) {
            return;
        }
        mHandler.removeCallbacks(runnable);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_land_call_layout, null);
        int width = (int) getResources().getDimension(R.dimen.dp_120);
        int height = (int) getResources().getDimension(R.dimen.dp_102);
        landCallPop = new PopupWindow(popupView, width, height);

        popupView.findViewById(R.id.videoCallBtn).setOnClickListener(v -> onLandVideoCallClick(v));

        popupView.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> onLandVoiceCallClick(v));

        landCallPop.setOnDismissListener(() -> onLandCallPopupDismiss());

        Rect location = new Rect();
        landscape_mic_image.getGlobalVisibleRect(location);

        // The popup sits to the left of the mic icon with a dp_20 gap, bottom-aligned with it. For
        // example, icon left 800 px, dp_20 = 40 px and width 240 px give startX = 520.
        int startX = (int) (location.left - getResources().getDimension(R.dimen.dp_20) - width);
        int startY = location.bottom - height;
        landCallPop.showAtLocation(landscape_mic_image, Gravity.NO_GRAVITY, startX, startY);

    }

    protected int promptType;

    private void showRecordPrompt() {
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
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        if (null != viewerDevice) {
            // Sends the currently held irMode. Only after the device accepts it are the two
            // TIME_DNSET policies deleted; the deletion results are not checked (null callback).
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
        // A background finish closes the page only when it is not already exiting and not in AP
        // mode.
        if (!exit && !apMode) {
            exit();
        }
    }

    private void showDoubleScreenTitle() {
        // The title toggles only in double-screen play and not in landscape. All timerHandler
        // callbacks are cleared on each toggle, so at most one 5 s auto-hide is ever pending.
        if (isDoubleScreenPlay && orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {
            if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
                mHuman_region_title_rl.setVisibility(View.GONE);
                timerHandler.removeCallbacksAndMessages(null);
            } else {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_in);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler.postDelayed(() -> hideDoubleScreenTitle(), 5000);
            }
        }
    }

    private View mHuman_region_title_rl;
    private View middle_control_layout;
    @BindView
    TextView record_capture_prompt_label;
    @BindView
    LinearLayout infrared_setting;
    @BindView
    LinearLayout record_capture_prompt_layout;
    ConstraintLayout land_record_capture_prompt_layout;

    private void startOrderDetail(String orderNo) {
        Intent intent = new Intent(this, CloudBuyActivity.class);
        intent.putExtra("device_name", getIntent().getStringExtra("device_name"));
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("intent_form_bt_add_list", true);
        intent.putExtra("web_url", WebUrls.buildCloudServiceOrderDetailsUrl(orderNo));
        intent.putExtra("intent_not_goto_main", true);
        intent.putExtra("from_where", "P19");
        startActivity(intent);
    }

    private ZenvoDorDialogManager mZenvoDorDialogManager;

    private void showOtherPayDialog(String payTag, PayInfoBean payInfoBean, Boolean showPayFailDialog) {
        // A null or empty pay list shows no pay dialog. Failure is reported with code -1 only when
        // the caller asks for it.
        if (payInfoBean.getPay() == null || payInfoBean.getPay().size() == 0) {
            if (showPayFailDialog) {
                onPayFail(-1);
            }
            return;
        }
        mZenvoDorDialogManager.showPayDialog(this, payInfoBean, new PayCancelCallback() {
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
        mCameraBean = viewerDevice.getCameraBean(true);
        // Specified zoom requires bit 0x02 of the zoom ability. For example, ability 3 passes (3 &
        // 2 == 2) and ability 1 does not. mCameraBean is refreshed here and later read by
        // switchPlayMode.
        if ((mCameraBean.getZoomAbility() & 0x02) == 0x02) {
            int initVal = DeviceManager.getInstance().getZoomValue(mDeviceId);
            changeZoomForSpecified(toPtzZoom, initVal);
            // Polls every 100 ms, delivering ticks on the main thread. initVal is read once, so
            // every tick compares against the zoom value from before the change.
            getZoomValTimerDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onZoomTimerTick(toPtzZoom, initVal, aLong),
                            throwable -> onZoomTimerError(throwable));
        }
    }

    /**
     * Does nothing when no timer was started or it is already disposed, so it can be called
     * unconditionally.
     */
    private void stopTimerForSpecified() {
        if (getZoomValTimerDisposable != null && !getZoomValTimerDisposable.isDisposed()) {
            getZoomValTimerDisposable.dispose();
        }
    }

    /**
     * Switches the render layout between double, single and immersion modes. The cruise is paused
     * and the GL camera id reset before the mode is applied.
     */
    private void switchPlayMode(Integer value) {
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
                    // After a preset click, the middle controls hide while double-screen play is
                    // active; otherwise they are always shown in double mode.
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
            // Gesture zoom and the single screen mode are applied only outside double-screen play.
            if (hmMediaRenderView != null && !isDoubleScreenPlay) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }

        }
        if (quality_btn_ll != null) {
            // A View can have only one parent; addView on a view that still has one throws
            // IllegalStateException. So it is detached from wherever it currently is first.
            ViewParent parent = quality_btn_ll.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(quality_btn_ll);
            }
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            // In immersion mode the quality buttons move into the fragment. If the fragment is
            // null they stay detached.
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

    private ViewGroup recordCapturePromptLayoutParent;
    /**
     * Shows the 3D-positioning hint dialog once per device, and only if some camera reports
     * support for it.
     */
    private void threeNavigation() {
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        ArrayList<CameraBean> camInfos = viewerDevice.getCamInfos();
        if (camInfos != null && camInfos.size() > 0) {
            boolean isShowThreeNavigation = false;
            for (CameraBean camInfo : camInfos) {
                // Bit 0x02 of support3dpositon enables the hint. The loop stops at the first
                // supporting camera, so one match is enough.
                isShowThreeNavigation = (camInfo.getSupport3dpositon() & 0x02) == 0x02;
                if (isShowThreeNavigation) {
                    break;
                }
            }
            if (isShowThreeNavigation) {
                // The shown flag is keyed per device ("Showed3DDialog" + id) and is written right
                // after showing, so the dialog never reappears for that device, however it was
                // closed.
                boolean isNewDialog = !SharedPrefsHelper.getInstance(this).getBooleanOrDefault("Showed3DDialog" + mDeviceId, false);
                if (isNewDialog) {
                    View dialogView = View.inflate(this, R.layout.live_video_3d_line_dialog, null);
                    DialogHelper helper = DialogHelper.getInstance4().showWithCancelCallback(this
                            , dialogView, true, new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    if (ptz_layout != null) {
                                        // Posting defers the resize to the main-thread queue,
                                        // after the dialog's cancel handling has returned.
                                        ptz_layout.post(() -> {
                                            rockerViewReSize();
                                            setZoomIconLayout(currentMode);
                                        });
                                    }

                                }
                            });
                    ImageView close = dialogView.findViewById(R.id.close_iv);
                    close.setOnClickListener(v -> onThreeDialogCloseClick(helper, v));

                    SharedPrefsHelper.getInstance(this).putBoolean("Showed3DDialog" + mDeviceId, true);
                }
            }
        }
    }

    /**
     * Bottom sheet offering video or voice call. Each button handler receives the helper so it can
     * close the sheet.
     */
    private void showImmCallDialog() {

        DialogHelper dialogHelper = DialogHelper.getInstance4();
        View cellView = LayoutInflater.from(LiveVideoActivity.this).inflate(R.layout.dialog_immersion_call_layout, null);

        dialogHelper.showBottomSheet(this, cellView);

        cellView.findViewById(R.id.cancelBtn).setOnClickListener(v -> onImmCallCancelClick(dialogHelper, v));
        cellView.findViewById(R.id.videoCallBtn).setOnClickListener(v -> onImmVideoCallClick(dialogHelper, v));

        cellView.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> onImmVoiceCallClick(dialogHelper, v));

    }

}
