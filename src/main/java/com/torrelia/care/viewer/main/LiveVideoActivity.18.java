package com.torrelia.care.viewer.main;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import call.CallAction;
import call.CallFlags;
import dialog.MultiLightTimeListener;
import callback.OperationCallback;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.hm.base.BaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DecimalFormatUtil;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import org.greenrobot.eventbus.EventBus;
import annotation.ActivityAnnotation;
import inject.BackgroundTask;
import inject.BoundView;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import marker.ScreenMarker;
import androidx.annotation.NonNull;
import startup.StartupTracer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ScreenMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    /**
     * Only onWindowFocusChanged reads this value, as the gate for showing the traffic tip.
     */
    private static int time = 5;

    /**
     * Starts as portrait and is compared with the Configuration orientation constants.
     */
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;

    protected int lightInterval;
    @BoundView
    public ZJMediaRenderView hmMediaRenderView;
    protected String mDeviceId;

    public boolean deviceOpenFlag;

    public boolean playAudio;

    public boolean supportWhiteLamp;

    private boolean isDuplex = false;

    double currVideoZoomScale;


    public ChangeVideoZoomView change_video_zoom;
    @BoundView
    View light_setting;
    @BoundView
    ImageButton light_imgBtn;
    @BoundView
    ImageButton sound_imgBtn;
    @BoundView
    LinearLayout quality_btn_ll;
    @BoundView
    View loading_video_layout;
    @BoundView
    View disable_view;
    @BoundView
    TextView open_device_tv;
    @BoundView
    LinearLayout device_close_rl;
    @BoundView
    SwitchCompat device_switch;
    @BoundView
    RelativeLayout no_dac_view;
    @BoundView
    RecyclerView recycler_view;
    @BoundView
    LinearLayout connect_fail_view;


    LiveVideoBottomTabView dunction_imgBtn;


    private MultiLightTimeView mNew_light_setting;
    private ProgressBar sound_progress;
    private TextView land_network_speed, vertical_land_network_speed;

    private boolean isSupportRvsVideo, isDoubleScreenPlay, isOldDevice;
    private CameraBean mCameraBean;
    private IZJViewerIoT izjViewerIoT;
    private ConstraintLayout mDeviceTrafficTips;

    private DialogHelper mLoadingDialog;

    private LedTimerManager ledTimerManager;

    private OldLedTimerManager oldLedTimerManager;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private boolean canChangePlayMode = false;

    ActivityHandler mHandler;

    boolean isMeasured = false;

    boolean recording = false;

    boolean gotoSetting = false;
    private boolean isGotoTimerLine = false;

    private VideoCallViewModel callViewModel;

    private ImageView landSoundIcon;
    protected DeviceBean deviceInfo;

    public boolean isDuplexTalk = false;

    private boolean isPause = false;
    public boolean onStop;
    ImmersionModeFragment immersionModeFragment;
    public boolean isShared;
    private List<HubIoTBean> dacInfoList = new ArrayList<>();

    @Override
    public void onPause() {
        ZJLog.e(TAG, "onPause");
        super.onPause();
        isPause = true;
        pauseElectronicCruise();
        // Events are not received while paused; onResume registers again.
        EventBus.getDefault().unregister(this);
        // Landscape is left before pausing only when the device is open.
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
        // -2 hides the talk progress. 0 leaves its visibility and value unchanged. Any other value
        // shows it and sets the progress. The immersion fragment always gets the raw value.
        if (process == -2) {
            sound_progress.setVisibility(View.GONE);
        } else {
            if (process != 0) {
                sound_progress.setVisibility(View.VISIBLE);
                sound_progress.setProgress(process);
            }
        }
        immersionModeFragment.setTalkProgress(process);
    }

    public void onRecordCaptureShare() {
        // Runtime READ_EXTERNAL_STORAGE is requested only on API 23 to 28. Outside that range
        // sharing starts directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(com.torrelia.care.viewer.R.string.no_device_storage_limit_savingvideos), () -> shareByVideo());
        } else {
            shareByVideo();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        CallFlags.setCurrentDeviceId(mDeviceId);

        // Every resume forces portrait, then changeScreen re-lays out the views for it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        changeScreen();
        ActivityStateManager.setCurrentActivity(this);
        ZJLog.e(TAG, "onResume");
        // Coming back after onStop with the device on, the overlay blocks input while the video
        // reloads.
        if (deviceOpenFlag && onStop) {
            disable_view.setVisibility(View.VISIBLE);
            initLoadingVideoUI();
        }
        // Half-duplex talk left visible from before the pause is stopped, not resumed.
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
        // The guard keeps a second onResume from registering the same subscriber twice; onPause
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        defaultElectronicCruise();

        // The dialog is built once and reused across resumes. Its callback ignores the chosen
        // string and stores a fixed interval.
        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);

            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new MultiLightTimeListener() {

                @Override
                public void onTimeSelected(@NonNull String lightIntValStr) {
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
        // Runs before super.onStart(), so deviceOpenFlag is current when the rest of onStart and
        // onResume read it.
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
            // gotoSetting is cleared only for white-lamp devices. In that case the check below
            // sees false and initIrLed still runs.
            gotoSetting = false;

        }

        if (onStop && isDoubleScreenPlay) {
            // After a stop, the double-screen mode is restored from the saved selection only if
            // changing modes is allowed. Otherwise the device default is used.
            switchPlayMode(canChangePlayMode ? VideoPlayModeSelector.getSelectedMode(mDeviceId) : VideoPlayModeSelector.getDefaultMode(mDeviceId));
        }
        getLightInterval();

        initMonitorTimePeriodEvent();
        // Returning from the timeline or from settings skips initIrLed once. The timeline flag is
        // reset here so the next start runs it.
        if (!isGotoTimerLine && !gotoSetting) {
            initIrLed();
        } else {
            isGotoTimerLine = false;
        }

    }

    @Override
    public void onStop() {
        ZJLog.e(TAG, "onStop");
        super.onStop();
        // A running recording is stopped before the stream is stopped.
        if (recording) {
            stopRecordVideo();
        }
        // The onStop flag makes stopStream run once per stop. onStart and onResume read it to tell
        // that the stream must be reloaded.
        if (!onStop) {
            onStop = true;
            hmMediaRenderView.stopStream();
        }

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        // The parent is told not to intercept, so a scrolling container does not take the gesture
        // away while a button is held.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        try {
            // Masking with ACTION_MASK drops the pointer index, so secondary-finger events match
            // ACTION_POINTER_DOWN/UP instead of falling to default.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (isDuplex) {
                        // In duplex mode a new press clears every pending message on the handler.
                        // In half-duplex mode only the delayed runnable is cancelled, and only for
                        // the mic buttons.
                        mHandler.removeCallbacksAndMessages(null);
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
                    if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                        // Once the finger moves on a mic button, the parent may intercept again.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                        // With reverse video in landscape, releasing the mic always ends talk
                        // through the view model, whatever the duplex setting.
                        if (isSupportRvsVideo && orientationStatus == Configuration.ORIENTATION_LANDSCAPE){
                            callViewModel.handleAction(CallAction.StopTalk.INSTANCE);
                        }else if (isDuplex && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                duplexDeviceTalk();
                            } else {
                                // In portrait, a release that has slid off the button does not
                                // toggle talk. The vertical check uses the button's on-screen
                                // position.
                                float upX = motionEvent.getRawX();
                                float upY = motionEvent.getRawY();
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                if ((upX >= view.getLeft() && upX <= view.getRight()) && upY >= location[1] && upY <= location[1] + view.getHeight()) {
                                    duplexDeviceTalk();
                                }
                            }
                            // The runnable is removed before it is posted, so at most one copy is
                            // pending when duplex talk has ended.
                            if (!isDuplexTalk) {
                                mHandler.removeCallbacks(runnable);
                                mHandler.postDelayed(runnable, 5000);
                            }
                        } else {
                            // Half-duplex talk lasts only while the button is held. Releasing
                            // stops it and schedules the runnable 5000 ms later.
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
        // Returning false leaves the event unconsumed, so click and long-click handling still run.
        return false;
    }


    @Override
    public void onVideoRate(long rate) {
        // Integer division truncates: a rate of 153600 shows "150KB/S", and anything under 1024
        // shows "0KB/S".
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
            // The traffic tip appears only while the static counter still equals 5, and only if it
            // is currently GONE.
            if (time == 5 && mDeviceTrafficTips != null && mDeviceTrafficTips.getVisibility() == View.GONE) {
                mDeviceTrafficTips.setVisibility(View.VISIBLE);
            }
        }
    }

    public void openAppUpdateDialog(String guideUrl, String salePrice, String originPrice, String title, boolean forceUpgrade) {
        DialogHelper horizontalView = DialogHelper.getInstance();
        View dialogView = LayoutInflater.from(LiveVideoActivity.this).inflate(com.torrelia.care.viewer.R.layout.dialog_guide_buy_layout, null);
        horizontalView.initDialog(LiveVideoActivity.this, dialogView);
        TextView salePriceTv = dialogView.findViewById(com.torrelia.care.viewer.R.id.sale_price_tv);
        TextView originPriceTv = dialogView.findViewById(com.torrelia.care.viewer.R.id.origin_price_tv);
        salePriceTv.setText(salePrice);
        originPriceTv.setText(originPrice);
        ConstraintLayout priceCl = dialogView.findViewById(com.torrelia.care.viewer.R.id.price_cl);
        dialogView.findViewById(com.torrelia.care.viewer.R.id.d_close_iv).setOnClickListener(view -> onGuideDialogClose(horizontalView, view));
        // A forced upgrade hides the price block, so its click handler is never attached.
        if(forceUpgrade){
            priceCl.setVisibility(View.GONE);
        }else{
            priceCl.setVisibility(View.VISIBLE);
            priceCl.setOnClickListener(view -> onGuidePriceClick(view));
        }

        horizontalView.show();

    }

    public void openLight1(View v) {
        // The loading dialog is shown and the panel hidden before the request, and the dialog is
        // dismissed in both callbacks.
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                // The icon and lightInterval change only after the device confirms. On failure
                // both keep their previous values.
                mLoadingDialog.dismiss();
                lightInterval = 100;
                light_imgBtn.setImageResource(R.drawable.light_one);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };

        // Old devices go through OldLedTimerManager. The count passed matches the method name, and
        // the other openLight methods follow the same pattern.
        if (isOldDevice) {
            oldLedTimerManager.openLight(1, callback);
        } else {
            ledTimerManager.openLight(1, callback);
        }

    }

    public void openLight10(View v) {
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
            oldLedTimerManager.openLight(10, callback);
        } else {
            ledTimerManager.openLight(10, callback);
        }
    }

    public void openLight3(View v) {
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
            oldLedTimerManager.openLight(3, callback);
        } else {
            ledTimerManager.openLight(3, callback);
        }
    }

    public void openLight6(View v) {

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
            oldLedTimerManager.openLight(6, callback);
        } else {
            ledTimerManager.openLight(6, callback);
        }

    }

    public void reConnect(View v) {
        connect_fail_view.setVisibility(View.GONE);
        loading_video_layout.setVisibility(View.VISIBLE);
        initLoadingVideoUI();
    }

    public void refreshDACRecyclerView() {
        List<HubIoTBean> list = izjViewerIoT.getIoTHubInfo().getIoTList();
        if (list == null || list.size() <= 0) {
            no_dac_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            // Filtering works on a copy held in dacInfoList, so removing entries does not alter
            // the list returned by the SDK.
            dacInfoList.clear();
            dacInfoList.addAll(list);
            Iterator<HubIoTBean> iterator = dacInfoList.iterator();
            while (iterator.hasNext()) {
                HubIoTBean hubIoTBean = iterator.next();
                // Motion and inner doorbell entries never appear in the list.
                if (hubIoTBean.getIoTType() == AIIoTTypeEnum.MOTION || hubIoTBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    iterator.remove();
                }
            }
            // If every entry was filtered out, the empty placeholder is shown just as for an empty
            // SDK list.
            if (dacInfoList.size() > 0) {
                compareDacInfoList(dacInfoList);
                no_dac_view.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                no_dac_view.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);

            }
        }
    }

    public boolean refreshDeviceCloseView(View device_close_view, SwitchCompat deviceSwitch, View openDeviceTv) {
        // Reads the open flag from the SDK camera info on every call and caches it in
        // deviceOpenFlag for the lifecycle methods.
        deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        ZJLog.i(TAG, "deviceOpenFlag:" + deviceOpenFlag);
        if (deviceOpenFlag) {

            device_close_view.setVisibility(View.GONE);

        } else {

            device_close_view.setVisibility(View.VISIBLE);
            if (disable_view != null) {
                disable_view.setVisibility(View.VISIBLE);
            }

            // Shared users cannot turn the device on from here: both the switch and its label are
            // hidden.
            if (isShared) {
                deviceSwitch.setVisibility(View.GONE);
                openDeviceTv.setVisibility(View.GONE);
            } else {
                // The switch is reset to off before the listener is attached, so the reset does
                // not fire onDeviceSwitchChanged.
                deviceSwitch.setChecked(false);
                deviceSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onDeviceSwitchChanged(compoundButton, isChecked));
            }

        }
        return deviceOpenFlag;
    }

    @BackgroundTask
    public void release() {
        // Closing the stream runs on the executor, while the render view is stopped and destroyed
        // on the calling thread.
        TaskExecutor.Companion.getInstance().getExecutor().execute(() -> closeStreamInBackground());
        if (hmMediaRenderView != null) {
            hmMediaRenderView.stopStream();
            hmMediaRenderView.destroy();
        }
    }


    public void setChangeVideoZoom() {
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            // With rectify ability the zoom comes from the render view and passes through
            // convertPersianDigits before parseFloat.
            change_video_zoom.setZoom(Float.parseFloat(DecimalFormatUtil.getInstance().convertPersianDigits(String.valueOf(hmMediaRenderView.getElectronicZoom()))));
        } else if (DeviceManager.getInstance().getVideoMode(mDeviceId) == 1) {
            String formatNumber = DecimalFormatUtil.getInstance().formatNumber(currVideoZoomScale);
            change_video_zoom.setZoom(Float.parseFloat(formatNumber));
        }
    }

    public void showLightSetting(View v) {
        mNew_light_setting.setVisibility(View.VISIBLE);
        // The panel is made visible first, then the current mode is marked.
        setSelectIrMode();
    }
}
