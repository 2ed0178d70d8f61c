/*
 * Edits one peripheral attached to a hub: its name, its on/off switch, its buzzer prompt, the
 * device it is paired with, and its deletion. initData reads the intent extras, the SDK's hub list
 * and the alarm policies to derive IoTName, powerLevel, openFlag and buzzerFlag. initView must run
 * after initData, because it fills the widgets from those fields. A pressed switch goes through
 * operation, which may first turn the protection mode off. It then sends either a control command
 * (jack) or an updated alarm policy, and it rolls back the flag and the switch on failure. Save
 * stores the pairing locally and renames the peripheral in the hub, while delete removes it from
 * the hub, the cache, its policies and the protection scenes.
 */
package com.torrelia.care.viewer.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.IoTStatusType;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.PairInfo;
import com.evlevio.smarthome.viewer.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.bean.output.CommonOutputParam;
import com.torrelia.framwork.dialog.AlertDialogHelper;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import group.CacheManager;
import annotation.ActivityAnnotation;
import event.EventMessage;
import json.JsonUtil;
import policy.PolicyManager;

/**
 * Listens to its own two switches through onCheckedChanged. Clicks on the pairing row, the outlet
 * type row and the delete button arrive in the onClick override, which calls super first.
 */
@ActivityAnnotation
public class EditDACActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private EditText dac_name_et;
    private SwitchCompat dac_switch;
    private ImageView dac_type_iv;
    private TextView outlet_used_tv;
    private LinearLayout outlet_ll;
    private TextView outlet_type_tv;
    /**
     * Hub device id from the "deviceId" extra. It keys the SDK IoT and policy instances, the
     * cached device config, the protection param and the pairing list in "sp_pair_info".
     */
    private String mDeviceId;
    private Button delete_dac_btn;
    private SwitchCompat buzzer_switch;
    /**
     * Alarm policy whose type and id match this peripheral. It stays null for a jack, and for a
     * peripheral without a policy, until a switch change fetches one from policyManager.
     */
    private AlarmPolicyBean alarmPolicyBean = null;
    /**
     * Falls back to -1 when the "iot_id" extra is missing; a -1 id matches no hub entry, so
     * IoTName stays empty.
     */
    private long IoTId;
    /**
     * Holds the int value of an AIIoTTypeEnum constant and is converted back with valueOfInt
     * whenever the SDK needs the enum.
     */
    private int IoTType;
    private TextView titleText;
    private String IoTName = "";
    /**
     * Mirrors buzzer_switch. It comes from the ctrl type of a buzzer output in the first policy
     * event, and is false when there is no policy.
     */
    private boolean buzzerFlag;
    private TextView electricity_tv;
    private LinearLayout not_outlet_ll;
    /**
     * Mirrors dac_switch. For a jack it is whether the reported status is ON, otherwise it is the
     * alarm policy's open flag. The cancel branch of operation copies it back into the switch.
     */
    private boolean openFlag;
    /**
     * Values above 1 show the normal power label; 1, 0 or no matching hub entry show the low-power
     * label.
     */
    private int powerLevel;
    private IZJViewerIoT viewerIoT;
    private IZJViewerPolicy viewerPolicy;
    private PolicyManager policyManager;
    private RelativeLayout outlet_type_rl;
    /**
     * Defaults to UNAVAILABLE and is compared with the per-type ALARM, OPEN or ON status values in
     * initView.
     */
    private int IoTStatus;
    /**
     * Holds a switch change that operation runs either right away or after the user confirms
     * turning the protection mode off.
     */
    public interface OperationCallback{
        void run();
    }

    /**
     * Alarm policies read once at start. It is null for a jack, and setIotOpenFlag creates it only
     * when it is still null after a successful change.
     */
    private List<AlarmPolicyBean> alarmPolicyList;

    /**
     * Pairings stored in "sp_pair_info" under mDeviceId. Each PairInfo links a ringId (compared
     * with IoTId) to a deviceId.
     */
    private List<PairInfo> pairInfoList;
    private RelativeLayout pair_device_rl;
    private TextView device_name_tv;
    private ImageView pair_line;
    private TextView alarm_status_tv;
    private TextView sensor_switch_tv;

    private TextView alarm_switch_tv;
    private HubIoTBean jackIoTBean;
    private TextView pair_desc_tv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.edit_dac_layout);
        titleText = this.getTitleContentView();
        setRightText(R.string.save_btn);
        initData();
        initView();
    }

    /**
     * Reads the extras, creates the SDK instances and derives the display state. Nothing here
     * touches views except the offline alert.
     */
    private void initData(){
        mDeviceId = getIntent().getStringExtra("deviceId");
        IoTId = getIntent().getLongExtra("iot_id", -1);
        IoTType = getIntent().getIntExtra("iot_type", -1);
        IoTStatus = getIntent().getIntExtra("iot_status", IoTStatusType.UNAVAILABLE.intValue());
        viewerIoT = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        viewerPolicy = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId);
        //检测hub是否在线
        if(!viewerIoT.getIoTHubInfo().isHubConnect()){
            AlertDialogHelper.getInstance().showAlert(this, R.string.alert_title, getString(R.string.check_anntena_not_work_tips), () -> {
                if (!EditDACActivity.this.isFinishing()) {
                    EditDACActivity.this.finish();
                }
            });
        }
        policyManager = new PolicyManager(mDeviceId);
        // The loop does not break, so the last matching entry decides the name and power level.
        // With no match they keep "" and 0.
        List<HubIoTBean> hubIoTList = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().getIoTList();
        for (HubIoTBean bean : hubIoTList) {
            if(bean.getIoTType().intValue() == IoTType && bean.getIoTId() == IoTId){
                IoTName = bean.getIoTName();
                powerLevel = bean.getPowerLevel();
            }
        }
        // 插座取当前状态,其他外设取告警策略的开关
        if(IoTType == AIIoTTypeEnum.JACK.intValue()){
            openFlag = IoTStatus == IoTStatusType.JACK_STATUS.ON.intValue();
        }else {
            alarmPolicyList = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).getAlarmPolicyInfo();
            if (alarmPolicyList != null && alarmPolicyList.size() > 0) {
                // The first policy that matches both type and id is used; later duplicates are
                // ignored.
                for (AlarmPolicyBean policy : alarmPolicyList) {
                    if (policy.getIoTType() == IoTType && policy.getIoTId() == IoTId) {
                        alarmPolicyBean = policy;
                        break;
                    }
                }
            }

            if(alarmPolicyBean == null){
                openFlag = false;
                buzzerFlag = false;
            }else{
                openFlag = alarmPolicyBean.isOpenFlag();
                List<PolicyEventBean> policyEventBeanList = alarmPolicyBean.getPolicyEventList();
                if (policyEventBeanList != null && policyEventBeanList.size() > 0) {
                    // Only the first policy event is read here, while setBuzzerFlag writes the
                    // flag into every event.
                    List<OutputBean> outputList = policyEventBeanList.get(0).getOutputList();
                    if (outputList != null && outputList.size() > 0) {
                        for (OutputBean bean : outputList) {
                            if (bean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                                BuzzerOutputParam buzzerOutputParam = JsonUtil.fromJson(bean.getParam(), BuzzerOutputParam.class);
                                if (buzzerOutputParam != null) {
                                    // If several buzzer outputs exist, the last one that parses
                                    // decides.
                                    buzzerFlag = buzzerOutputParam.getCtrlType();
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    /**
     * Looks up the widgets, wires the listeners, shows the pairing, and then fills the labels per
     * peripheral type before setting the two switches.
     */
    private void initView(){
        sensor_switch_tv = findViewById(R.id.sensor_switch_tv);
        delete_dac_btn = findViewById(R.id.delete_dac_btn);
        alarm_switch_tv = findViewById(R.id.alarm_switch_tv);
        buzzer_switch = findViewById(R.id.alarm_switch);
        // Listeners are attached before the switches get their initial state. onCheckedChanged
        // skips changes that are not presses, so that state sends no request.
        buzzer_switch.setOnCheckedChangeListener(this);
        delete_dac_btn.setOnClickListener(this);
        dac_switch = findViewById(R.id.dac_switch);
        dac_switch.setOnCheckedChangeListener(this);
        dac_type_iv = findViewById(R.id.sensor_type_iv);
        not_outlet_ll = findViewById(R.id.not_outlet_ll);
        electricity_tv = findViewById(R.id.electricity_tv);
        pair_desc_tv = findViewById(R.id.pair_desc_tv);
        alarm_status_tv = findViewById(R.id.alarm_status_tv);
        outlet_ll = findViewById(R.id.outlet_ll);
        outlet_type_rl = findViewById(R.id.outlet_type_rl);
        outlet_used_tv = findViewById(R.id.outlet_used_tv);
        outlet_type_tv = findViewById(R.id.outlet_type_tv);
        outlet_type_rl.setOnClickListener(this);
        pair_device_rl = findViewById(R.id.pair_device_rl);
        pair_line = findViewById(R.id.pair_line);
        device_name_tv = findViewById(R.id.device_name_tv);
        pair_device_rl.setOnClickListener(this);
        // A jack has no pairing row or pairing description.
        pair_device_rl.setVisibility(IoTType == AIIoTTypeEnum.JACK.intValue() ? View.GONE : View.VISIBLE);
        pair_desc_tv.setVisibility(IoTType == AIIoTTypeEnum.JACK.intValue() ? View.GONE : View.VISIBLE);
        dac_name_et = findViewById(R.id.dac_name_et);
        dac_name_et.setText(IoTName);
        dac_name_et.setSelection(dac_name_et.getText().toString().length());
        // The outlet type row is hidden for every type; refreshOutletView still fills its label.
        findViewById(R.id.outlet_type_rl).setVisibility(View.GONE);
        // Runs after device_name_tv is found, because getPairInfo writes the paired device name
        // into it.
        getPairInfo();
        // Each sensor case sets the labels, icon and title, then the triggered or not-triggered
        // status and the power label. For example, a PIR with powerLevel 3 and a non-ALARM status
        // shows the normal power label and not triggered. An unknown type falls to default,
        // leaving the layout texts as they are.
        switch (AIIoTTypeEnum.valueOfInt(IoTType)) {
            case DOOR_SWITCH://门磁
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_gate_sensor_name);
                if (titleText != null)
                    titleText.setText(getResources().getString(R.string.setting_gate_sensor_label));
                if(IoTStatus == IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue()){
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                }else{
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if(powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                }else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case PIR://人体红外
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_body_sensor_name);
                if (titleText != null)
                    titleText.setText(getResources().getString(R.string.setting_body_sensor_label));
                if(IoTStatus == IoTStatusType.PIR_STATUS.ALARM.intValue()){
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                }else{
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if(powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                }else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case SMOKE_TRANSDUCER: // 烟感
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_smoke_sensor_name);
                if (titleText != null)
                    titleText.setText(getResources().getString(R.string.setting_smoke_sensor_label));
                if(IoTStatus == IoTStatusType.SMOKE_TRANSDUCER_STATUS.ALARM.intValue()){
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                }else{
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if(powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                }else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case GAS_SENSOR: // 可燃气感
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_gas_sensor_name);
                if (titleText != null)
                    titleText.setText(getResources().getString(R.string.setting_gas_sensor_label));
                if(IoTStatus == IoTStatusType.GAS_SENSOR_STATUS.ALARM.intValue()){
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                }else{
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if(powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                }else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            // For a jack, outlet_ll replaces not_outlet_ll, the status text shows only available
            // or unavailable, and the buzzer row is hidden.
            case JACK:// 插座
                sensor_switch_tv.setText(R.string.outlet_open_flag_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                not_outlet_ll.setVisibility(View.GONE);
                outlet_ll.setVisibility(View.VISIBLE);
                if(IoTStatus == IoTStatusType.UNAVAILABLE.intValue()){
                    outlet_used_tv.setText(getString(R.string.sensor_status_unavaliable));
                }else{
                    outlet_used_tv.setText(getString(R.string.sensor_status_avaliable));
                }
                refreshOutletView();
                findViewById(R.id.alarm_switch_layout).setVisibility(View.GONE);
                break;
            case DOORBELL:// 门铃
                sensor_switch_tv.setText(R.string.doorbell_switch);
                alarm_switch_tv.setText(R.string.doorbell_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.doorbell);
                if (titleText != null)
                    titleText.setText(R.string.doorbell_label);
                // A doorbell counts as triggered when its status equals the doorbell OPEN value,
                // not an ALARM value.
                if(IoTStatus == IoTStatusType.DOORBELL_STATUS.OPEN.intValue()){
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                }else{
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if(powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                }else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            default:
                break;
        }
        // These setChecked calls are not presses, so no request is sent.
        if (openFlag) {
            dac_switch.setChecked(true);
        } else {
            dac_switch.setChecked(false);
        }
        if (buzzerFlag) {
            buzzer_switch.setChecked(true);
        } else {
            buzzer_switch.setChecked(false);
        }
    }

    /**
     * Shows the device paired with this peripheral, or the none label. The first entry whose
     * ringId equals IoTId wins. With no match mPairDeviceId stays null, which makes saveConfig
     * clear the pairing. The list returned by getListData is used without a null check here and in
     * newPairInfo.
     */
    private void getPairInfo() {
        pairInfoList = SharedPrefsHelper.getInstance(this, "sp_pair_info").getListData(mDeviceId, PairInfo.class);
        if (pairInfoList.size() == 0) {
            device_name_tv.setText(R.string.none_label);
            return;
        }
        for (PairInfo info : pairInfoList) {
            if (info.getRingId() == IoTId) {
                mPairDeviceId = info.getDeviceId();
                setDeviceName();
                return;
            }
        }
        device_name_tv.setText(R.string.none_label);
    }

    /**
     * Sets the outlet icon and the base outlet type in both the title and the outlet type label.
     * It runs on entry for a jack and again when the type picker returns OK with data.
     */
    private void refreshOutletView() {
        dac_type_iv.setImageResource(R.drawable.edit_outlet_type_1);
        if (titleText != null)
            titleText.setText(getResources().getString(R.string.outlet_base_type_label));
         outlet_type_tv.setText(getResources().getString(R.string.outlet_base_type_label));
    }

    /**
     * Removes this peripheral from the hub lists of the home, away and removal scenes of the
     * protection mode, then pushes the whole param back. It returns early when the manager holds
     * no param. Entries match on both id and type, and every match is removed, so duplicates go
     * too.
     */
    private void delIoTofProtection(){
        ProtectionManager manager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
        ProtectionModeParam param = manager.getProtectionModeParam(mDeviceId);
        if (param == null) {
            return;
        }
        //home
        List<ProtectionModeParam.HubBean> homeHubList = param.getHome().getHubList();
        if (homeHubList != null && homeHubList.size() > 0) {
            // Iterator.remove drops entries during the walk without a
            // ConcurrentModificationException.
            Iterator<ProtectionModeParam.HubBean> it = homeHubList.iterator();
            while (it.hasNext()){
                ProtectionModeParam.HubBean bean = it.next();
                if(bean.getId() == IoTId && bean.getType() == IoTType){
                    it.remove();
                }
            }
        }

        //away
        List<ProtectionModeParam.HubBean> awayHubList = param.getAway().getHubList();
        if (awayHubList != null && awayHubList.size() > 0) {
            Iterator<ProtectionModeParam.HubBean> it = awayHubList.iterator();
            while (it.hasNext()){
                ProtectionModeParam.HubBean bean = it.next();
                if(bean.getId() == IoTId && bean.getType() == IoTType){
                    it.remove();
                }
            }
        }

        //removal
        List<ProtectionModeParam.HubBean> removalHubList = param.getRemoval().getHubList();
        if (removalHubList != null && removalHubList.size() > 0) {
            Iterator<ProtectionModeParam.HubBean> it = removalHubList.iterator();
            while (it.hasNext()){
                ProtectionModeParam.HubBean bean = it.next();
                if(bean.getId() == IoTId && bean.getType() == IoTType){
                    it.remove();
                }
            }
        }

        // The param is pushed even when no entry was removed, and the result of the push is
        // ignored.
        manager.setProtectionModeParam(mDeviceId, param, new IResultCallback() {
            @Override
            public void onSuccess() {


            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * An empty id shows the none label. A known id with no stored name shows the default new
     * device name instead of a blank.
     */
    private void setDeviceName() {
        if (TextUtils.isEmpty(mPairDeviceId)) {
            device_name_tv.setText(getString(R.string.none_label));
            return;
        }
        String deviceName = DeviceManager.getInstance().getDeviceName(mPairDeviceId);
        device_name_tv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
    }

    /**
     * Device paired with this peripheral. getPairInfo or the pairing screen result sets it, and
     * saveConfig reads it to choose between updating and clearing the stored pairing.
     */
    private String mPairDeviceId;

    /**
     * The trimmed name is written into IoTName before saveConfig, which sends it to the hub. A
     * blank name shows a toast, and nothing is saved, including the pairing.
     */
    @Override
    public void rightClick(@androidx.annotation.NonNull View v) {
        IoTName = dac_name_et.getText().toString().trim();
        if (TextUtils.isEmpty(IoTName)) {
            Toast.makeText(this, R.string.periphera_add_sensor_name_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        saveConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8023 is the request code of the outlet type picker and 8029 that of the pairing screen,
        // both started in onClick.
        switch (requestCode) {
            case 8023:
                if (resultCode == RESULT_OK && data != null) {
                    refreshOutletView();
                }
                break;
            case 8029:
                if (resultCode == RESULT_OK) {
                    // The picked device only replaces the pairing in memory; saveConfig stores it
                    // when the user saves.
                    mPairDeviceId = data.getStringExtra("deviceId");
                    setDeviceName();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The pairing is written to preferences before the rename request. It stays written even if
     * the rename fails.
     */
    private void saveConfig() {
        progressDialogs();
        if(TextUtils.isEmpty(mPairDeviceId)) {
            cancelPairInfo();
        } else {
            updatePairInfo();
        }
        // Only a successful rename closes the screen. On error the progress dialog goes away and
        // the user can retry.
        viewerIoT.setAIIoTNameInHub(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, IoTName, new IResultCallback() {
            @Override
            public void onSuccess() {
                // 把Hub.iotlist中的这个传感器的name换掉.
                List<HubIoTBean> hubIoTList = CacheManager.getInstance().getDeviceConfig(mDeviceId).getHubIoTList();
                // Updating the cached hub list lets other screens reading the cache see the new
                // name without reloading it.
                for (HubIoTBean hubIoTBean : hubIoTList) {
                    if ((hubIoTBean.getIoTType().intValue() == IoTType) && (hubIoTBean.getIoTId() == IoTId)) {
                        hubIoTBean.setIoTName(IoTName);
                    }
                }
                // Reuses the starting intent, so the original extras go back together with the
                // switch state, under result code 1880.
                Intent intent = getIntent();
                intent.putExtra("intent_dac_status_update", dac_switch.isChecked());
                setResult(1880, intent);
                dismissDialog();
                finish();
            }

            @Override
            public void onError(int errorCode) {
                showToast(R.string.warnning_request_failed);
                dismissDialog();
            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * pageEnd and pageStart use the same label, so each start is matched by an end while the
     * screen is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.pageEnd("编辑外设");
        ActivityStateManager.pausePage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.pageStart("编辑外设");
        ActivityStateManager.resumePage(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the switch handles the three clickable views by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pair_device_rl:
                Intent intent = new Intent(EditDACActivity.this, PairDeviceActivity.class);
                // Passes the current pairing, which may be null when nothing is paired.
                intent.putExtra("deviceId", mPairDeviceId);
                startActivityForResult(intent, 8029);
                break;
            case R.id.outlet_type_rl:
                Intent OutLetTypeSelectIntent = new Intent(this, OutLetTypeSelectActivity.class);
                startActivityForResult(OutLetTypeSelectIntent, 8023);
                break;
            case R.id.delete_dac_btn:
                openDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * On confirm the peripheral is removed from the hub. On success it is dropped from the cached
     * hub list, each of its alarm policies is deleted, and the protection scenes are cleaned. An
     * EventMessage with code 1011 is then posted on the default EventBus before the screen closes.
     * On failure the screen stays open with a toast.
     */
    private void openDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.remove_sensor_alert_tips);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialogs();
                viewerIoT.removeAIIoTFromHub(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // 从cache中清掉
                        List<HubIoTBean> hubIoTList = CacheManager.getInstance().getDeviceConfig(mDeviceId).getHubIoTList();
                        if(hubIoTList!=null&&hubIoTList.size()>0){
                            // Removes every cached entry matching both id and type while
                            // iterating.
                            Iterator<HubIoTBean> it = hubIoTList.iterator();
                            while (it.hasNext()){
                                HubIoTBean bean = it.next();
                                if(bean.getIoTId() == IoTId && bean.getIoTType().intValue() == IoTType){
                                    it.remove();
                                }
                            }
                        }
                        // 删除传感器相关策略
                        List<AlarmPolicyBean> modeList = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).getAlarmPolicyInfo();
                        if(modeList!=null&&modeList.size()>0){
                            for (AlarmPolicyBean bean:modeList){
                                if(bean.getIoTType()== IoTType &&bean.getIoTId() == IoTId){
                                    // One delete request goes out per matching policy. The
                                    // requests are not awaited and their results are ignored, so
                                    // finish can run before they complete.
                                    viewerPolicy.deleteAlarmPolicy(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, bean.getPolicyId(), new IResultCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(int errorCode) {

                                        }
                                    });
                                }
                            }
                        }
                        delIoTofProtection();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(1011));
                        dismissDialog();
                        showToast(R.string.warnning_delete_success);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_delete_fail);
                    }
                });
            }
        });
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.show();
    }

    /**
     * isPressed filters out setChecked calls made by code (the initial state, rollbacks and the
     * cancel restore), so only a user touch sends a request. isChecked is captured in the callback
     * and applied only when operation runs it.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if(!compoundButton.isPressed()) return;
        switch (id) {
            case R.id.alarm_switch:
                operation(new OperationCallback() {
                    @Override
                    public void run() {
                        buzzerFlag = isChecked;
                        setBuzzerFlag();
                    }
                });
                break;

            case R.id.dac_switch:
                operation(new OperationCallback() {
                    @Override
                    public void run() {
                        openFlag = isChecked;
                        setIotOpenFlag();
                    }
                });
                break;
        }

    }

    /**
     * Runs the change only after the protection scene is dealt with. If the device's protection
     * mode is on (open flag 1), the user must first confirm that the scene gets switched off. If
     * the user cancels, the change is never sent, and the switches go back to their saved state.
     */
    private void operation(OperationCallback callback){
         ProtectionManager manager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
         ProtectionModeParam param = manager.getProtectionModeParam(mDeviceId);
         // With no param, or any open flag other than 1, the change runs straight away without a
         // prompt.
         if(param != null&&param.getOpenFlag()==1){
             final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
             builder.setTitle(R.string.alert_title);
             builder.setMessage(R.string.cancel_scene_when_operator_tips);
             builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     // Turning the mode off is sent without waiting for its result. callback.run
                     // follows at once, so the switch request goes out whatever the protection
                     // result is.
                     param.setOpenFlag(0);
                     manager.setProtectionModeParam(mDeviceId, param, new IResultCallback() {
                         @Override
                         public void onSuccess() {

                         }

                         @Override
                         public void onError(int errorCode) {

                         }
                     });
                     callback.run();
                 }
             });
             builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     builder.create().dismiss();
                     dac_switch.setChecked(openFlag);
                     buzzer_switch.setChecked(buzzerFlag);
                     dismissDialog();
                 }
             });
             builder.show();
         }else {
             callback.run();
         }
    }
    // 设置外设是否开启
    private void setIotOpenFlag() {
        progressDialogs();
        // A jack is switched directly with a control command whose param carries "1" or "0". Other
        // peripherals store the open flag in their alarm policy instead.
        if(IoTType == AIIoTTypeEnum.JACK.intValue()){
            viewerIoT.ctrlAIIotDevice(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, JsonUtil.toJson(new CommonOutputParam(openFlag?"1":"0")), new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                 showToast(R.string.operate_dac_failed_tips);
                    // Undoes the flag and the switch when the request fails. This setChecked is not
                    // a press, so onCheckedChanged ignores it and no second request is sent.
                    openFlag = !openFlag;
                    // The switch is set to the restored flag: a failed attempt to turn on leaves
                    // openFlag false and the switch off.
                    if(!openFlag){
                        dac_switch.setChecked(false);
                    }else {
                        dac_switch.setChecked(true);
                    }
                }
            });
        }else {
            if(alarmPolicyBean == null){
                // If no policy was found at start, policyManager supplies one for this type and
                // id, which is then sent as the policy.
                alarmPolicyBean = policyManager.getAlarmPolicy(IoTType, IoTId);
            }
            alarmPolicyBean.setOpenFlag(openFlag);
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    // A list that was null at start gets the newly saved policy; an existing list
                    // is left as it is.
                    if(alarmPolicyList == null){
                        alarmPolicyList = new ArrayList<>();
                        alarmPolicyList.add(alarmPolicyBean);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.operate_dac_failed_tips);
                    // Both the policy object and openFlag are restored, so a later buzzer change
                    // sends the previous open flag, not the failed one.
                    alarmPolicyBean.setOpenFlag(!openFlag);
                    openFlag = !openFlag;
                    if(!openFlag){
                        dac_switch.setChecked(false);
                    }else {
                        dac_switch.setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * Writes buzzerFlag into the buzzer outputs of every policy event and sends the whole policy.
     * A policy is taken from policyManager when none was found at start.
     */
    private void setBuzzerFlag() {
        progressDialogs();
        if(alarmPolicyBean == null){
            alarmPolicyBean = policyManager.getAlarmPolicy(IoTType, IoTId);
        }
        ArrayList<PolicyEventBean> policyEventBeanList = alarmPolicyBean.getPolicyEventList();
        // A missing or empty event list is replaced by the event list of a policy from
        // policyManager.
        if(policyEventBeanList == null || policyEventBeanList.size()==0){
            policyEventBeanList = policyManager.getAlarmPolicy(IoTType, IoTId).getPolicyEventList();
        }
        // Each event is given a buzzer output and a snapshot output if it lacks them. For example,
        // an event holding only a snapshot output gains a buzzer output with a default param,
        // which the next loop then sets to buzzerFlag.
        for (PolicyEventBean policyEventBean:policyEventBeanList){
            List<OutputBean> outputBeanList = policyEventBean.getOutputList();
            boolean hasBuzzer = false;
            boolean hasSnapShort = false;
            for (OutputBean outputBean:outputBeanList){
                if(outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()){
                    hasBuzzer = true;
                }else if(outputBean.getIoTType() == AIIoTTypeEnum.SNAP_SHORT.intValue()){
                    hasSnapShort = true;
                }
            }

            // The added buzzer output starts with a default param, so that the loop below can set
            // its ctrl type.
            if(!hasBuzzer){
                OutputBean bean =  new OutputBean();
                bean.setIoTType(AIIoTTypeEnum.BUZZER.intValue());
                bean.setParam(JsonUtil.toJson(new BuzzerOutputParam()));
                outputBeanList.add(bean);
            }

            // The added snapshot output carries no param.
            if(!hasSnapShort){
                OutputBean bean =  new OutputBean();
                bean.setIoTType(AIIoTTypeEnum.SNAP_SHORT.intValue());
                outputBeanList.add(bean);
            }

            if(outputBeanList.size()>0){
                for (OutputBean outputBean:outputBeanList){
                    if(outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()){
                        // A buzzer output whose param does not parse is left unchanged.
                        BuzzerOutputParam buzzerOutputParam = JsonUtil.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                        if (buzzerOutputParam != null) {
                            // initData reads the flag back from the same field.
                            buzzerOutputParam.setCtrlType(buzzerFlag);
                            outputBean.setParam(JsonUtil.toJson(buzzerOutputParam));
                        }
                    }
                }
            }
        }
        // Putting the list back matters when it came from a fresh policy rather than from
        // alarmPolicyBean itself.
        alarmPolicyBean.setPolicyEventList(policyEventBeanList);
        ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.operate_dac_failed_tips);
                // Undoes the buzzer flag and switch on failure.
                buzzerFlag = !buzzerFlag;
                if(!buzzerFlag){
                    buzzer_switch.setChecked(false);
                }else {
                    buzzer_switch.setChecked(true);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends a pairing of IoTId with mPairDeviceId and persists the whole list at once.
     * updatePairInfo calls it when no entry for IoTId exists.
     */
    private void newPairInfo() {
        PairInfo info = new PairInfo();
        info.setRingId(IoTId);
        info.setDeviceId(mPairDeviceId);
        pairInfoList.add(info);
        SharedPrefsHelper.getInstance(this, "sp_pair_info").putListData(mDeviceId, pairInfoList);//及时更新
    }

    /**
     * Removes every entry for IoTId, duplicates included, and writes the list back. A null or
     * empty list is left alone. It works on the list getPairInfo loaded when the screen opened.
     */
    private void cancelPairInfo() {
        if (pairInfoList == null || pairInfoList.size() == 0) {
            return;
        }
        Iterator<PairInfo> it = pairInfoList.iterator();
        while (it.hasNext()) {
            PairInfo info = it.next();
            if (info.getRingId() == IoTId) {
                it.remove();
            }
        }
        SharedPrefsHelper.getInstance(this, "sp_pair_info").putListData(mDeviceId, pairInfoList);//及时更新
    }

    /**
     * Rereads the list from preferences, then updates the first entry for IoTId in place or
     * appends a new one. Example: stored [{ringId 5, deviceId A}] with pick B gives [{5, B}] when
     * IoTId is 5, and [{5, A}, {7, B}] when IoTId is 7.
     */
    private void updatePairInfo() {
        pairInfoList = SharedPrefsHelper.getInstance(this, "sp_pair_info").getListData(mDeviceId, PairInfo.class);
        if (pairInfoList.size() == 0) {
            newPairInfo();
            return;
        }
        for (PairInfo info : pairInfoList) {
            if (info.getRingId() == IoTId) {
                info.setDeviceId(mPairDeviceId);
                SharedPrefsHelper.getInstance(this, "sp_pair_info").putListData(mDeviceId, pairInfoList);//及时更新
                return;
            }
        }
        newPairInfo();
    }
}
