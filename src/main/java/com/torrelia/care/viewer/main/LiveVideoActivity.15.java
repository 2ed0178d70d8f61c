package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import binding.BindActivity;
import di.BindView;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.hubiotmodule.view.RockerView;
import event.EventMessage;
import java.util.List;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import org.greenrobot.eventbus.EventBus;

/**
 * This is the live video screen for a single device. It receives render callbacks, failure
 * reports, config updates and status changes for that device.
 */
@event.ActivityAnnotation
@BindActivity
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    @bindres.BindAnim
    public Animation slide_left_in;
    @bindres.BindAnim
    public Animation slide_left_out;
    @bindres.BindAnim
    public Animation slide_right_in;
    @bindres.BindAnim
    public Animation slide_right_out;
    @bindres.BindAnim
    public Animation slide_up_in;
    @bindres.BindAnim
    public Animation slide_up_out;
    /**
     * This flag chooses the zoom panel over relative_down when the landscape overlay is shown.
     */
    public boolean isLandZoomShowing;
    public boolean showLandPtz;
    public boolean supportPtz;
    public boolean supportAttachPTZ;
    public boolean supportBuzzer;
    public boolean supportRd;
    public boolean fishEyeCamera;
    public boolean supportIRLed;
    public boolean supportWhiteLamp;

    @BindView
    RelativeLayout video_bg_rl;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    RelativeLayout land_left_rocker_rl;
    @BindView
    RelativeLayout land_screen_rl;
    @BindView
    RockerView rocker_view;
    @BindView
    LinearLayout device_close_rl;
    @BindView
    SwitchCompat device_switch;
    @BindView
    TextView open_device_tv;
    @BindView
    RelativeLayout title_rl;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    TextView camera_name;
    @BindView
    TextView double_screen_camera_name;
    @BindView
    TextView land_camera_name;
    @BindView
    ImageView last_image_iv;
    @BindView
    RelativeLayout relative_up;
    ConstraintLayout relative_down;
    @BindView
    TextView record_capture_prompt_label;

    protected DeviceBean deviceInfo;
    ImmersionModeFragment immersionModeFragment;
    protected String mDeviceId;
    protected String deviceName;
    ActivityHandler mHandler;
    /**
     * This starts as portrait and becomes landscape once the landscape overlay is shown.
     */
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    private PageFunctionModel pageFunctionModel;
    protected int mDisplayWidth;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private View ptz_ability_layout;
    private View added_preset_icon;
    private View land_video_ic_buzzer_layout;
    private View land_zoom_layout;
    private View land_small_zoom;
    private View land_big_zoom;
    private TextView live_direction_recovery_view;
    private CheckBox navigation_3d;

    private RelativeLayout.LayoutParams video_bg_params;
    private AwakeAbilityEnum awakeAbility;
    private boolean zoomDevice;
    private PopupWindow landCallPop;
    private LensManager mLensManager;
    private boolean isOldDevice;
    private boolean isDoubleScreenPlay;
    private IZJViewerIoT izjViewerIoT;
    private IZJViewerDevice viewerDevice;
    private CameraBean mCameraBean;
    private boolean isDuplex = false;
    private ConstraintLayout mDeviceTrafficTips;
    private boolean canChangePlayMode = false;


    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        land_screen_rl = findViewById(R.id.land_screen_rl);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        mDeviceTrafficTips = findViewById(R.id.device_traffic_tips);
        View playModeIv = findViewById(R.id.video_paly_mode_iv);
        View playModeSelect = findViewById(R.id.play_mode_select);
        View videoBuzzerView = findViewById(R.id.video_ic_buzzer_group);
        // The play-mode controls are visible only for double-screen play with canChangePlayMode
        // set. Their click listeners are attached in every case.
        if (isDoubleScreenPlay && canChangePlayMode) {
            playModeIv.setVisibility(View.VISIBLE);
            playModeSelect.setVisibility(View.VISIBLE);
        } else {
            playModeIv.setVisibility(View.GONE);
            playModeSelect.setVisibility(View.GONE);
        }
        playModeSelect.setOnClickListener(this);
        playModeIv.setOnClickListener(this);

        // The portrait buzzer group is always hidden. Only the landscape buzzer depends on one-key
        // alarm support.
        if (DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarm(mDeviceId)) {
            videoBuzzerView.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.VISIBLE);
        } else {
            videoBuzzerView.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.GONE);
        }
        mLensManager = LensManager.getInstance();
        added_preset_icon = findViewById(R.id.added_preset_icon);//已添加预置点图标
        ptz_ability_layout = findViewById(R.id.ptz_ability_layout);
        live_direction_recovery_view = findViewById(R.id.live_direction_recovery_view);
        camera_name.setText(deviceName);
        double_screen_camera_name.setText(deviceName);
        land_camera_name.setText(deviceName);
        // The video container is pinned to the display width. The null check covers only this
        // assignment.
        video_bg_params = (RelativeLayout.LayoutParams) video_bg_rl.getLayoutParams();
        if (video_bg_params != null) {
            video_bg_params.width = mDisplayWidth;
        }
        if (fishEyeCamera) {
            setAlarmMarginTop(true);
            StatusBarUtil.getInstance(this).setLightStatusBar(true).apply();
            getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
            setFishEyeCameraTitle();
            setDirectionTouchListener();
            rocker_view.setRockerBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rocker_area_bg_fish, null));
        } else {
            if (isDoubleScreenPlay) {
                initHumanRegionUI();
            } else {
                double_screen_title_rl.setVisibility(View.VISIBLE);
                title_rl.setVisibility(View.GONE);
                setVideoHeight();
                if (hmMediaRenderView != null) {
                    hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                    hmMediaRenderView.enableGestureZoom(true);
                }
            }
        }
        // The layout params are reapplied so the width and any height set by setVideoHeight take
        // effect.
        video_bg_rl.setLayoutParams(video_bg_params);

        record_capture_prompt_label.setTextColor(getResources().getColor(R.color.white));

        initEvent();
        ZoomInTouchListener zoomInTouchListener = new ZoomInTouchListener();
        ZoomOutTouchListener zoomOutTouchListener = new ZoomOutTouchListener();
        // The small zoom button drives zoom-out and the big one drives zoom-in.
        land_small_zoom.setOnTouchListener(zoomOutTouchListener);
        land_big_zoom.setOnTouchListener(zoomInTouchListener);
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        initHmGLMediaView();
        initRockerView();
        float ratio;
        // The aspect ratio comes from the first stream's video size and falls back to 16:9 when
        // there is no stream list. For example, 1920x1080 gives 1.777. Both sides are floats, so
        // the division is never integer division.
        List<StreamBean> streamBeans = viewerDevice.getCamInfo().getStreamerList();
        float width = 16;
        float height = 9;
        if (streamBeans != null && streamBeans.size() > 0) {
            width = streamBeans.get(0).getVideoParam().getVideoWidth();
            height = streamBeans.get(0).getVideoParam().getVideoHeight();
        }
        // A zero width or height would give a ratio of 0, Infinity or NaN, so either zero falls
        // back to 16f / 9f.
        if (width != 0 && height != 0) {
            ratio = width / height;
        } else {
            ratio = 16f / 9f;
        }
        if (!isDoubleScreenPlay) {
            // The preview width follows the container height and the stream ratio. For example, a
            // height of 540 at 16:9 gives a width of 960.
            int height1 = video_bg_params.height;
            width = height1 * ratio;
            // awakeAbility is fetched from the device info only when it is still null, so a value
            // set earlier is kept.
            if (awakeAbility == null) {
                IZJViewerDevice zjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                DeviceBean deviceBean = zjViewerDevice.getDeviceInfo();
                awakeAbility = deviceBean.getAwakeAbility();
            }
            // Show the last captured frame only for devices without remote wake-up
            if ((awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) != AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
                LiveImageManager.getInstance().displayImageSized(mDeviceId, last_image_iv, (int) width, height1);
            }
        }

        if (pageFunctionModel.getLiveVideo().isIoTSuit()) {
            initRecyclerView();
        }

        // Traffic tips apply only to 4G devices that are not wired. The notice listener is
        // registered only in that case.
        if (deviceInfo.isSupport4G() && !is4GDeviceWired()) {
            deviceTrafficTips(mDeviceTrafficTips);
            ZJViewerSdk.getInstance().register4GPackageNoticeListener(new I4GPackageNoticeListener() {
                @Override
                public void on4GPackageNotice(String deviceId, String phone, I4GNoticeType noticeType) {
                    ZJLog.d("on4GPackageNotice", "noticeType = " + noticeType);
                    // Both EXPIRING and INSUFFICIENT refresh the tips. Event 1013 is posted for
                    // every notice type, including ones that leave the tips untouched.
                    if (noticeType.intValue() == I4GNoticeType.EXPIRING.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    } else if (noticeType.intValue() == I4GNoticeType.INSUFFICIENT.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    }
                    EventBus.getDefault().post(new EventMessage<>(1013));
                }
            });
        }
        initMonitorTimePeriodEvent();
        setFunctionFragment(false);
        initPresetLayout();
        initDeviceView();
        rockerViewReSize();
    }

    /**
     * This toggles the landscape control overlay. It does nothing in portrait or while
     * navigation_3d is checked, so 3D navigation keeps the overlay as it is.
     */
    public void landscapeViewAnimate() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !navigation_3d.isChecked()) {
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
                // In landscape, only one of the zoom panel and relative_down is visible at a time,
                // chosen by isLandZoomShowing.
                if (isLandZoomShowing) {
                    // The slide animation plays only when a panel changes from GONE to visible, so
                    // showing a panel that is already visible does not replay it.
                    if (land_zoom_layout.getVisibility() == View.GONE) {
                        land_zoom_layout.startAnimation(slide_right_in);
                    }
                    land_zoom_layout.setVisibility(View.VISIBLE);
                    relative_down.setVisibility(View.GONE);
                } else {
                    land_zoom_layout.setVisibility(View.GONE);
                    if (relative_down.getVisibility() == View.GONE) {
                        relative_down.startAnimation(slide_right_in);
                    }
                    relative_down.setVisibility(View.VISIBLE);
                }
                if (showLandPtz) {
                    land_left_rocker_rl.startAnimation(slide_left_in);
                    land_left_rocker_rl.setVisibility(View.VISIBLE);
                } else {
                    land_left_rocker_rl.setVisibility(View.GONE);
                }

                checkCallTimerMargin(true);
                // The landscape controls hide themselves after 5 seconds (5 * 1000 ms) unless they
                // are toggled off first.
                mHandler.postDelayed(runnable, 5 * 1000);
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                // The landscape call popup is dismissed before its controls slide away.
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                relative_up.startAnimation(slide_up_out);
                relative_up.setVisibility(View.GONE);
                // Only the panel that was actually visible gets the slide-out animation. Both
                // panels end up GONE either way.
                if (isLandZoomShowing && land_zoom_layout.getVisibility() == View.VISIBLE) {
                    land_zoom_layout.startAnimation(slide_right_out);
                } else if (!isLandZoomShowing && relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.startAnimation(slide_right_out);
                }
                relative_down.setVisibility(View.GONE);
                land_zoom_layout.setVisibility(View.GONE);
                if (showLandPtz) {
                    if (land_left_rocker_rl.getVisibility() == View.VISIBLE) {
                        land_left_rocker_rl.startAnimation(slide_left_out);
                    }
                }
                land_left_rocker_rl.setVisibility(View.GONE);
                checkCallTimerMargin(false);
                // Hiding the controls cancels the pending auto-hide so it cannot fire against an
                // overlay that is already gone.
                mHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * initView reads viewerDevice, deviceInfo, deviceName and the support flags, and only this
     * method assigns them in the code here.
     */
    public void loadDeviceConfig(String deviceId) {
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        zoomDevice = viewerDevice.isZoomDevice();
        mCameraBean = viewerDevice.getCameraBean(true);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        isDuplex = DeviceAbilityTools.INSTANCE.isDuplex(mDeviceId);
        // Only one LED timer manager is created, chosen by isOldDevice. The other field stays
        // null.
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        // A device name already set on the activity is kept. Otherwise the SDK name is used, or
        // the default string when that is empty.
        if (TextUtils.isEmpty(deviceName)) {
            if (TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                deviceName = getString(R.string.default_new_device_name);
            } else {
                deviceName = deviceInfo.getDeviceName();
            }
        }
        immersionModeFragment.setDeviceName(deviceName);
        CameraBean cameraBean = this.viewerDevice.getCamInfo();
        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        supportRd = DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId);
        supportIRLed = DeviceAbilityTools.INSTANCE.isSupportIRLed(mDeviceId);
        supportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId);

        supportAttachPTZ = innerIoTInfo.isSupportAttachPtz();
        supportBuzzer = innerIoTInfo.isSupportBuzzer();
        supportPtz = cameraBean.isSupportPtz();
        // The landscape rocker is offered if the camera has PTZ, an attached PTZ, or a fisheye
        // lens. fishEyeCamera must therefore be set before this line.
        showLandPtz = supportPtz || supportAttachPTZ || fishEyeCamera;
        ZJLog.e(TAG, "supportRd:" + supportRd + ",supportIRLed:" + supportIRLed + ",supportWhiteLamp:" + supportWhiteLamp + ",supportAttachPTZ:" + supportAttachPTZ + ",supportPtz:" + supportPtz);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The light interval is reloaded only for result code 2020 with non-null data.
        if (resultCode == 2020) {
            if (data != null) {
                getLightInterval();
            }
        }
    }
}
