package com.torrelia.care.viewer.main;

import io.reactivex.Observer;
import io.reactivex.Observable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.lantafen.LiveVideoAdAdapter;
import zenvodor.ZenvoDorDialogManager;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.DeviceUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import dialog.DialogCallback;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import call.CallAction;
import call.CallFlags;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

@t7.a_2
@EActivity
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    @org.androidannotations.annotations.res.AnimationRes
    public Animation alpha_out;

    private CameraBean mCameraBean;
    public boolean oneStream;

    private TextView network_type;

    private ImageView net_icon;

    private VideoCallViewModel callViewModel;

    public boolean apMode;
    private boolean isDoubleScreenPlay;
    private List<Observable<Boolean>> multiObservableList;
    private Observer<Boolean> videoResampleObserver;

    public static class ActivityHandler extends Handler {
        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity aty) {
            WeakReference<LiveVideoActivity> mActivity = new WeakReference<>(aty);
            activity = mActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes: 200 shows the capture prompt in both the activity and the immersion
            // fragment. 400 reports a failed photo save. 303 carries a Boolean in obj, and a null
            // obj would fail on unboxing.
            switch (msg.what) {
                case 200:
                    activity.showCapturePrompt();
                    if (activity.immersionModeFragment != null) {
                        activity.immersionModeFragment.showCapturePrompt();
                    }
                    break;
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                case 303:
                    boolean isIrAuto = (Boolean) msg.obj;
                    activity.irAuto = isIrAuto;
                    break;
                default:
                    break;
            }
        }

    }

    @ViewById
    TextView current_quality_tv;
    protected String mDeviceId;
    @ViewById
    LinearLayout record_capture_prompt_layout;
    ConstraintLayout land_record_capture_prompt_layout;
    ActivityHandler mHandler;

    @ViewById
    public ZJMediaRenderView hmMediaRenderView;

    private ZenvoDorDialogManager mZenvoDorDialogManager;

    private ImageView wifi_signal_iv;
    private LinearLayout traffic_and_signals;
    @ViewById
    TextView land_current_quality_tv;
    @ViewById
    LinearLayout quality_btn_ll;
    @ViewById
    LinearLayout land_quality_btn_ll;

    private boolean hasMultipleCamera;

    private BottomDialog2 formDeviceCallDialog;

    public boolean fishEyeCamera;

    /**
     * Playback starts in single-screen mode. The double mode value changes how cruise and wait
     * dismissal behave.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();


    private TextView vertical_network_type;
    private ImageView vertical_net_icon;
    private LinearLayout vertical_traffic_and_signals;
    private ImageView vertical_wifi_signal_iv;
    private RecyclerView liveAdRv;
    private ImageView livePackUpIv;
    private LiveVideoAdAdapter liveAdAdapter;
    private ImageView liveAdPopupCloseIv;
    private ConstraintLayout liveAdPopupCL;
    private PackageViewModel packageViewModel;

    private void compareDacInfoList(List<HubIoTBean> dacInfoList) {
        // Sets the JDK's legacy-merge-sort switch before sorting. It is a process-wide system
        // property, so it stays set for every later sort in the app, not just this one. The sort
        // runs in place and reorders the caller's list.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(dacInfoList, (o1, o2) -> compareHubIoTBeans(o1, o2));
    }

    private void defaultElectronicCruise() {
        // Auto cruise resumes only when the camera supports rectification, the device id is set
        // and the render view exists. The saved flag is per device and defaults to off.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId) && hmMediaRenderView != null) {
            if (SharedPrefsHelper.getInstance(this).getBooleanOrDefault(mDeviceId + "ElectronicCruise", false)) {
                // Passes true only while the player is in double-screen mode.
                hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getDoubleModeValue());
            }
        }
    }

    private void dismissBottomWaitBg() {
        // Removing any pending run first stops two dismissals from queueing. Double-screen
        // playback waits 500 ms, while single playback dismisses on the next loop pass.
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
        // A one-element array lets the anonymous callback decrement the retry budget. For example,
        // count 3 allows up to four requests in total, spaced 2 s apart. Each retry restarts this
        // method with the remaining count.
        final int[] netCount = {count};
        // Every indicator is hidden first, so only the views for the reported network type end up
        // visible.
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
                if (NetWorkTypeEnum.WIFI.intValue() == networkBean.getNetType().intValue()) {
                    int signal_level = networkBean.getSignalStrength();
                    wifi_signal_iv.setVisibility(View.VISIBLE);
                    vertical_wifi_signal_iv.setVisibility(View.VISIBLE);
                    // Wi-Fi bands: 71 and above is three bars, 31–70 is two, 1–30 is one, and 0 or
                    // below is zero.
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
                    int sim_signal_type = networkBean.getSignalType();
                    traffic_and_signals.setVisibility(View.VISIBLE);
                    net_icon.setVisibility(View.VISIBLE);
                    network_type.setVisibility(View.VISIBLE);
                    vertical_traffic_and_signals.setVisibility(View.VISIBLE);
                    vertical_net_icon.setVisibility(View.VISIBLE);
                    vertical_network_type.setVisibility(View.VISIBLE);
                    // Signal types 2 and 3 have their own labels. Any other value falls back to
                    // network_type4.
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
                    // SIM bands step every 20: above 80 gives network_5, and so on down to 1–20
                    // giving network_1. A strength of 0 or below sets no image, so the icon keeps
                    // whatever it last showed.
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
                // Once the retry budget is spent, the indicator stays hidden.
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

    /**
     * Decides the stream in this order. A single-stream camera gets 0 and the quality buttons are
     * hidden. AP mode gets 0. Next comes a stored per-device choice, where -1 means none is
     * stored. A fish-eye camera gets 0. Otherwise the peer's preferred stream is used, or 1 when
     * no app setting exists. Index 0 is labelled HD and anything else VGA.
     */
    private int getStreamIndex() {
        CameraBean cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        ZJLog.i(TAG, "getStreamIndex cameraInfo = " + cameraInfo.toString());
        int streamCount = cameraInfo.getStreamCount();
        int streamIndex = 0;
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
        if (apMode) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            return 0;
        } else {
            // This local shadows the oneStream field. It holds the saved stream index, not a flag.
            int oneStream = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "one_video_stream", -1);
            if (oneStream != -1) {
                return oneStream;
            }
        }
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

    private void handleVideoReSample(String recordFileIndex, final boolean isAllReSample) {
        // With multiple cameras, each call queues one request. The progress dialog and
        // subscription only happen when the list holds exactly two.
        if (hasMultipleCamera) {
            multiObservableList.add(VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, recordFileIndex, hmMediaRenderView.getStreamIndex()));
            // Both cameras' resample results are combined once they are all queued
            if (multiObservableList.size() == 2) {
                if (isAllReSample) {
                    progressDialogs();
                }
                Observable.zip(multiObservableList, arrays -> mergeResampleResults(arrays)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(videoResampleObserver);
            }
        } else {
            // A single camera subscribes right away. The progress dialog appears only for a full
            // resample.
            if (isAllReSample) {
                progressDialogs();
            }
            VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, recordFileIndex, hmMediaRenderView.getStreamIndex()).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(videoResampleObserver);
        }
    }

    private void hangUpCurrVideoCall() {
        // The incoming-call dialog is closed whether or not a call is active. The toast and
        // hang-up only happen during a video call.
        if (formDeviceCallDialog != null && formDeviceCallDialog.isDialogShowing()) {
            formDeviceCallDialog.dismissDialog();
        }
        if (CallFlags.isInVideoCall()) {
            ToastUtils.showToast(getString(R.string.curr_video_call_dropped));
            callViewModel.handleAction(CallAction.HangUp.INSTANCE);
        }
    }


    private void haveAlreadyPurchased() {
        BottomDialog2 dialog = BottomDialog2.getInstance4();
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
            }

            @Override
            public void onCancel() {

            }
        };
        // The title, content and buttons are set after the dialog is shown. Only the right button
        // stays visible, and cancelling does nothing.
        dialog.showLayoutWithCallback(this, dialogCallback);
        dialog.setTitleRes(R.string.alert_title);
        dialog.setContentFromRes(R.string.text_no_again);
        dialog.setLeftButtonVisible(false);
        dialog.setRightTextRes(R.string.confirm_know_btn);
        dialog.setRightTextColor(R.color.color_1077ff);
    }

    private void hidePrompt() {
        // Each prompt fades out only if it is currently visible. Either layout may be null.
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }
        if (land_record_capture_prompt_layout != null && land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }

    private void initAdView() {
        // All ad views start hidden before any early return, so they stay hidden when no ad is
        // loaded.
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
        liveAdAdapter.setOnItemClickListener((adapter, view, position) -> onLiveAdItemClick(adapter, view, position));
        liveAdRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liveAdRv.setAdapter(liveAdAdapter);
        livePackUpIv.setImageResource(BaseApplication.isGooglePlayVersion() ? R.mipmap.video_pic_retract_en : R.mipmap.video_pic_retract);
        liveAdRv.setVisibility(View.GONE);
        livePackUpIv.setVisibility(View.GONE);
        liveAdPopupCloseIv.setVisibility(View.GONE);
        liveAdPopupCL.setVisibility(View.GONE);
        // No ad is requested when the ad count is 2, when ads are hidden for this device, or in AP
        // mode.
        if (AdManager.companion.getCount() == 2 || DeviceUtils.shouldHideAds() || apMode) {
            return;
        }
        // The placement depends on whether this is the Google Play build.
        String placementId = BaseApplication.isGooglePlayVersion() ? "pro_Android_en_live_mid_bar" : "pro_Android_cn_live_mid_bar";
        AdManager.companion.getOrCreateInstance().loadAdWithCallback(BaseApplication.getInstance(), "", placementId, "AD_APP_ID_PLACEHOLDER", "AD_SLOT_ID_PLACEHOLDER", () -> onLiveAdLoaded(placementId));
    }

    private void initBuyData() {
        // The purchase manager needs mDeviceId, so mDeviceId must be set before this runs.
        mZenvoDorDialogManager = new ZenvoDorDialogManager(this, mDeviceId);
        packageViewModel = new ViewModelProvider(this).get(PackageViewModel.class);
        // Registering the view model as a lifecycle observer lets it follow the activity's
        // lifecycle.
        getLifecycle().addObserver(packageViewModel);
        packageViewModel.setPresenter(mZenvoDorDialogManager);
    }

}
