/*
 * Shows and edits the settings of a power-saving camera device: mic, talk volume, status lamp,
 * inner doorbell ring, mounting direction, infrared mode, scan frequency and ultra energy saving.
 * initData reads these values from the SDK's device and IoT instances for the id in the intent,
 * then mirrors them onto the switches, seek bar and labels. User edits update the fields, and some
 * of them also write straight into the cached CameraBean (mic, volume) or the IoT inner info
 * (status lamp). Infrared mode and scan frequency are chosen on separate screens started for
 * result with codes 1000 and 1001, and the chosen values are read back in onActivityResult. The
 * save text button and the option layout both call progressDialogs.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.IoTSwitchStatusEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import annotation.ActivityAnnotation;
import group.CacheManager;
import org.jetbrains.annotations.NotNull;

/**
 * 省电设备配置设置
 */
@ActivityAnnotation
public class DeviceConfigSettingSaveEnergyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IResultCallback {
    /**
     * Taken from the "deviceId" intent extra; it is the key for the SDK device and IoT instances
     * and for the CacheManager lookup.
     */
    private String mDeviceId;
    private CameraBean cameraInfo;
    private int mCameraId;
    //是否开启音频
    private boolean audioOpenFlag;
    private boolean ledOpenFlag;
    /**
     * These starting values are only defaults, since initData overwrites irMode and rotateMode
     * from cameraInfo.
     */
    private int irMode = IRModeEnum.AUTO.intValue();
    private int rotateMode = InversionTypeEnum.VERTICAL_UP.intValue();
    /**
     * Holds the int value of IoTSwitchStatusEnum OPEN or CLOSE, and stays at the int default 0
     * when no inner doorbell entry is found.
     */
    private int doorbellAlarmFlag;
    /**
     * 0 means the device is in super low energy mode and 1 means any other mode; the ultra save
     * energy switch is checked only for 0.
     */
    private int energySavingLevel;
    /**
     * Uses a 0..10 scale, and the seek bar progress is always this value times 10.
     */
    private int volume;
    /**
     * Frequency in Hz, shown as the number followed by "Hz".
     */
    private int scanFrequency;
    SeekBar talk_volume_seekBar;
    Group doorbell_ring_group;
    SwitchCompat audio_switch;
    SwitchCompat doorbell_ring_switch;
    SwitchCompat status_light_switch;
    SwitchCompat ultra_save_energy_switch;
    ImageView position_up_iv;
    ImageView position_down_iv;
    ImageButton close_select_imgBtn;
    TextView talk_volume_tv;
    TextView position_up_tv;
    TextView position_down_tv;
    TextView device_position_tv;
    TextView infrared_light_tv;
    TextView scan_frequency_tv;
    View device_position_select_bg;
    View device_position_view;
    View infrared_light_view;
    View scan_frequency_view;
    View position_up_view;
    View position_down_view;
    private ConstraintLayout device_position_select_layout;
    private IZJViewerIoT izjViewerIoT;
    /**
     * First INNER_DOORBELL entry of the IoT hub list; null hides the doorbell ring row.
     */
    private HubIoTBean doorbellDacInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.save_energy_device_config_main);
        setTitleContent(R.string.device_setting_label);
        setRightText(R.string.save_btn);
        // initView must run before initData, because initData writes into the views that initView
        // looks up; the other order would dereference null view fields.
        initView();
        initData();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        mCameraId = getIntent().getIntExtra("cameraId", 0);
        IZJViewerSdk sdk = ZJViewerSdk.getInstance();
        // Both instances are created for the same device id, and initData reads all of its
        // starting values from them.
        IZJViewerDevice iZJViewerDevice = sdk.newDeviceInstance(mDeviceId);
        izjViewerIoT = sdk.newIoTInstance(mDeviceId);
        cameraInfo = iZJViewerDevice.getCamInfo();
        audioOpenFlag = cameraInfo.isMicOpenFlag();
        volume = cameraInfo.getCurVolume();
        // The status lamp switch starts from the device's support ability for the lamp, not from a
        // stored on/off state.
        ledOpenFlag = DeviceAbilityTools.INSTANCE.isSupportStatusLamp(mDeviceId);
        List<HubIoTBean> iOTList = izjViewerIoT.getIoTHubInfo().getIoTList();
        // A null or empty list leaves doorbellDacInfo null, and the loop keeps only the first
        // INNER_DOORBELL entry.
        if (iOTList != null && iOTList.size() > 0) {
            for (HubIoTBean bean : iOTList) {
                if (bean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    doorbellDacInfo = bean;
                    doorbellAlarmFlag = (bean.isOpenFlag()? IoTSwitchStatusEnum.OPEN:IoTSwitchStatusEnum.CLOSE).intValue();
                    break;
                }
            }
        }
        rotateMode = cameraInfo.getCurInversionType();
        irMode = cameraInfo.getCurIRWorkMode().intValue();
        scanFrequency = cameraInfo.getCurScanFrequency();
        // For example, a current model id equal to SUPER_LOW_ENERGY_MODE gives 0 and any other id
        // gives 1.
        energySavingLevel = iZJViewerDevice.getEnergyInfo().getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue() ? 0 : 1;

        // Any rotation other than VERTICAL_UP or VERTICAL_DOWN leaves the position views as the
        // layout defines them.
        if (rotateMode == InversionTypeEnum.VERTICAL_UP.intValue()) {
            device_position_tv.setText(getString(R.string.setting_camera_position_up));
            position_up_view.setBackgroundResource(R.drawable.device_position_bg);
            position_up_iv.setImageResource(R.drawable.position_up);
            position_up_tv.setText(getString(R.string.setting_camera_position_up));
            position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_down_iv.setImageResource(R.drawable.position_down_unselected);
            position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
        } else if (rotateMode == InversionTypeEnum.VERTICAL_DOWN.intValue()) {
            device_position_tv.setText(getString(R.string.setting_camera_position_up_down));
            position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_up_iv.setImageResource(R.drawable.position_up_unselected);
            position_up_tv.setText(getString(R.string.setting_camera_position_up));
            position_down_view.setBackgroundResource(R.drawable.device_position_bg);
            position_down_iv.setImageResource(R.drawable.position_down);
            position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
        }
        audio_switch.setChecked(audioOpenFlag);
        // Clamping keeps progress within 0..100; for example, a reported volume of 12 becomes 10
        // and gives progress 100.
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 10) {
            volume = 10;
        }
        talk_volume_tv.setText(String.valueOf(volume));
        talk_volume_seekBar.setProgress(volume * 10);
        // The listener is attached after the initial setProgress, so filling in the screen does
        // not write the volume back to cameraInfo.
        talk_volume_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress/10 is integer division, so progress 57 gives 5 and 100 gives 10; the
                // value is written into cameraInfo immediately.
                volume = (int) Math.floor(progress/10);
                talk_volume_tv.setText(String.valueOf(volume));
                cameraInfo.setCurVolume(volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The doorbell ring row appears only when the IoT hub lists an inner doorbell.
        if (doorbellDacInfo == null) { //没有用户的门铃不显示
            doorbell_ring_group.setVisibility(View.GONE);
        } else {
            doorbell_ring_group.setVisibility(View.VISIBLE);
        }
        doorbell_ring_switch.setChecked(doorbellAlarmFlag == IoTSwitchStatusEnum.OPEN.intValue());
        status_light_switch.setChecked(ledOpenFlag);
        // AUTO shows the smart label, IR shows the on label, and every other mode shows the off
        // label.
        if (irMode == IRModeEnum.AUTO.intValue()) {
            infrared_light_tv.setText(R.string.speed_playback_smart_label);
        } else if (irMode == IRModeEnum.IR.intValue()) {
            infrared_light_tv.setText(R.string.switch_on_label);
        } else {
            infrared_light_tv.setText(R.string.switch_off_label);
        }
        scan_frequency_tv.setText(scanFrequency+"Hz");
        ultra_save_energy_switch.setChecked(energySavingLevel == 0);
    }

    /**
     * Every clickable row routes to this activity's onClick, and every switch routes to
     * onCheckedChanged.
     */
    private void initView() {
        device_position_view = findViewById(R.id.device_position_view);
        infrared_light_view = findViewById(R.id.infrared_light_view);
        scan_frequency_view = findViewById(R.id.scan_frequency_view);
        device_position_select_bg = findViewById(R.id.device_position_select_bg);
        position_up_view = findViewById(R.id.position_up_view);
        position_down_view = findViewById(R.id.position_down_view);
        audio_switch = findViewById(R.id.audio_switch);
        doorbell_ring_switch = findViewById(R.id.doorbell_ring_switch);
        status_light_switch = findViewById(R.id.status_light_switch);
        ultra_save_energy_switch = findViewById(R.id.ultra_save_energy_switch);
        position_up_iv = findViewById(R.id.position_up_iv);
        position_down_iv = findViewById(R.id.position_down_iv);
        close_select_imgBtn = findViewById(R.id.close_select_imgBtn);
        talk_volume_tv = findViewById(R.id.talk_volume_tv);
        position_up_tv = findViewById(R.id.position_up_tv);
        position_down_tv = findViewById(R.id.position_down_tv);
        device_position_tv = findViewById(R.id.device_position_tv);
        infrared_light_tv = findViewById(R.id.infrared_light_tv);
        scan_frequency_tv = findViewById(R.id.scan_frequency_tv);
        talk_volume_seekBar = findViewById(R.id.talk_volume_seekBar);
        doorbell_ring_group = findViewById(R.id.doorbell_ring_group);
        device_position_select_layout = findViewById(R.id.device_position_select_layout);
        device_position_view.setOnClickListener(this);
        infrared_light_view.setOnClickListener(this);
        scan_frequency_view.setOnClickListener(this);
        close_select_imgBtn.setOnClickListener(this);
        position_up_view.setOnClickListener(this);
        position_down_view.setOnClickListener(this);
        audio_switch.setOnCheckedChangeListener(this);
        doorbell_ring_switch.setOnCheckedChangeListener(this);
        status_light_switch.setOnCheckedChangeListener(this);
        ultra_save_energy_switch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the infrared mode screen; when its result lacks "ir_mode", the current
        // mode is kept, and the label follows the same mapping as in initData.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                irMode = data.getIntExtra("ir_mode", irMode);
                if (irMode == IRModeEnum.AUTO.intValue()) {
                    infrared_light_tv.setText(R.string.speed_playback_smart_label);
                } else if (irMode == IRModeEnum.IR.intValue()) {
                    infrared_light_tv.setText(R.string.switch_on_label);
                } else {
                    infrared_light_tv.setText(R.string.switch_off_label);
                }
            }
        }else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                scanFrequency = data.getIntExtra("scan_frequency",scanFrequency);
                if (scanFrequency == 50){
                    scan_frequency_tv.setText("50Hz");
                }else {
                    scan_frequency_tv.setText("60Hz");
                }
            }
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        // Only pressed buttons pass, so the setChecked calls in initData cannot fire the handlers
        // below.
        if (!compoundButton.isPressed()) {
            return;
        }
        switch (id) {
            case R.id.audio_switch:
                audioOpenFlag = isChecked;
                // The mic flag is written straight into the cached CameraBean.
                cameraInfo.setMicOpenFlag(isChecked);
                break;
            case R.id.doorbell_ring_switch:
                // Turns the switch state into the int value of IoTSwitchStatusEnum OPEN or CLOSE.
                doorbellAlarmFlag = (isChecked? IoTSwitchStatusEnum.OPEN:IoTSwitchStatusEnum.CLOSE).intValue();
                List<HubIoTBean> hubIoTList = CacheManager.getInstance().getDeviceConfig(mDeviceId).getHubIoTList();
                if (hubIoTList != null && hubIoTList.size() > 0) {
                    for (HubIoTBean bean : hubIoTList) {
                        if (bean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                            break;
                        }
                    }
                }
                break;
            case R.id.status_light_switch:
                ledOpenFlag = isChecked;
                // The lamp flag is set both on the instance held since initData and on a newly
                // obtained IoT instance for the same device.
                izjViewerIoT.getInnerIoTInfo().setSupportStatusLamp(ledOpenFlag);
                ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo().setSupportStatusLamp(ledOpenFlag);
                break;
            case R.id.ultra_save_energy_switch:
                // A checked switch means level 0, which matches how initData derives the level.
                energySavingLevel = isChecked?0:1;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The option layout and the right title text both call progressDialogs.
        if (id == R.id.option_layout) {
            progressDialogs();
        } else if (id == R.id.device_position_view) {
            // Tapping the position row toggles the selection panel and its background together.
            if (device_position_select_layout.getVisibility() == View.VISIBLE) {
                device_position_select_bg.setVisibility(View.GONE);
                device_position_select_layout.setVisibility(View.GONE);
            }else {
                device_position_select_bg.setVisibility(View.VISIBLE);
                device_position_select_layout.setVisibility(View.VISIBLE);
            }
        }else if (id == R.id.infrared_light_view) {
            Intent intent =  new Intent(DeviceConfigSettingSaveEnergyActivity.this, InfraredLightModeSetting.class);
            intent.putExtra("ir_mode",irMode);
            startActivityForResult(intent, 1000);
        }else if(id == R.id.scan_frequency_view) {
            Intent intent =  new Intent(DeviceConfigSettingSaveEnergyActivity.this, ScanFrequencySetting.class);
            intent.putExtra("scan_frequency",scanFrequency);
            startActivityForResult(intent, 1001);
        }else if(id == R.id.close_select_imgBtn) {
            // Closing the panel resets the position label from rotateMode.
            device_position_select_bg.setVisibility(View.GONE);
            device_position_select_layout.setVisibility(View.GONE);
            if (rotateMode == InversionTypeEnum.VERTICAL_UP.intValue()) {
                device_position_tv.setText(getString(R.string.setting_camera_position_up));
            } else if (rotateMode == InversionTypeEnum.VERTICAL_DOWN.intValue()) {
                device_position_tv.setText(getString(R.string.setting_camera_position_up_down));
            }
        } else if (id == R.id.position_up_view) {
            // Choosing a position sets rotateMode and highlights only that option; the other
            // option shows its unselected images.
            rotateMode = InversionTypeEnum.VERTICAL_UP.intValue();
            device_position_tv.setText(getString(R.string.setting_camera_position_up));
            position_up_view.setBackgroundResource(R.drawable.device_position_bg);
            position_up_iv.setImageResource(R.drawable.position_up);
            position_up_tv.setText(getString(R.string.setting_camera_position_up));
            position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_down_iv.setImageResource(R.drawable.position_down_unselected);
            position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
        } else if (id == R.id.position_down_view) {
            rotateMode = InversionTypeEnum.VERTICAL_DOWN.intValue();
            device_position_tv.setText(getString(R.string.setting_camera_position_up_down));
            position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_up_iv.setImageResource(R.drawable.position_up_unselected);
            position_up_tv.setText(getString(R.string.setting_camera_position_up));
            position_down_view.setBackgroundResource(R.drawable.device_position_bg);
            position_down_iv.setImageResource(R.drawable.position_down);
            position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
        }
    }

    @Override
    public void rightClick(@NotNull View view) {
        // The save text in the title bar calls the same progressDialogs as the option layout.
        progressDialogs();
    }
}
