/*
 * Runs a camera device's settings screen: it reads the device's current state through the viewer
 * SDK, shows it in switches and labels, and writes changes back to the device. The WDR,
 * indicator-light and power-rate controls send each change to the device as soon as it is made.
 * Other choices are only held in fields until the right-hand save button starts a callback chain:
 * rightClick, then saveConfig, saveDeviceConfig, otherSetting and nextStep. Each stage of that
 * chain sends only what it owns, and any error stops the chain and dismisses the progress dialog.
 * Sub-screens all start through one result launcher, whose callback tells the replies apart by
 * result code and updates the matching label. finish is overridden so that, in one case, the
 * device's time policy is closed before the screen goes away.
 */
package com.torrelia.care.viewer.setting;

import app.databinding.DeviceConfigMainBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import app.shopping.WhiteLightTimePeriodManager;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.gunball.GunBallCheckingActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.bean.output.CommonOutputParam;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.view.BottomDialog;
import com.torrelia.framwork.view.WhiteLightTimeView;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.OneKeyAlarmSettingActivity;
import com.torrelia.hubiotmodule.lightSource.ActivityInfraredLightSetting;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;
import com.torrelia.hubiotmodule.videoPlayMode.PowerRateModeSelector;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import java.lang.reflect.Type;
import java.util.ArrayList;

import dialog.DialogCallback;

import pagefunction.PageFunctionProvider;
import videocall.CallTimeFormatter;
import callback.IntSelectCallback;
import work.ResultCallback;
import flip.PictureFlipManager;
import logging.AppLogger;
import json.JsonUtil;
import annotation.ActivityAnnotation;
import androidx.annotation.NonNull;

/**
 * Acts as the checked-change listener for audio_switch and, through onClick, as the click listener
 * for every row that initView registers with setOnClickListener(this).
 */
@ActivityAnnotation
public class DeviceConfigSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * These view references are filled by findViewById in initView; onCreate calls initView before
     * initData, which reads them.
     */
    SeekBar bell_volume_seekbar;
    RelativeLayout volume_setting_layout;
    RelativeLayout device_position_rl;
    RelativeLayout gun_ball_location_rl;
    RelativeLayout device_switch_layout;
    RelativeLayout voice_rl;
    RelativeLayout infrared_light_mode_layout;
    RelativeLayout multi_light_rl;
    View wide_dynamic_layout;
    SwitchCompat filter_humanoid_switch;
    AppCompatTextView infrared_light_status;
    SwitchCompat audio_switch;
    View one_key_alarm_layout;
    ImageView device_position_select_bg;
    ImageView position_up_iv;
    ImageView position_down_iv;
    TextView position_up_tv;
    TextView position_down_tv;
    TextView device_position_tv;
    TextView multi_light_tv;
    View position_up_view;
    View position_down_view;
    ImageButton close_select_imgBtn;
    View other_device_config;
    View doorbell_device_config;
    RelativeLayout turnOffDeviceScreenLayout;
    TextView turnOffCurrValueTv;
    private ConstraintLayout device_position_select_layout;
    /**
     * Data-binding root inflated in onCreate; its content and header sub-bindings hold the device
     * switch, the indicator-light row and the header LED row.
     */
    private DeviceConfigMainBinding mDataBind;
    private DeviceTypeEnum mDeviceType;
    /**
     * Device handle created in initData; the save chain and finish use it to send IR mode, volume,
     * camera power and mic changes.
     */
    private IZJViewerDevice viewerDevice;
    /**
     * Camera state read once in initData; it is the baseline that the device switch and the
     * power-rate dialog compare against.
     */
    private CameraBean mCameraInfo;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    /**
     * Pending infrared work mode: AUTO at first, replaced by the camera's mode in initData and by
     * sub-screen results, and sent to the device during save.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;
    /**
     * Pending microphone state, changed only by a user press on audio_switch; otherSetting
     * compares it with the device's value.
     */
    private boolean audioOpenFlag;
    /**
     * Set in initData; when true the white-light time view is bound, saved in nextStep and may be
     * reverted in finish.
     */
    private boolean isTimer;
    /**
     * Chooses between OldLedTimerManager and LedTimerManager, and selects where initData reads the
     * white-light mode from.
     */
    private boolean isOldDevice;
    /**
     * Toggled by the ir_auto and ir_close_10 clicks and read by showInfraredSetting to pick the
     * label and selection icons.
     */
    private boolean irAuto;
    /**
     * Taken from the launching intent and passed on unchanged to the one-key alarm screen and the
     * gun-ball check screen.
     */
    private boolean isApMode;
    /**
     * Bit flags tested with bitwise AND against VERTICAL_UP and VERTICAL_DOWN; the default means
     * upright with mirroring, and initData replaces it with the camera's current type.
     */
    private int inversionType = InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
    /**
     * Shared launcher for every sub-screen whose reply updates this screen; the constructor's
     * callback tells the replies apart by result code.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Bottom sheet for the infrared choices; the IR click cases dismiss it only when it is
     * non-null.
     */
    private BottomDialog mBottomDialog;
    private ImageView ir_close_10_iv = null;
    private ImageView ir_auto_iv = null;
    private String mDeviceId;
    private WhiteLightTimeView setting_time_view;
    private boolean isSupportWhiteLamp;
    private PictureFlipManager pictureFlip;
    private int mCameraId;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private RvsVideoManager rvsVideoManager;
    /**
     * Auto screen-off entries parsed once from the JSON config; rvsScreenTimeUI treats list index
     * i as matching index i of the auto_screen_time string array.
     */
    private ArrayList<AutoScreenData> autoScreenData;
    /**
     * Captured from the time view in initData; when false, finish may close the time policy before
     * the screen closes.
     */
    private boolean isLightSwitchOpen = false;
    View line5;
    View line6;
    private PageFunctionModel pageFunctionModel;
    /**
     * Read from the page function model in onCreate before initView; the screen-mode row is shown
     * only when it is true.
     */
    private boolean canChangePlayMode = false;
    RelativeLayout vFlickerAdjustmentLayout;
    RelativeLayout vPowerRateLayout;
    SwitchCompat vFlickerAdjustmentSc;
    TextView vPowerRateValueTv;
    View vPowerRateLineView;

    /**
     * Volume to save; seeded from the device in initData, and saveConfig sends it only when it
     * differs from the device's current volume.
     */
    private int selectCurVolume;
    /**
     * Set in initView, which runs before initData reads it to decide whether to seed the volume
     * seekbar.
     */
    private boolean supportVolumeSetting;

    /**
     * Maps an IR mode int to its label and falls back to the auto label for values it does not
     * know. It also writes irMode for AUTO and FULLCOLOR but leaves it unchanged for IR and
     * AUTO_NOLAMP. For example, passing FULLCOLOR's value sets irMode to FULLCOLOR and returns the
     * keep-close text.
     */
    private String getInfraredModeText(int text) {
        String string = getString(R.string.battery_mode_auto_switch_title);
        if (IRModeEnum.AUTO.intValue() == text) {
            irMode = IRModeEnum.AUTO;
            string = getString(R.string.battery_mode_auto_switch_title);
        } else if (IRModeEnum.IR.intValue() == text || IRModeEnum.AUTO_NOLAMP.intValue() == text) {
            string = getString(R.string.keep_open);
        } else if (IRModeEnum.FULLCOLOR.intValue() == text) {
            irMode = IRModeEnum.FULLCOLOR;
            string = getString(R.string.keep_close);
        }
        return string;
    }

    /**
     * The launcher is registered while the activity is being constructed, so it exists before any
     * click can launch a sub-screen.
     */
    public DeviceConfigSettingActivity() {
        // Result codes: 999 screen-off time, 1010 infrared mode, 1000 IR mode, 1001 light interval
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A reply without a data intent falls through every branch, so a sub-screen that
            // returns nothing leaves the labels as they were.
            if (result != null) {
                Intent data = result.getData();
                if (data != null) {
                    if (999 == result.getResultCode()) {
                        // Falls back to 30 seconds when the screen-off screen returns no value;
                        // rvsScreenTimeUI then looks that value up in the parsed entries.
                        rvsScreenTimeUI(data.getIntExtra("intent_screen_second", 30));
                    } else if (1010 == result.getResultCode()) {
                        int text = data.getIntExtra("infrared_mode", IRModeEnum.AUTO.intValue());
                        // irMode is set from the returned int first; getInfraredModeText may then
                        // set it again for AUTO or FULLCOLOR.
                        irMode = IRModeEnum.vauleOfInt(text);
                        String infraredModeText = getInfraredModeText(text);
                        infrared_light_status.setText(infraredModeText);
                    } else if (1000 == result.getResultCode()) {
                        // Keeps the current mode when the extra is missing; any mode other than
                        // AUTO_NOLAMP or FULLCOLOR shows the auto label.
                        irMode = IRModeEnum.vauleOfInt(data.getIntExtra("ir_mode", irMode.intValue()));
                        if (irMode == IRModeEnum.AUTO_NOLAMP) {
                            multi_light_tv.setText(R.string.light_infrared_mode);
                        } else if (irMode == IRModeEnum.FULLCOLOR) {
                            multi_light_tv.setText(R.string.light_colorful_mode);
                        } else {
                            multi_light_tv.setText(R.string.light_auto_mode);
                        }
                    } else if (1001 == result.getResultCode()) {
                        // Defaults to LIGHT_AUTO when the extra is missing; a value outside the
                        // listed cases matches no branch and leaves the label unchanged.
                        int lightMode = data.getIntExtra("light_interval", WhiteLightTimePeriodManager.LIGHT_AUTO);
                        switch (lightMode) {
                            case WhiteLightTimePeriodManager.LIGHT_ONE_HOUR:
                                multi_light_tv.setText(R.string.open_white_light_one_hour_label);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_THREE_HOURS:
                                multi_light_tv.setText(R.string.open_white_light_three_hour_label);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_SIX_HOURS:
                                multi_light_tv.setText(R.string.open_white_light_six_hour_label);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_TEN_HOURS:
                                multi_light_tv.setText(R.string.open_white_light_ten_hour_label);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_AUTO:
                                multi_light_tv.setText(R.string.light_auto_mode);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_IR:
                                multi_light_tv.setText(R.string.night_mode_setting_bw_mode);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_TIME_SLOT:
                                multi_light_tv.setText(R.string.white_light_on_time);
                                break;
                            case WhiteLightTimePeriodManager.LIGHT_FULL_COLOR:
                                multi_light_tv.setText(R.string.light_colorful_mode);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads device state into the views and must run after initView, because it uses the view
     * references and supportVolumeSetting set there. It creates viewerDevice, reads device and
     * camera info, works out isTimer and irMode, hides rows by device type and ability, and then
     * sets switches and labels.
     */
    private void initData() {
        this.viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        // Seeding selectCurVolume with the device value means saveConfig sends no volume unless
        // the two differ.
        if (supportVolumeSetting) {
            int deviceVolume = viewerDevice.getDeviceVolume();
            selectCurVolume = deviceVolume;
            bell_volume_seekbar.setProgress(deviceVolume);
        }
        DeviceBean deviceBean = this.viewerDevice.getDeviceInfo();
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        mCameraInfo = this.viewerDevice.getCamInfo();
        boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // isTimer is true when full-colour mode is 1, or when it is 0 for the one listed company
        // id on a device that is not an old device.
        isTimer = mCameraInfo.getFullColorMode() == 1 || (mCameraInfo.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId) && !oldDevice);
        mDeviceType = deviceBean.getDeviceType();
        irMode = mCameraInfo.getCurIRWorkMode();
        // Picture doorbells, NVRs and AI boxes hide the camera switch and voice rows; both views
        // are null-checked before use.
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType || DeviceTypeEnum.NVR == mDeviceType || DeviceTypeEnum.AI_BOX == mDeviceType) {
            if (device_switch_layout != null) {
                device_switch_layout.setVisibility(View.GONE);
            }
            if (voice_rl != null) {
                voice_rl.setVisibility(View.GONE);
            }
        }
        // A camera that reports no inversion ability gets no position row.
        if (mCameraInfo.getInversionAbility() == InversionTypeEnum.NOT_SUPPORT.intValue()) {
            device_position_rl.setVisibility(View.GONE);
        }
        // Shows the general config block and hides the doorbell block; setIndicatorLight later
        // checks this visibility to choose where the LED switch goes.
        if (other_device_config != null) {
            other_device_config.setVisibility(View.VISIBLE);
            doorbell_device_config.setVisibility(View.GONE);
        }
        // Runs after irMode is read from camera info, so the infrared label reflects the device's
        // mode.
        initIrMode();
        initWdrSetting();
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        audioOpenFlag = mCameraInfo.isMicOpenFlag();
        inversionType = mCameraInfo.getCurInversionType();
        mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        isSupportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId);
        // The time view stays bound only when both the timer flag and white-lamp support hold;
        // otherwise the view and its separator line6 are hidden.
        if (isTimer && isSupportWhiteLamp) {
            setting_time_view.bindDevice(this, mDeviceId);
        } else {
            setting_time_view.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        }
        // Recorded once at load; finish uses it to decide whether to close the time policy.
        isLightSwitchOpen = setting_time_view.getLightSwitchIsChecked();
        if (isSupportWhiteLamp) {
            multi_light_rl.setVisibility(View.VISIBLE);
            if (isSupportWhiteLamp) {
                // Newer devices take the period mode from WhiteLightTimePeriodManager; old devices
                // take the white-light mode from DeviceManager.
                int model = !isOldDevice ? mWhiteLightTimePeriodMannage.getPeriodMode(mDeviceId) : DeviceManager.getInstance().getWhiteLightMode(mDeviceId);
                switch (model) {
                    case WhiteLightTimePeriodManager.LIGHT_ONE_HOUR:
                        multi_light_tv.setText(R.string.open_white_light_one_hour_label);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_THREE_HOURS:
                        multi_light_tv.setText(R.string.open_white_light_three_hour_label);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_SIX_HOURS:
                        multi_light_tv.setText(R.string.open_white_light_six_hour_label);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_TEN_HOURS:
                        multi_light_tv.setText(R.string.open_white_light_ten_hour_label);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_AUTO:
                        multi_light_tv.setText(R.string.light_auto_mode);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_IR:
                        multi_light_tv.setText(R.string.night_mode_setting_bw_mode);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_TIME_SLOT:
                        multi_light_tv.setText(R.string.white_light_on_time);
                        break;
                    case WhiteLightTimePeriodManager.LIGHT_FULL_COLOR:
                        multi_light_tv.setText(R.string.light_colorful_mode);
                        break;
                }
            } else {
                if (irMode == IRModeEnum.AUTO_NOLAMP) {
                    multi_light_tv.setText(R.string.light_infrared_mode);
                } else if (irMode == IRModeEnum.FULLCOLOR) {
                    multi_light_tv.setText(R.string.light_colorful_mode);
                } else {
                    multi_light_tv.setText(R.string.light_auto_mode);
                }
            }
        } else {
            // Without white-lamp support, the multi-light row is hidden and the infrared row is
            // shown only when the device supports an IR LED.
            if (multi_light_rl != null) {
                multi_light_rl.setVisibility(View.GONE);
            }
            boolean supportIRLed = DeviceAbilityTools.INSTANCE.isSupportIRLed(mDeviceId);
            if (infrared_light_mode_layout != null) {
                if (supportIRLed) {
                    infrared_light_mode_layout.setVisibility(View.VISIBLE);
                } else {
                    infrared_light_mode_layout.setVisibility(View.GONE);
                }
            }
        }
        audio_switch.setChecked(audioOpenFlag);
        // The upright bit is tested first, so a value with both bits set shows upright; a value
        // with neither bit keeps the layout's defaults.
        if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {
            device_position_tv.setText(getString(R.string.text_camera_upright));
            position_up_view.setBackgroundResource(R.drawable.device_position_bg);
            position_up_iv.setImageResource(R.drawable.position_up);
            position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_down_iv.setImageResource(R.drawable.position_down_unselected);
        } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0) {
            device_position_tv.setText(getString(R.string.text_camera_reversed));
            position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_up_iv.setImageResource(R.drawable.position_up_unselected);
            position_down_view.setBackgroundResource(R.drawable.device_position_bg);
            position_down_iv.setImageResource(R.drawable.position_down);
        }
        // saveDeviceConfig later compares this switch with mCameraInfo to decide whether to send a
        // power change.
        mDataBind.content.deviceSwitch.setChecked(mCameraInfo.isCameraOpenFlag());
        setIndicatorLight();
        initFlickerAdjustment(mCameraInfo);

    }

    /**
     * Shows the power-rate row and its separator only when the camera reports anti-flicker
     * ability, and labels it with the current scan frequency. For example, 50 becomes "50Hz".
     */
    private void initFlickerAdjustment(CameraBean bean) {
        if (bean.supportAntiFlickerAbility()) {
            vPowerRateLineView.setVisibility(View.VISIBLE);
            vPowerRateLayout.setVisibility(View.VISIBLE);
            AppLogger.instance.info("", "");

            String sHz = String.valueOf(bean.getCurScanFrequency());
            vPowerRateValueTv.setText(sHz + "Hz");
        } else {
            vPowerRateLineView.setVisibility(View.GONE);
            vPowerRateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the infrared label from the current irMode; through getInfraredModeText this may also
     * write irMode again.
     */
    private void initIrMode() {
        String infraredModeText = getInfraredModeText(irMode.intValue());
        infrared_light_status.setText(infraredModeText);
    }

    /**
     * Sets up the auto screen-off row. The JSON config is parsed only while autoScreenData is
     * null, using a TypeToken so Gson builds an ArrayList of AutoScreenData despite type erasure.
     * The row is shown only when RvsVideoManager reports support, and its label comes from the
     * device's current screen time.
     */
    private void initRvsVideoView() {
        String json;
        if (null == autoScreenData) {
            json = CallTimeFormatter.getAutoScreenConfig(BaseApplication.getInstance());
            Type type = new TypeToken<ArrayList<AutoScreenData>>() {
            }.getType();
            autoScreenData = new Gson().fromJson(json, type);
        }
        rvsVideoManager = new RvsVideoManager(mDeviceId);

        if (rvsVideoManager.isSupportRvsVideo()) {
            turnOffDeviceScreenLayout.setVisibility(View.VISIBLE);
        } else {
            turnOffDeviceScreenLayout.setVisibility(View.GONE);
        }
        rvsScreenTimeUI(rvsVideoManager.getScreenTime());
    }

    /**
     * Sets up the screen-mode row, shown only when the device supports a double screen and the
     * page model allows play-mode changes. The row's switch is hidden and the row shows the
     * current mode as text instead.
     */
    private void initScreenMode(View vScreenLayout, TextView vScreenTipsTv, SwitchCompat vScreenSwitchSc, View vScreenArrowIv, TextView vScreenModeTv) {

        if (DeviceAbilityTools.INSTANCE.isSupportDoubleScreen(mDeviceId) && canChangePlayMode) {
            VideoPlayModeSelector videoPlayModeSelector = new VideoPlayModeSelector();
            int playMode = VideoPlayModeSelector.getPlayMode(mDeviceId);

            vScreenSwitchSc.setVisibility(View.GONE);
            vScreenTipsTv.setText(R.string.screen_mode);

            setScreenMode(playMode, vScreenModeTv);

            // A new selection callback is set on each click. When a mode is chosen, the label
            // updates and setResult(1001) is recorded for the calling screen.
            vScreenLayout.setOnClickListener(v -> {
                videoPlayModeSelector.setModeCallback(new IntSelectCallback() {
                    @Override
                    public void onSelect(int mode) {
                        setScreenMode(mode, vScreenModeTv);
                        setResult(1001);
                    }
                });
                DeviceAbilityTools tools = DeviceAbilityTools.INSTANCE;
                boolean hasMultipleCamera = tools.hasMultipleCamera(mDeviceId);
                boolean stream16_18 = tools.isStream16_18(mDeviceId);
                // The last argument is true only when the device has neither multiple cameras nor
                // the 16/18 stream ability.
                videoPlayModeSelector.show(DeviceConfigSettingActivity.this, mDeviceId, !hasMultipleCamera && !stream16_18);
            });
            vScreenLayout.setVisibility(View.VISIBLE);

        } else {
            vScreenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views, registers this activity as the listener for the rows it handles, and
     * decides which ability-gated rows are visible. It relies on mDeviceId and canChangePlayMode,
     * which onCreate sets before calling it, and it sets supportVolumeSetting for initData.
     */
    private void initView() {
        bell_volume_seekbar = findViewById(R.id.bell_volume_seekbar);
        volume_setting_layout = findViewById(R.id.volume_setting_layout);
        device_position_rl = findViewById(R.id.device_position_rl);
        device_switch_layout = findViewById(R.id.device_switch_layout);
        voice_rl = findViewById(R.id.voice_rl);
        infrared_light_status = findViewById(R.id.infrared_light_status);
        multi_light_rl = findViewById(R.id.multi_light_rl);
        wide_dynamic_layout = findViewById(R.id.wide_dynamic_layout);
        filter_humanoid_switch = findViewById(R.id.filter_humanoid_switch);
        infrared_light_mode_layout = findViewById(R.id.infrared_light_mode_layout);
        audio_switch = findViewById(R.id.audio_switch);
        device_position_select_bg = findViewById(R.id.device_position_select_bg);
        position_up_iv = findViewById(R.id.position_up_iv);
        position_down_iv = findViewById(R.id.position_down_iv);
        position_up_tv = findViewById(R.id.position_up_tv);
        position_down_tv = findViewById(R.id.position_down_tv);
        device_position_tv = findViewById(R.id.device_position_tv);
        multi_light_tv = findViewById(R.id.multi_light_tv);
        position_up_view = findViewById(R.id.position_up_view);
        position_down_view = findViewById(R.id.position_down_view);
        close_select_imgBtn = findViewById(R.id.close_select_imgBtn);
        one_key_alarm_layout = findViewById(R.id.one_key_alarm_layout);
        other_device_config = findViewById(R.id.other_device_config);
        doorbell_device_config = findViewById(R.id.doorbell_device_config);

        turnOffCurrValueTv = findViewById(R.id.turnOffCurrValueTv);
        turnOffDeviceScreenLayout = findViewById(R.id.turnOffDeviceScreenLayout);
        turnOffDeviceScreenLayout.setOnClickListener(this);

        vFlickerAdjustmentLayout = findViewById(R.id.flicker_adjustment_layout);
        vPowerRateLayout = findViewById(R.id.power_rate_layout);
        vFlickerAdjustmentSc = findViewById(R.id.flicker_adjustment_switch);
        vPowerRateValueTv = findViewById(R.id.power_rate_value_tv);
        vPowerRateLineView = findViewById(R.id.power_rate_line);
        vPowerRateLayout.setOnClickListener(this);

        View vMultiLightIconIv = findViewById(R.id.multi_light_iv);
        View vScreenLayout = findViewById(R.id.double_screen_settings);
        TextView vScreenTipsTv = findViewById(R.id.double_screen_tips);
        SwitchCompat vScreenSwitchSc = findViewById(R.id.double_screen_switch);
        View vScreenArrowIv = findViewById(R.id.double_screen_arrow_iv);
        TextView vScreenModeTv = findViewById(R.id.double_screen_mode_tv);

        setting_time_view = findViewById(R.id.setting_time_view);
        setting_time_view.bindDevice(this, mDeviceId);
        line6 = findViewById(R.id.line6);
        gun_ball_location_rl = findViewById(R.id.gun_ball_location_rl);
        gun_ball_location_rl.setOnClickListener(this);
        findViewById(R.id.gun_ball_location_arrow_iv).setOnClickListener(this);
        // The one-key alarm row is both shown and tappable only when the device supports the
        // one-key alarm setting.
        boolean bOneKeyAlarmSet = DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarmSetting(mDeviceId);
        one_key_alarm_layout.setVisibility(bOneKeyAlarmSet ? View.VISIBLE : View.GONE);
        one_key_alarm_layout.setOnClickListener(this);

        initScreenMode(vScreenLayout, vScreenTipsTv, vScreenSwitchSc, vScreenArrowIv, vScreenModeTv);

        device_position_select_layout = findViewById(R.id.device_position_select_layout);
        device_position_rl.setOnClickListener(this);
        EnergyInfoBean energyInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
        // In super-low-energy mode the multi-light arrow is hidden and no click listener is
        // registered, so the row cannot open its sub-screen.
        if (energyInfo != null && energyInfo.isSupportModeAbility() && (energyInfo.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue())) {
            vMultiLightIconIv.setVisibility(View.GONE);
        } else {
            multi_light_rl.setOnClickListener(this);
        }
        close_select_imgBtn.setOnClickListener(this);
        audio_switch.setOnCheckedChangeListener(this);
        position_up_view.setOnClickListener(this);
        position_down_view.setOnClickListener(this);
        mDataBind.content.settingEntryLayout.setOnClickListener(this);

        supportVolumeSetting = DeviceAbilityTools.INSTANCE.isSupportVolumeSetting(mDeviceId);

        // Must come after turnOffCurrValueTv and turnOffDeviceScreenLayout are found, because it
        // sets their text and visibility.
        initRvsVideoView();
        volume_setting_layout.setVisibility(View.GONE);
        // The gun-ball location row appears only when the device's screen split reports four-eyes
        // for this device id.
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getPeerAppSetting().getScreenSplit().isFourEyes(mDeviceId)) {
            gun_ball_location_rl.setVisibility(View.VISIBLE);
        } else {
            gun_ball_location_rl.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the wide-dynamic row only for WDR-capable devices. The listener is attached after
     * setChecked, so the initial state does not trigger a request. Each later toggle is sent to
     * the device at once, with a progress dialog and a result toast, rather than waiting for save.
     */
    private void initWdrSetting() {
        if (DeviceAbilityTools.INSTANCE.isSupportWDR(mDeviceId)) {
            wide_dynamic_layout.setVisibility(View.VISIBLE);
            boolean wdrStatus = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isWdrOpenFlag();
            filter_humanoid_switch.setChecked(wdrStatus);
            filter_humanoid_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    progressDialogs();
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setDeviceCameraWDR(filter_humanoid_switch.isChecked(), new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {
                            KdToast.showFaildToast(R.string.save_faild);
                            dismissDialog();
                        }

                        @Override
                        public void onSuccess() {
                            KdToast.showSuccessToast(R.string.warnning_save_successfully);
                            dismissDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Last stage of the save chain. Without white-lamp support it sends irMode only when it
     * differs from the SDK's current mode, then saves the time view if isTimer. With white-lamp
     * support only the time-view save happens. Paths that save the time view call super.finish
     * directly and skip the overridden finish. Paths that do not save it call finish, which may
     * close the time policy.
     */
    private void nextStep() {
        if (!isSupportWhiteLamp) {
            IRModeEnum modeEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
            if (modeEnum != irMode) {
                viewerDevice.setCamIRMode(irMode, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        if (isTimer) {
                            setting_time_view.saveIfChanged(new IResultCallback() {
                                @Override
                                public void onError(int errorCode) {
                                    dismissDialog();
                                    showToast(R.string.warnning_request_failed);
                                }

                                @Override
                                public void onSuccess() {
                                    // Updates the cached camera info only after the time view has
                                    // also saved.
                                    viewerDevice.getCamInfo().setCurIRWorkMode(irMode.intValue());
                                    dismissDialog();
                                    DeviceConfigSettingActivity.super.finish();
                                }
                            });
                        } else {
                            dismissDialog();
                            finish();
                        }
                    }
                });
            } else {
                dismissDialog();
                finish();
            }
        } else {
            if (isTimer) {
                setting_time_view.saveIfChanged(new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        viewerDevice.getCamInfo().setCurIRWorkMode(irMode.intValue());
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }
                });
            } else {
                dismissDialog();
                finish();
            }
        }
    }

    /**
     * Mic stage of the save chain: it sends audioOpenFlag only when it differs from the SDK's
     * cached mic flag, and continues to nextStep on success or when nothing changed.
     */
    private void otherSetting() {
        boolean micOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isMicOpenFlag();
        if (micOpenFlag != audioOpenFlag) {
            viewerDevice.setMicOpenFlag(audioOpenFlag, new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    nextStep();
                }
            });
        } else {
            nextStep();
        }
    }

    /**
     * Shows the label for a screen-off time in seconds. The label starts as the first array entry
     * and stays that way when no parsed entry matches or the list is null or empty. On a match at
     * index i, the array text at index i is shown, so the JSON entries and the string array must
     * be in the same order. For example, a match at index 2 shows array[2].
     */
    private void rvsScreenTimeUI(int seconds) {
        String[] screenTimeTextArray = getResources().getStringArray(R.array.auto_screen_time);
        turnOffCurrValueTv.setText(screenTimeTextArray[0]);
        if (autoScreenData == null || autoScreenData.size() <= 0) {
            return;
        }
        for (int i = 0; i < autoScreenData.size(); i++) {
            AutoScreenData screenData = autoScreenData.get(i);
            if (seconds == screenData.getSeconds()) {
                // An entry whose description equals this fixed marker shows the text_never string
                // instead of the array text.
                if (TextUtils.equals(screenData.getDesc(), "永不")) {
                    turnOffCurrValueTv.setText(R.string.text_never);
                } else {
                    turnOffCurrValueTv.setText(screenTimeTextArray[i]);
                }
                break;
            }
        }
    }

    /**
     * Volume stage, reached from rightClick. It skips the request when volume setting is
     * unsupported or the value is unchanged, and otherwise sends selectCurVolume and continues to
     * saveDeviceConfig only on success.
     */
    private void saveConfig() {
        if (!supportVolumeSetting || selectCurVolume == viewerDevice.getDeviceVolume()) {
            saveDeviceConfig();
        } else {
            viewerDevice.setVolume(selectCurVolume, new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    saveDeviceConfig();
                }
            });
        }
    }

    /**
     * Camera power stage: it sends a change only when the device switch differs from the loaded
     * camera flag. On error it only dismisses the dialog, because changeDeviceOpenFlag has already
     * shown a toast and reverted the switch.
     */
    private void saveDeviceConfig() {
        if (mCameraInfo.isCameraOpenFlag() != mDataBind.content.deviceSwitch.isChecked()) {
            changeDeviceOpenFlag(mDataBind.content.deviceSwitch.isChecked(), new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                }

                @Override
                public void onSuccess() {
                    otherSetting();
                }
            });
        } else {
            otherSetting();
        }
    }

    /**
     * Wires the status-lamp switch for devices that support it: the content row when the general
     * config block is visible, otherwise the header LED row. Both start from the device's LED
     * status, where 1 means on, and send "1" or "0" to the inner state lamp at once.
     */
    private void setIndicatorLight() {
        IZJViewerIoT iot = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        if (DeviceAbilityTools.INSTANCE.isSupportStatusLamp(mDeviceId)) {
            if (other_device_config.getVisibility() == View.VISIBLE) {
                mDataBind.content.indicatorLightLayout.setVisibility(View.VISIBLE);
                mDataBind.content.indicatorLightLine.setVisibility(View.VISIBLE);
                mDataBind.content.indicatorLightSwitch.setChecked(deviceBean.getCurLedStatus() == 1);
                mDataBind.content.indicatorLightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The isPressed guard ignores programmatic changes, so the revert in
                        // onError does not send a second request.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        progressDialogs();
                        iot.ctrlAIIotDevice(AIIoTTypeEnum.INNER_STATE_LAMP, 0L, JsonUtil.toJson(new CommonOutputParam(isChecked ? "1" : "0")), new IResultCallback() {
                            @Override
                            public void onError(int errorCode) {
                                dismissDialog();
                                showToast(getString(R.string.warnning_request_failed) + ",error:" + errorCode);
                                mDataBind.content.indicatorLightSwitch.setChecked(!isChecked);
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                            }
                        });
                    }
                });
            } else {
                // Header variant used when the general config block is not visible; it behaves the
                // same as the content row.
                mDataBind.header.ledRow.setVisibility(View.VISIBLE);
                mDataBind.header.ledSwitch.setChecked(deviceBean.getCurLedStatus() == 1);
                mDataBind.header.ledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        progressDialogs();
                        iot.ctrlAIIotDevice(AIIoTTypeEnum.INNER_STATE_LAMP, 0L, JsonUtil.toJson(new CommonOutputParam(isChecked ? "1" : "0")), new IResultCallback() {
                            @Override
                            public void onError(int errorCode) {
                                dismissDialog();
                                showToast(getString(R.string.warnning_request_failed) + ",error:" + errorCode);
                                mDataBind.header.ledSwitch.setChecked(!isChecked);
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Maps a play-mode value to its label; a value matching none of the three modes leaves the
     * text unchanged.
     */
    private void setScreenMode(int value, TextView tvText) {
        if (value == VideoPlayModeSelector.getSingleModeValue()) {
            tvText.setText(R.string.video_single_mode);
        } else if (value == VideoPlayModeSelector.getDoubleModeValue()) {
            tvText.setText(R.string.video_double_mode);
        } else if (value == VideoPlayModeSelector.getImmersionModeValue()) {
            tvText.setText(R.string.video_immersion_mode);
        }
    }

    /**
     * Goes through the overridden finish so that the time-policy close can still run when the app
     * moves to the background.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * When the light switch was off at load and the timer view is now enabled, closing is
     * asynchronous. It re-sends the device's current IR mode, then closes the time policy, and
     * calls super.finish whatever either step returns. In every other case it finishes at once.
     */
    @Override
    public void finish() {
        if (!isLightSwitchOpen) {
            if (isTimer && setting_time_view != null && setting_time_view.isTimeEnabled()) {
                progressDialogs();
                IRModeEnum modeEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
                viewerDevice.setCamIRMode(modeEnum, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }

                    @Override
                    public void onSuccess() {
                        setting_time_view.closeTimePolicy(new IResultCallback() {
                            @Override
                            public void onError(int errorCode) {
                                dismissDialog();
                                DeviceConfigSettingActivity.super.finish();
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                                DeviceConfigSettingActivity.super.finish();
                            }
                        });
                    }
                });
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    /**
     * Only a user press on audio_switch is recorded; the value is held in audioOpenFlag until
     * otherSetting sends it during save.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (!buttonView.isPressed()) {
            return;
        }
        if (id == R.id.audio_switch) {
            audioOpenFlag = isChecked;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on view id; the ids listed here are those registered with this listener.
        switch (v.getId()) {
            case R.id.doorbell_device_position_rl:
            case R.id.device_position_rl:
                // One PictureFlipManager is created on first use and reused on later clicks.
                if (pictureFlip == null) {
                    pictureFlip = new PictureFlipManager();
                }
                pictureFlip.show(DeviceConfigSettingActivity.this, mDeviceId, new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer inversionType) {
                        // The chosen inversion type updates the label and is stored; a value with
                        // neither vertical bit leaves the label as it was.
                        if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {
                            device_position_tv.setText(getString(R.string.text_camera_upright));
                        } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0) {
                            device_position_tv.setText(getString(R.string.text_camera_reversed));
                        }
                        DeviceConfigSettingActivity.this.inversionType = inversionType;
                    }
                });
                break;
            case R.id.close_select_imgBtn:
                // Hides the position overlay and restores the label from the stored inversionType.
                device_position_select_bg.setVisibility(View.GONE);
                device_position_select_layout.setVisibility(View.GONE);
                if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {
                    device_position_tv.setText(getString(R.string.text_camera_upright));
                } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0) {
                    device_position_tv.setText(getString(R.string.text_camera_reversed));
                }
                break;
            case R.id.doorbell_infrared_light_mode_layout:
                // The reply comes back through the launcher with result code 1010.
                Intent infraredIntent = new Intent(DeviceConfigSettingActivity.this, ActivityInfraredModeSetting.class);
                infraredIntent.putExtra("deviceId", mDeviceId);
                launcher.launch(infraredIntent);
                break;
            case R.id.gun_ball_location_arrow_iv:
            case R.id.gun_ball_location_rl:
                showGunBallLocationDialog();
                break;
            case R.id.infrared_light_mode_layout:
                Intent intent = new Intent(DeviceConfigSettingActivity.this, ActivityInfraredLightSetting.class);
                intent.putExtra("deviceId", mDeviceId);
                // Passes the current irMode so the sub-screen can open on it; the reply uses
                // result code 1010.
                intent.putExtra("infrared_mode", irMode.intValue());
                launcher.launch(intent);
                break;
            case R.id.ir_auto:
                // ir_auto clears irAuto and ir_close_10 sets it; showInfraredSetting redraws the
                // label and icons before the sheet is dismissed.
                irAuto = false;
                showInfraredSetting();
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.ir_cancel_btn:
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.ir_close_10:
                irAuto = true;
                showInfraredSetting();
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.multi_light_rl:
                // White-lamp devices open the extended screen, which replies with result code
                // 1001. Others open the basic screen with the current IR mode, which replies with
                // result code 1000.
                if (isSupportWhiteLamp) {
                    Intent choiceIntent = new Intent(DeviceConfigSettingActivity.this, MultiLightSettingActivityEx.class);
                    choiceIntent.putExtra("deviceId", mDeviceId);
                    launcher.launch(choiceIntent);
                } else {
                    Intent choiceIntent = new Intent(DeviceConfigSettingActivity.this, MultiLightSettingActivity.class);
                    choiceIntent.putExtra("ir_mode", irMode.intValue());
                    choiceIntent.putExtra("deviceId", mDeviceId);
                    launcher.launch(choiceIntent);
                }
                break;
            case R.id.one_key_alarm_layout:
                Intent alarmIntent = new Intent(this, OneKeyAlarmSettingActivity.class);
                alarmIntent.putExtra("deviceId", mDeviceId);
                alarmIntent.putExtra("ap_mode", isApMode);
                startActivity(alarmIntent);
                break;
            case R.id.position_up_view:
                // Old devices store only the vertical bit; other devices also set MIRROR_ENABLE,
                // matching the field's default.
                if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
                    inversionType = InversionTypeEnum.VERTICAL_UP.intValue();
                } else {
                    inversionType = InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
                }
                device_position_tv.setText(getString(R.string.setting_camera_position_up));
                position_up_view.setBackgroundResource(R.drawable.device_position_bg);
                position_up_iv.setImageResource(R.drawable.position_up);
                position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_down_iv.setImageResource(R.drawable.position_down_unselected);
                break;
            case R.id.position_down_view:
                if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
                    inversionType = InversionTypeEnum.VERTICAL_DOWN.intValue();
                } else {
                    inversionType = InversionTypeEnum.VERTICAL_DOWN.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
                }
                device_position_tv.setText(getString(R.string.text_camera_reversed));
                position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_up_iv.setImageResource(R.drawable.position_up_unselected);
                position_down_view.setBackgroundResource(R.drawable.device_position_bg);
                position_down_iv.setImageResource(R.drawable.position_down);
                break;
            case R.id.turnOffDeviceScreenLayout:
                // The chosen screen-off time comes back through the launcher with result code 999.
                Intent autoScreenIntent = new Intent(DeviceConfigSettingActivity.this, AutoTurnOffScreenActivity.class);
                autoScreenIntent.putExtra("deviceId", mDeviceId);
                launcher.launch(autoScreenIntent);
                break;
            case R.id.power_rate_layout:

                showPowerModeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the screen in a fixed order. Layout and title come first. mDeviceId, the camera id
     * and the AP flag are read from the intent. The page function model sets canChangePlayMode.
     * Then initView and initData run, each needing what came before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.device_config_main, null, false);
        setContentView(false, mDataBind.getRoot());
        setTitleContent(R.string.device_settings);
        setRightText(R.string.save_btn);
        mDeviceId = getIntent().getStringExtra("deviceId");
        mCameraId = getIntent().getIntExtra("cameraId", 0);
        isApMode = getIntent().getBooleanExtra("ap_mode", false);

        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
        canChangePlayMode = pageFunctionModel.getLiveVideo().getCanChangePlayMode();
        initView();
        initData();
    }


    /**
     * Starts the save chain with a progress dialog. Only for devices without white-lamp support
     * but with an IR LED, it first sends irMode without comparing it to the device's mode; all
     * paths then go on to saveConfig.
     */
    @Override
    public void rightClick(@NonNull View view) {
        //保存配置并返回上一界面
        progressDialogs();
        boolean supportIRLed = DeviceAbilityTools.INSTANCE.isSupportIRLed(mDeviceId);
        if (!isSupportWhiteLamp && supportIRLed) {
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    saveConfig();
                }
            });
        } else {
            saveConfig();
        }
    }


    /**
     * Redraws the infrared label and the two selection icons from irAuto: true selects the
     * close-after-ten option, false the smart option.
     */
    public void showInfraredSetting() {
        if (irAuto) {
            infrared_light_status.setText(R.string.close_infrared_ten_label);
            ir_close_10_iv.setImageResource(R.mipmap.select);
            ir_auto_iv.setImageResource(R.drawable.unselect);
        } else {
            infrared_light_status.setText(R.string.speed_playback_smart_label);
            ir_close_10_iv.setImageResource(R.drawable.unselect);
            ir_auto_iv.setImageResource(R.mipmap.select);
        }
    }

    /**
     * Wraps the SDK camera power call. On error it shows a toast, puts the switch back and
     * forwards the error code. On success it updates the cached camera info first, so later
     * comparisons see the new state, then shows the on or off tip and forwards success.
     */
    private void changeDeviceOpenFlag(boolean isChecked, IResultCallback callback) {
        viewerDevice.setCameraOpenFlag(isChecked, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
                mDataBind.content.deviceSwitch.setChecked(!isChecked);
                callback.onError(errorCode);
            }

            @Override
            public void onSuccess() {
                viewerDevice.getCamInfo().setCameraOpenFlag(isChecked);
                if (isChecked) {
                    showToast(R.string.open_device_show_tips);
                } else {
                    showToast(R.string.close_device_show_tips);
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends a scan frequency parsed back from the decimal string and updates the label only on
     * success; on failure only a toast is shown.
     */
    private void setPowerRate(final String sHz) {
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCameraScanRate(mDeviceId, Integer.parseInt(sHz), new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                showToast(R.string.save_faild);
            }

            @Override
            public void onSuccess() {
                vPowerRateValueTv.setText(sHz + "Hz");
            }
        });
    }

    /**
     * A new selector opens with the camera's loaded scan frequency preselected. A chosen value is
     * turned into a string and sent, so 60 becomes "60", then 60 to the SDK, and "60Hz" on
     * success.
     */
    private void showPowerModeDialog() {
        PowerRateModeSelector powerRateModeSelector = new PowerRateModeSelector();
        int curScanFrequency = mCameraInfo.getCurScanFrequency();

        powerRateModeSelector.setModeListener(new IntSelectCallback() {
            @Override
            public void onSelect(int value) {
                String sHz = String.valueOf(value);
                setPowerRate(sHz);
            }
        });
        powerRateModeSelector.show(this, mDeviceId, curScanFrequency);
    }

    /**
     * Uses the shared DialogHelper instance: the callback is passed to showOverlayLayout, and
     * titles, texts and colours are set before showHiddenDialogs. Confirm dismisses the dialog and
     * opens the gun-ball check with the device id and AP flag; cancel only dismisses it.
     */
    private void showGunBallLocationDialog() {
        final DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showOverlayLayout(DeviceConfigSettingActivity.this, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                dialogHelper.dismiss();
                Intent intent = new Intent(DeviceConfigSettingActivity.this, GunBallCheckingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("ap_mode", isApMode);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                dialogHelper.dismiss();
            }
        });
        dialogHelper.setTitleRes(R.string.alert_title);
        dialogHelper.setContentFromRes(R.string.gun_ball_location_check_tips);
        dialogHelper.setLeftTextRes(R.string.no_check_camera);
        dialogHelper.setRightTextRes(R.string.start_check_camera);
        dialogHelper.setLeftTextColor(R.color.theme_color);
        dialogHelper.setRightTextColor(R.color.theme_color);
        dialogHelper.showHiddenDialogs();
    }

}
