package com.torrelia.care.viewer.main;
import app.databinding.GroupLiveVideoBinding;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import app.url.WebUrls;
import pagefunction.PageFunctionProvider;
import viewer.helper.TwoVideoUiHelper;
import io.reactivex.disposables.Disposable;
import permission.PermissionCallback;
import annotation.ActivityAnnotation;
import listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        OnItemClickListener {

    protected ActivityHandler handler;
    private boolean gotoSetting;
    private DeviceDetectEntity deviceDetectEntity;
    private IZJViewerIoT izjViewerIoT;
    private IZJViewerDevice viewerDevice;
    private DialogHelper mLoadingDialog;
    private CameraBean mCameraBean;
    private MultiLightTimeView mNew_light_setting;
    private int mSelectItem;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private OldLedTimerManager oldLedTimerManager;
    private LedTimerManager ledTimerManager;
    private boolean supportWhiteLamp;
    private GroupLiveVideoBinding mBinding;
    private View added_preset_icon;
    protected String mDeviceId;

    // common
    public boolean fishEyeCamera;
    public boolean isShared;      // 是否为分享
    public boolean apMode;        // 是否设备接入点模式
    public boolean supportPtz;    // 是否支持云台
    public boolean supportAttachPTZ; // 是否支持虚拟云台
    public boolean showLandPtz; // 是否显示横屏支持虚拟云台（支持真实云台，兼容性处理）
    public int orientationStatus = 1; // 全屏播放方向 1竖屏 2横屏
    public boolean supportRd;
    public boolean supportIRLed;
    public int lightInterval;
    public int promptType;
    protected String deviceName;
    protected DeviceBean deviceInfo;
    public boolean exit;

    private PageFunctionModel pageFunctionModel;
    private boolean isOldDevice;
    protected String groupId;
    protected String pairDeviceId;
    protected String weakDeviceId;

    private JoysticSimulateTask vrPtzTimerTask;
    private Timer timer = new Timer();

    Animation alpha_out, slide_up_alpha_out;
    boolean recording;
    private boolean isHD;
    protected Disposable connectFailDisp;
    private Disposable resampleMp4FileDisposable;
    Runnable hideRunnable;

    LinearLayout back_ll;
    ImageButton capture_imgBtn;
    View control_content_layout;
    LiveVideoBottomTabView dac_imgBtn;
    RelativeLayout dac_layout;
    ImageButton fullScreen_imgBtn;
    ImageButton infrared_imgBtn;
    View infrared_setting;
    Button ir_cancel_btn;
    ImageView landSoundIcon;
    LinearLayout land_quality_btn_ll;
    ImageView land_record_capture_prompt_close;
    private ConstraintLayout land_record_capture_prompt_layout;
    TextView land_record_capture_prompt_look;
    TextView land_record_capture_prompt_share;
    ImageView landscape_record_video;
    Button light_cancel_btn;
    View light_setting;
    LiveVideoBottomTabView mic_imgBtn;
    LinearLayout mic_layout;
    RelativeLayout no_dac_view;
    LiveVideoBottomTabView ptz_imgBtn;
    ConstraintLayout ptz_layout;
    LinearLayout quality_btn_ll;
    LinearLayout record_capture_prompt_close;
    LinearLayout record_capture_prompt_look;
    LinearLayout record_capture_prompt_share;
    ImageButton record_imgBtn;
    RelativeLayout setting_rl;
    ImageButton sound_imgBtn;
    ConstraintLayout weak_alarm_view;
    ImageButton weak_close_btn;

    public void loadDeviceConfig(String deviceId) {
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        viewerDevice = sdk.newDeviceInstance(mDeviceId);
        mCameraBean = viewerDevice.getCamInfo();
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        isShared = DeviceManager.getInstance().isSharedDevice(mDeviceId);
        deviceInfo = viewerDevice.getDeviceInfo();
        deviceName = deviceInfo.getDeviceName();
        // The label and the field both fall back to the default name when the device has none.
        mBinding.deviceNameText.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = getString(R.string.default_new_device_name);
        }
        izjViewerIoT = sdk.newIoTInstance(mDeviceId);
        lensDevice(mCameraBean);
        DeviceAbilityTools deviceAbilityTools = DeviceAbilityTools.INSTANCE;
        supportRd = deviceAbilityTools.isSupportHubIot(mDeviceId);
        supportIRLed = deviceAbilityTools.isSupportIRLed(mDeviceId);
        supportWhiteLamp = deviceAbilityTools.isSupportWhiteLamp(mDeviceId);
        supportPtz = mCameraBean.isSupportPtz();
        // supportAttachPTZ is not assigned in this method, so it must already hold its value
        // before this line for the landscape PTZ flag to include it.
        showLandPtz = supportPtz || supportAttachPTZ || fishEyeCamera ;
        // The SDK instances and ability flags above are created even when the id is empty. Only
        // the light timer managers, the detect entity and the hidden view step are skipped.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // 新旧灯协议判断
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
        mBinding.controlLayout.hiddenView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent nothing is handled, even a 2020 result from settings.
        if (data == null) return;
        // The position defaults to 0 if the extra is absent, and the bean is whatever was
        // serialized, possibly null.
        if (requestCode == 4000 && resultCode == 3000) {
            int position = data.getIntExtra("position", 0);
            LocalDataGroupBean bean = (LocalDataGroupBean) data.getSerializableExtra("bean");
            addedDevice(position, bean);
        } else if (resultCode == 2020) {
            // The check is on the result code 2020 returned by settings, not on the request code
            // used to start it.
            getLightInterval();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //云台
            case R.id.ptz_imgBtn:
                selectPtz();
                break;
            //喊话
            case R.id.mic_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                dac_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);
                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(true);
                dac_imgBtn.setSelectedStatus(false);
                // mSelectItem records the open bottom tab: 2 for talk, 3 for IoT.
                mSelectItem = 2;
                break;
            //IOT
            case R.id.dac_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);
                dac_layout.setVisibility(View.VISIBLE);
                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(false);
                dac_imgBtn.setSelectedStatus(true);
                // The IoT list is rebuilt each time this tab is selected.
                initRecyclerView();
                mSelectItem = 3;
                break;
            //声音
            case R.id.sound_imgBtn:
            case R.id.landSoundIcon:
                // The stored flag is passed as it is and then inverted, and it is keyed per
                // device. For example, stored false goes to soundOfforOn(false) and is saved as
                // true. A missing key counts as false.
                boolean soundOFF = SharedPrefsHelper.getInstance(this).getBooleanOrDefault("sound_switch" + mDeviceId, false);
                soundOfforOn(soundOFF);
                SharedPrefsHelper.getInstance(this).putBoolean("sound_switch" + mDeviceId, !soundOFF);
                break;
            //截图
            case R.id.capture_imgBtn:
            case R.id.landscape_cap_img:
                if (TextUtils.isEmpty(mDeviceId)) return;
                getCurrentSelectVideo(mDeviceId).savePhotoToFile();
                break;
            //录像
            case R.id.record_imgBtn:    //portrait
            case R.id.landscape_record_video:    //landscape
                if (recording) {
                    stopRecordVideo(0);
                } else {
                    startRecordVideo();
                }
                break;
            //全屏播放
            case R.id.fullScreen_imgBtn:
                // touchUp runs before the orientation request so any active touch handling ends
                // before the layout switches.
                touchUp();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                changeScreen();
                break;
            case R.id.land_back_ll:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // 1 is portrait, as in the field comment.
                orientationStatus = 1;
                changeScreen();
                break;
            case R.id.back_ll:// 返回
                exit();
                break;
            case R.id.screen_all:
            case R.id.screen_all_ll:
                screenAll(null);
                break;
            case R.id.infrared_imgBtn:
                showInfraredSetting();
                break;
            case R.id.video_ic_buzzer_layout: //一键鸣笛
                oneKeyAlarm();
                break;
            case R.id.infrared_setting:
                infrared_setting.setVisibility(View.GONE);
                break;
            case R.id.ir_cancel_btn:
                infrared_setting.setVisibility(View.GONE);
                break;
            case R.id.quality_btn_ll:/*分辨率*/
            case R.id.land_quality_btn_ll:
                if (TextUtils.isEmpty(mDeviceId)) return;
                // The index defaults to 1 and a stored 0 is also sent as 1, so setDeviceStreamUI
                // never receives 0. isHD flips on every tap whatever the index.
                int sIndex = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 1);
                setDeviceStreamUI(sIndex == 0 ? 1 : sIndex);
                isHD = !isHD;
                break;
            case R.id.light_setting:
                light_setting.setVisibility(View.GONE);
                break;
            case R.id.light_cancel_btn:
                light_setting.setVisibility(View.GONE);
                break;
            case R.id.no_dac_view:
                if (apMode) {
                    showToast(R.string.ap_mode_not_visit_dac_detail_tips);
                    return;
                }
                Intent intent = new Intent(this, ShowWebViewActivity.class);
                intent.putExtra("web_url", WebUrls.buildIoTSuitUrl());
                intent.putExtra("title", getString(R.string.root_sidebar_store_label));
                startActivity(intent);
                break;
            case R.id.setting_rl:
                if (TextUtils.isEmpty(mDeviceId)) {
                    ToastUtils.show(R.string.please_added_device);
                    return;
                }
                // The flag is set before starting settings. The request code 2020 matches the
                // result code checked in onActivityResult.
                gotoSetting = true;
                Intent intentSetting = new Intent(this, NewDeviceSettingActivity.class);
                intentSetting.putExtra("groupId", groupId);
                intentSetting.putExtra("deviceId", mDeviceId);
                intentSetting.putExtra("ap_mode", apMode);
                intentSetting.putExtra("from_live_video", true);
                startActivityForResult(intentSetting, 2020);
                break;
            case R.id.time_slot_1:// 多时段第一时段
                MultilightTimeDataBase multilightTimeDataBaseOne = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
                if (multilightTimeDataBaseOne != null) {
                    onMultiLightClick(multilightTimeDataBaseOne);
                }
                break;
            case R.id.time_slot_2:// 多时段第二时段
                // The second slot uses the TIME_WHITE_LAMP_CTRL_3 policy. A slot with no stored
                // data is ignored.
                MultilightTimeDataBase multilightTimeDataBaseTwo = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
                if (multilightTimeDataBaseTwo != null) {
                    onMultiLightClick(multilightTimeDataBaseTwo);
                }
                break;
            // 完成
            case R.id.new_light_ok_btn:
                setIrMode();
                break;
            case R.id.new_light_cancel_btn:
                mNew_light_setting.setVisibility(View.GONE);
                lightInterval = getWhiteLightTimePeriodMannage().getLightTimeInterval(mDeviceId);
                // 104 is reported as 108 only once a multi-light dialog has been created.
                if (lightInterval == 104 && multiLightTimeSelectDialog != null) {
                    lightInterval = 108;
                }
                break;
            case R.id.weak_alarm_view:
                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }
                // An alarm from the device already on screen, with no paired device, only shows a
                // toast. Otherwise the paired device opens if it is set, else the alarming device.
                if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId) && TextUtils.isEmpty(pairDeviceId)) {
                    showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
                    return;
                }
                Intent intentVideo = new Intent(this, PushRealTimeVideoActivity.class);
                intentVideo.putExtra("state", -1);
                intentVideo.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intentVideo);
                break;
            case R.id.weak_close_btn:
                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }
                break;
            case R.id.record_capture_prompt_close:
            case R.id.land_record_capture_prompt_close:
                // The pending auto-hide is removed first so it cannot fire after the prompt is
                // already closed.
                handler.removeCallbacks(hideRunnable);
                hidePrompt();
                break;
            case R.id.record_capture_prompt_look:
            case R.id.land_record_capture_prompt_look:
                // Only types 1 and 2 open the list; any other value still hides the landscape
                // prompt below.
                if (promptType == 1) {
                    startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 1));
                } else if (promptType == 2) {
                    startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 2));
                }
                if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                    land_record_capture_prompt_layout.startAnimation(alpha_out);
                    land_record_capture_prompt_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.record_capture_prompt_share:
            case R.id.land_record_capture_prompt_share:
                if (TextUtils.isEmpty(mDeviceId)) return;
                // Only API 23 to 28 request READ_EXTERNAL_STORAGE at runtime before saving. Below
                // 23 it is granted at install, and above 28 the save runs without asking.
                if (Build.VERSION.SDK_INT <= 28 && Build.VERSION.SDK_INT >= 23) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.no_device_storage_limit_savingvideos), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            getCurrentSelectVideo(mDeviceId).saveToAlbum();
                        }
                    });
                } else {
                    getCurrentSelectVideo(mDeviceId).saveToAlbum();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation cancels the pending prompt hide and hides the prompt at once. The orientation
        // is then read from the current resources, and any other value does nothing.
        handler.removeCallbacks(hideRunnable);
        hidePrompt();
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 切换成竖屏
            setOrientationPortrait();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 切换成横屏
            setLansOritention();
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        // This keeps the display awake for as long as the live view window is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new ActivityHandler(this);
        mLoadingDialog = DialogHelper.getInstance();
        mBinding = DataBindingUtil.setContentView(this, R.layout.group_live_video_main);
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
        // loadDeviceConfig reads mDeviceId and isOldDevice and writes mBinding.deviceNameText. It
        // must therefore run after setContentView and after whatever assigns those fields, and
        // before initView.
        initValue();
        loadDeviceConfig(mDeviceId);
        initView();
        setShareText();
        Log.e(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        // The timer and both subscriptions are released here. A cancelled Timer cannot schedule
        // again, so this must happen only on final teardown.
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (connectFailDisp != null) {
            connectFailDisp.dispose();
        }
        if (resampleMp4FileDisposable != null && !resampleMp4FileDisposable.isDisposed()) {
            resampleMp4FileDisposable.dispose();
        }
        // This clears the weak-notice flag so the shared notification manager does not treat this
        // screen as still showing.
        NotificationManager.getInstance().setWeakNotice(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent event) {
        if (event == null) {
            return;
        }
        // State 0 resets the tile for that device to local data. If it is the device being viewed,
        // mDeviceId is cleared, so every later action guarded by TextUtils.isEmpty(mDeviceId)
        // returns early until another device is chosen.
        if (event.getDeviceState() == 0) {
            TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(event.getDeviceId());
            if (currentSelectVideo == null) {
                return;
            }
            getCreentBean(currentSelectVideo.getDeviceIndex());
            currentSelectVideo.showLocalData(null);
            currentSelectVideo.setPlayingState(true);
            if (event.getDeviceId() != null && event.getDeviceId().equals(mDeviceId)) {
                mDeviceId = null;
                currentSelectVideo.setViewVisible(true, R.id.added_device_img);
                setDisableViewVisible(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Back in landscape returns to portrait and consumes the key instead of leaving
                // the screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // 系统开启自动旋转时，延时恢复为跟随传感器方向
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    }
                }, 2000);
                // Returning true keeps the activity from finishing on this press.
                return true;
            } else {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This handler is created in onCreate and handles only message 303, which sets irAuto on the
     * activity.
     */
    public static class ActivityHandler extends Handler {

        public GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 baseActivity) {
            this.activity = new WeakReference<>(baseActivity).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 303:
                    // The cast unboxes msg.obj, so any sender of what 303 must put a non-null
                    // Boolean there; a null or other type throws inside handleMessage. Other what
                    // values are ignored.
                    activity.irAuto = (boolean) msg.obj;
                    break;
            }
        }
    }

    /**
     * Each call builds a new bottom-aligned, full-width dialog and stores it in mBuilder. The edit
     * action receives the slot data captured here.
     */
    public void onMultiLightClick(final MultilightTimeDataBase dataBase) {
        View multiLightView = LayoutInflater.from(this).inflate(R.layout.multi_light_item_dialog, null);
        mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        // The content view is set after show(), once the dialog window exists.
        window.setContentView(multiLightView);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        multiLightView.findViewById(R.id.edit_multi_light).setOnClickListener(v -> onEditMultiLightClick(dataBase, v));
        multiLightView.findViewById(R.id.cancel).setOnClickListener(v -> onCancelMultiLightClick(v));
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
        // The state manager is told about the pause after the superclass has handled it.
        ActivityStateManager.onActivityPaused(this);
    }
}
