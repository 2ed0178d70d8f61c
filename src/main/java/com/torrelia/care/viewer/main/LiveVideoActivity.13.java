package com.torrelia.care.viewer.main;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import app.databinding.LiveVideoMainBinding;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.hm.base.AppManager;
import com.hm.base.BaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.hubiotmodule.nvrDevice.AIBoxDeviceSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.NvrSubDeviceSettingActivity;

import annotation.ActivityAnnotation;
import di.BindView;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import care.viewer.adapter.DacInfoAdapter;
import callback.OperationCallback;
import org.greenrobot.eventbus.Subscribe;
import event.BindEventBus;
import event.EventMessage;
import androidx.core.content.ContextCompat;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import app.shopping.WhiteLightTimePeriodManager;
import permission.PermissionCallback;
import permission.PermissionRequester;
import presenter.DevicePresenter;

@BindEventBus
@ActivityAnnotation
/**
 * 实时视频播放Activity
 */
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    protected String mDeviceId;
    private DeviceTypeEnum deviceType;
    public boolean onStop;
    protected int lightInterval;
    /**
     * 手机横竖屏状态
     */
    protected int orientationStatus = 1;
    public boolean exit;
    public boolean irAuto = true;
    private boolean isOldDevice;

    private RvsVideoManager rvsVideoManager;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private IZJViewerIoT izjViewerIoT;

    private VideoFunctionFragment videoFunctionFragment;

    /**
     * 去往设备设置界面标记位
     */
    boolean gotoSetting = false;

    @BindView
    LinearLayout back_ll, quality_btn_ll, record_capture_prompt_look;
    @BindView
    LinearLayout record_capture_prompt_share, record_capture_prompt_close;
    @BindView
    ImageView mic_image, landscape_mic_image, land_record_capture_prompt_close;
    @BindView
    TextView camera_name, double_screen_camera_name, land_camera_name;
    @BindView
    ImageButton sound_imgBtn, record_imgBtn, capture_imgBtn, fullScreen_imgBtn;
    @BindView
    ImageView landscape_record_video;
    @BindView
    LinearLayout double_screen_back_ll, land_quality_btn_ll;
    LiveVideoBottomTabView ptz_imgBtn, mic_imgBtn, play_back_btn, dac_imgBtn, dunction_imgBtn;
    @BindView
    View light_setting;
    @BindView
    LinearLayout infrared_setting;
    @BindView
    Button ir_cancel_btn;
    @BindView
    ConstraintLayout weak_alarm_view;
    @BindView
    ImageButton weak_close_btn;
    private View live_video_setting_iv, double_screen_live_video_setting_iv, added_preset_icon;
    TextView land_record_capture_prompt_look, land_record_capture_prompt_share;
    private TextView live_direction_recovery_view;

    private View video_ic_buzzer_layout, land_video_ic_buzzer_layout;
    private AppCompatImageView video_ic_buzzer_iv;
    private AppCompatTextView video_ic_buzzer_tv, land_video_ic_buzzer_countdown, duplexing_device_intercomb_prompt;

    public boolean isDuplexTalk = false;
    private DacInfoAdapter recyclerAdapter;

    ImmersionModeFragment immersionModeFragment;

    private boolean isNvrSubDevice;
    protected String groupId, deviceName;
    private String subDeviceID;
    private int channelId;
    private List<LensBean> mLensList;
    private CameraBean mCameraBean;
    private DialogHelper mLoadingDialog;

    private ActivityResultLauncher<Intent> launcher;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    public boolean apMode;

    public void changeDeviceOpenFlag() {
        // The wait dialog is shown even when the function fragment is absent. Only the flag update
        // is skipped in that case.
        showWaitDlg();
        if (videoFunctionFragment != null) {
            videoFunctionFragment.setDeviceOpenFlag(true);
        }
    }

    /**
     * action runs only from onGranted. orientationStatus == 2 is passed through to the permission
     * prompt.
     */
    public void checkAudioPermission(Runnable action) {
        PermissionRequester.INSTANCE.request(LiveVideoActivity.this,
                String.format(getString(R.string.wrap_title_allow_mic), getString(R.string.app_name_pro)),
                getString(R.string.audio_permission_propmt),
                Manifest.permission.RECORD_AUDIO, orientationStatus == 2,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }
                });
    }

    /**
     * Same pattern as the audio check. The action runs only once CAMERA is granted.
     */
    public void checkCameraPermission(Runnable action) {
        PermissionRequester.INSTANCE.request(
                LiveVideoActivity.this,
                String.format(getString(R.string.wrap_title_allow_camera),
                        getString(R.string.app_name_pro)),
                getString(R.string.permission_camera),
                Manifest.permission.CAMERA,
                orientationStatus == 2,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }
                });
    }

    public void closeIRLed10(View view) {

        mLoadingDialog.showLoading(this);
        // The infrared panel is hidden before the request. It stays hidden whether the request
        // succeeds or fails.
        infrared_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onFail() {
                // The loading dialog is dismissed on both outcomes. irAuto returns to true only on
                // success.
                mLoadingDialog.dismissLoading();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissLoading();
                irAuto = true;
            }
        };

        // Old and new devices close the IR LED through different managers, and both report to the
        // same callback.
        if (isOldDevice) {
            oldLedTimerManager.closeIrLed(callback);
        } else {
            ledTimerManager.closeIrLed(callback);
        }
    }

    public void duplexDeviceTalk() {
        if (!isDuplexTalk) {
            checkAudioPermission(this::startDuplexTalk);
        } else {
            // Turning talk off restores the hold-to-talk icons, re-enables both buzzer layouts and
            // ends the talk through touchUp().
            mic_image.setImageResource(R.drawable.hold_talk_selector);
            landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
            land_video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzer);
            video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_open_intercom);
            touchUp();
        }

        // The flag flips as soon as this method returns. When turning talk on, startDuplexTalk
        // runs later, and only from the permission grant callback.
        isDuplexTalk = !isDuplexTalk;
        // Called after the flip, so the immersion UI reads the new isDuplexTalk value.
        immersionModeFragment.updateIntercomUi();
    }

    public void exit() {
        // If the previous activity is a BaseActivity, it is asked to show its ad when this screen
        // closes.
        if (AppManager.getInstance().getPreviousActivity() != null) {
            if (AppManager.getInstance().getPreviousActivity() instanceof BaseActivity) {
                ((BaseActivity) AppManager.getInstance().getPreviousActivity()).setShowAd(true);
            }
        }
        ZJLog.i(TAG, "exit LiveVideoActivity");
        // exit is set before release() and finish(), so code running during teardown can see that
        // the screen is leaving on purpose.
        exit = true;
        release();
        finish();
    }

    @Override
    public void failureAlert(FunctionFailureEnum failure) {
        // Only cruising and unsupported 3D zoom show a message. Other failure values are ignored.
        if (failure == FunctionFailureEnum.IN_CRUISE) {
            KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
        } else if (failure == FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM) {
            ToastUtils.showToast(this, R.string.threed_not_supported_zoom);
        }
    }

    public View getLayoutRes() {
        // Inflated with no parent and attach false. The caller adds the returned root.
        final LiveVideoMainBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.live_video_main, null, false);
        // The settings panel needs its presenter before the root view is used.
        binding.settingsPanel.setPresenter(new DevicePresenter());
        return binding.getRoot();
    }

    public void getLightInterval() {
        if (!isOldDevice) {
            // The interval source depends on isOldDevice. The light icon is refreshed from it
            // afterwards in every case.
            lightInterval = mWhiteLightTimePeriodMannage.getInterval(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getLightInterval(mDeviceId);
        }
        selectLightImgButIcon();
    }

    /**
     * Returns 0 for no zoom, 1 for several lenses, and 2 for a single lens whose focal range is
     * not fixed.
     */
    public int getScaleType() {
        // The camera bean is fetched once and cached. Zoom devices use getCameraBean(true), others
        // getCamInfo().
        if (mCameraBean == null) {
            IZJViewerDevice izjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            if (izjViewerDevice.isZoomDevice()) {
                mCameraBean = izjViewerDevice.getCameraBean(true);
            } else {
                mCameraBean = izjViewerDevice.getCamInfo();
            }
        }

        // The lens list is also cached after the first call. Later calls never reread it.
        if (mLensList == null) mLensList = mCameraBean.getLensList();
        if (mLensList == null || mLensList.size() <= 0) return 0; // 无变倍
        if (mLensList.size() > 1) return 1; // 多镜头

        // A single lens counts as zoom only if min focal length < max. For example, 4 and 12 give
        // 2, while 4 and 4 give 0.
        if (mLensList.get(0).getMinfocalLength() < mLensList.get(0).getMaxfocalLength()) {
            return 2; // 单变倍
        } else {
            return 0; // 无变倍
        }
    }

    public void gotoSetting() {
        // Set before leaving, so that a 1053 event arriving while settings is open does not close
        // this screen.
        gotoSetting = true;
        if (isNvrSubDevice) {
            // Sub-device ids carry the parent NVR id before the last '_', so "N1_3" gives "N1".
            // mDeviceId must contain '_' here, because lastIndexOf returns -1 otherwise and
            // substring(0, -1) throws.
            String nvrDeviceId = mDeviceId.substring(0, mDeviceId.lastIndexOf('_'));
            Class clz = NvrSubDeviceSettingActivity.class;

            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(nvrDeviceId);
            // The parent's device type picks the settings screen. An AI box parent opens
            // AIBoxDeviceSettingActivity instead of the NVR one.
            if (device.getDeviceInfo().getDeviceType() == DeviceTypeEnum.AI_BOX) {
                clz = AIBoxDeviceSettingActivity.class;
            }

            Intent intentNvr = new Intent(this, clz);
            intentNvr.putExtra("groupId", groupId);
            // The NVR screen receives the parent id, with the sub-device id and channel sent as
            // separate extras.
            intentNvr.putExtra("deviceId", nvrDeviceId);
            intentNvr.putExtra("intent_sub_device_id", subDeviceID);
            intentNvr.putExtra("device_name", deviceName);
            intentNvr.putExtra("intent_sub_device_channel_id", channelId);
            // The version check value is passed through from this activity's own intent.
            intentNvr.putExtra("check_device_version", getIntent().getStringExtra("check_device_version"));
            intentNvr.putExtra("intent_sub_device", true);
            startActivity(intentNvr);
        } else {
            Intent intent = new Intent(LiveVideoActivity.this, NewDeviceSettingActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("ap_mode", apMode);
            intent.putExtra("from_live_video", true);
            // Only this path goes through launcher, so only the normal settings screen can hand a
            // result back. The NVR paths use startActivity.
            launcher.launch(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(final EventMessage event) {
        switch (event.getEventCode()) {
            case 1031: // 刷新电量及网关状态
                // The linked-device list is refreshed only while the hub reports no connection.
                // The battery view is refreshed in both cases.
                if (!izjViewerIoT.getIoTHubInfo().isHubConnect()) {
                    recyclerAdapter.refreshData();
                }
                refreshBatteryView();
                break;
            case 1020: // 设备名称更新
                String deviceName = event.getData().toString();
                // An empty name is dropped, which keeps the current titles unchanged.
                if (TextUtils.isEmpty(deviceName)) {
                    return;
                }
                this.deviceName = deviceName;
                double_screen_camera_name.setText(deviceName);
                camera_name.setText(this.deviceName);
                land_camera_name.setText(this.deviceName);
                break;
            case 1052: // 刷新关联设备列表
                refreshDACRecyclerView();
                break;
            case 1053: // 退出实时视频
                // Event 1053 closes live video only when not in AP mode, not stopped, and not on
                // the way to settings. In any of those cases the event is ignored.
                if(!apMode && !onStop && !gotoSetting){
                    exit();
                }
                break;
            default:
                break;
        }
    }

    public void initEvent() {

        if (sound_imgBtn != null) {
            sound_imgBtn.setOnClickListener(this);
        }
        if (mic_image != null) {
            mic_image.setOnTouchListener(this);
            mic_image.setOnLongClickListener(this);
        }

        if (record_imgBtn != null) {
            record_imgBtn.setOnClickListener(this);
        }
        if (capture_imgBtn != null) {
            capture_imgBtn.setOnClickListener(this);
        }
        if (ptz_imgBtn != null) {
            ptz_imgBtn.setOnClickListener(this);
        }
        if (mic_imgBtn != null) {
            mic_imgBtn.setOnClickListener(this);
        }
        if (play_back_btn != null) {
            play_back_btn.setOnClickListener(this);
        }
        if (dac_imgBtn != null) {
            dac_imgBtn.setOnClickListener(this);
        }
        if(dunction_imgBtn != null){
            dunction_imgBtn.setOnClickListener(this);
            // The tag's visibility is stored per device under the device id and defaults to false.
            Boolean isShowTag = SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getBooleanOrDefault(mDeviceId, false);
            dunction_imgBtn.isShowTag(isShowTag);
        }
        if (light_setting != null) {
            light_setting.setOnClickListener(this);
        }

        if (infrared_setting != null) {
            infrared_setting.setOnClickListener(this);
        }
        if (ir_cancel_btn != null) {
            ir_cancel_btn.setOnClickListener(this);
        }

        //微弱声提示控件
        if (weak_alarm_view != null) {
            weak_alarm_view.setOnClickListener(this);
        }

        if (weak_close_btn != null) {
            weak_close_btn.setOnClickListener(this);
        }

        if (record_capture_prompt_look != null) {
            record_capture_prompt_look.setOnClickListener(this);
        }
        if (record_capture_prompt_share != null) {
            record_capture_prompt_share.setOnClickListener(this);
        }
        if (record_capture_prompt_close != null) {
            record_capture_prompt_close.setOnClickListener(this);
        }

        if (land_record_capture_prompt_look != null) {
            land_record_capture_prompt_look.setOnClickListener(this);
        }

        if (land_record_capture_prompt_share != null) {
            land_record_capture_prompt_share.setOnClickListener(this);
        }
        if (land_record_capture_prompt_close != null) {
            land_record_capture_prompt_close.setOnClickListener(this);
        }
        // 全屏按钮
        if (fullScreen_imgBtn != null) {
            // Picture doorbells get no full-screen button and no click listener.
            if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                fullScreen_imgBtn.setVisibility(View.GONE);
            } else {
                fullScreen_imgBtn.setVisibility(View.VISIBLE);
                fullScreen_imgBtn.setOnClickListener(this);
            }
        }

        // landscape_record_video is used without a null check, so it must be bound before
        // initEvent runs.
        landscape_record_video.setOnClickListener(this);

        // With RVS video support, the landscape mic is a plain click. Otherwise it uses the same
        // touch and long-press handling as mic_image.
        if (rvsVideoManager != null && rvsVideoManager.isSupportRvsVideo()) {
            landscape_mic_image.setOnClickListener(this);
        } else {
            landscape_mic_image.setOnTouchListener(this);
            landscape_mic_image.setOnLongClickListener(this);
        }
        View landscape_cap_img = findViewById(R.id.landscape_cap_img);
        if (landscape_cap_img != null) {
            landscape_cap_img.setOnClickListener(this);
        }
        // 清晰度控制
        if (quality_btn_ll != null) {
            quality_btn_ll.setOnClickListener(this);
        }
        if (land_quality_btn_ll != null) {
            land_quality_btn_ll.setOnClickListener(this);
        }

        // 返回键
        View land_back_ll = findViewById(R.id.land_back_ll);
        if (land_back_ll != null) {
            land_back_ll.setOnClickListener(this);
        }
        // live_direction_recovery_view has no null check and must already be set here.
        live_direction_recovery_view.setOnClickListener(this);
        if (back_ll != null) {
            back_ll.setOnClickListener(this);
        }
        if (double_screen_back_ll != null) {
            double_screen_back_ll.setOnClickListener(this);
        }
        // Both setting icons are used unchecked and must already be set here.
        live_video_setting_iv.setOnClickListener(this);
        double_screen_live_video_setting_iv.setOnClickListener(this);

        if (video_ic_buzzer_layout != null) {
            video_ic_buzzer_layout.setOnClickListener(this);
        }

        if (land_video_ic_buzzer_layout != null) {
            land_video_ic_buzzer_layout.setOnClickListener(this);
            // The countdown view is assumed to exist whenever its landscape buzzer layout does.
            land_video_ic_buzzer_countdown.setOnClickListener(this);
        }

        if (added_preset_icon != null) {
            added_preset_icon.setOnClickListener(this);
        }
    }

}
