/*
 * Shows a per-device settings screen: a master switch reveals or hides a mode area, an alarm
 * status line, a list and a restore button. The list shows the device itself first, followed by
 * the hub IoT entries from the cached device config, with inner-doorbell entries removed. onCreate
 * reads the device id, builds the viewer device and gets the switch manager. loadDeviceConfig then
 * fills the list before initView wires the views, so the adapter's first pass sees the filtered
 * data. Leaving through the back button or the back key releases the cached device before
 * finishing.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.base.RequestManager;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.IoTSwitchManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import annotation.ActivityAnnotation;
import group.CacheManager;
import androidx.annotation.NonNull;

/**
 * Registered as the listener for the switch, the row taps and the clickable views, which route
 * through the onClick override below.
 */
@ActivityAnnotation
public class SceneModeSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {

    private TextView alarmStatusTv;
    private SwitchCompat mode_switch;
    private RelativeLayout dac_list_rl;
    private TextView add_sensor_tv;
    /**
     * Replaced in loadDeviceConfig by the config's own list, which may be null; the adapter treats
     * null as zero sensor rows.
     */
    private List<HubIoTBean> dacInfoList = new ArrayList<HubIoTBean>();
    private String mDeviceId;
    private Button restore_factory_btn;
    private RelativeLayout mode_select_rl;
    private RelativeLayout mode_home_rl;
    private RelativeLayout mode_away_rl;
    private ListView dacListView;
    private SensorListAdapter DACListAdapter;
    private IoTSwitchManager sceneManager;
    private DeviceConfig deviceConfig;
    private boolean isDeviceSetting;
    private IZJViewerDevice hmViewerDevice;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called only from loadDeviceConfig, after dacInfoList is set, so the adapter attached here
     * reads the filtered list from its first layout pass.
     */
    private void initView() {
        mode_switch = findViewById(R.id.mode_switch);
        mode_switch.setOnCheckedChangeListener(this);
        mode_select_rl = findViewById(R.id.mode_select_rl);
        mode_home_rl = findViewById(R.id.mode_home_rl);
        mode_away_rl = findViewById(R.id.mode_away_rl);
        mode_home_rl.setOnClickListener(this);
        mode_away_rl.setOnClickListener(this);
        add_sensor_tv = findViewById(R.id.add_sensor_tv);
        add_sensor_tv.setOnClickListener(this);
        alarmStatusTv = findViewById(R.id.alarm_status_tv);
        dac_list_rl = findViewById(R.id.dac_list_rl);
        restore_factory_btn = findViewById(R.id.restore_factory_btn);
        restore_factory_btn.setOnClickListener(this);
        dacListView = findViewById(R.id.dac_list_view);
        DACListAdapter = new SensorListAdapter();
        dacListView.setAdapter(DACListAdapter);
        dacListView.setOnItemClickListener(this);
        setListViewHeightBasedOnChildren(dacListView);
    }

    private void loadDeviceConfig() {
        // The result is dereferenced on the next line, so a config must already be cached for
        // mDeviceId when this screen opens.
        deviceConfig = CacheManager.getDeviceCache().getDeviceConfig(mDeviceId);
        dacInfoList = deviceConfig.getHubIoTList();
        if (dacInfoList != null) {
            // Iterator.remove drops entries during the walk; calling remove on the list inside a
            // for-each would throw ConcurrentModificationException.
            for (Iterator<HubIoTBean> it = dacInfoList.iterator(); it.hasNext(); ) {
                HubIoTBean bean = it.next();
                if (bean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    it.remove();
                }
            }
        }
        // Runs after filtering, so INNER_DOORBELL entries never reach the adapter.
        initView();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK redraws the list; the returned intent is not read,
        // and the adapter re-reads dacInfoList.
        if (requestCode == 8019 && resultCode == RESULT_OK) {
            DACListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same release happens on the back_layout and back_btn clicks, so every one of these
        // three exits frees the cached device.
        CacheManager.getDeviceCache().releaseDevice(mDeviceId);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a physical touch leaves the button pressed, so programmatic setChecked calls return
        // here without tracking or changing visibility.
        if (!buttonView.isPressed()) {
            return;
        }
        if (buttonView.getId() == R.id.mode_switch) {
            ActivityStateManager.trackSwitchChange(this, "assist_on_off", "assist_state", isChecked);
            // On: the four sections become visible and the list re-binds. Off: they become GONE
            // and take no layout space.
            if (isChecked) {
                mode_select_rl.setVisibility(View.VISIBLE);
                alarmStatusTv.setVisibility(View.VISIBLE);
                dac_list_rl.setVisibility(View.VISIBLE);
                restore_factory_btn.setVisibility(View.VISIBLE);
                DACListAdapter.notifyDataSetChanged();
            } else {
                mode_select_rl.setVisibility(View.GONE);
                alarmStatusTv.setVisibility(View.GONE);
                dac_list_rl.setVisibility(View.GONE);
                restore_factory_btn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its shared views first; the id checks below only add behaviour
        // for this screen.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back_layout) {
            CacheManager.getDeviceCache().releaseDevice(mDeviceId);
            finish();
        } else if (id == R.id.mode_home_rl) {

        } else if (id == R.id.mode_away_rl) {

        } else if (id == R.id.add_sensor_tv) {
            // Started without extras and without a request code, so no result comes back from it.
            startActivity(new Intent(this, DeviceNotConnectAntennaActivity.class));
        } else if (id == R.id.option_layout) {

        } else if (id == R.id.restore_factory_btn) {
            // Calls onDeviceOffline on the shared manager for this device, then re-binds the rows.
            sceneManager.onDeviceOffline(mDeviceId);
            DACListAdapter.notifyDataSetChanged();
        } else if (id == R.id.back_btn) {
            CacheManager.getDeviceCache().releaseDevice(mDeviceId);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.scene_mode_setting_layout);
        setTitleContent(R.string.alarm_mode_tips);
        setRightText(R.string.save_btn);
        // The id must be read first; the device instance, the config lookup and the ability check
        // below are all keyed by it.
        mDeviceId = getIntent().getStringExtra("deviceId");
        hmViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        sceneManager = IoTSwitchManager.getInstance();
        loadDeviceConfig();
        // The support check is passed to tracking as a text label rather than a boolean.
        String support = DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId) ? "是" : "否";
        ActivityStateManager.trackSupportState(this, support);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as pageStart in onResume, so each visible period is closed with
        // a matching label.
        ActivityStateManager.pageEnd("情景模式");
        ActivityStateManager.onActivityPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.pageStart("情景模式");
        ActivityStateManager.onActivityResume(this);
    }

    @Override
    public void rightClick(@NonNull View v) {
        progressDialogs();
        // The progress dialog opened above is dismissed in onSuccess, and in onError when the
        // reported id matches this screen's device.
        RequestManager.getInstance().registerListener(mDeviceId, new RequestManager.ResponseCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                showToast(R.string.awake_device_failed_tips);
            }

            @Override
            public void onError(String deviceId) {
                // The callback is keyed by device id, so reports for other devices are ignored
                // here.
                if (deviceId.equals(mDeviceId)) {
                    dismissDialog();
                    updateSceneConfig();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void updateSceneConfig() {

    }

    private void setDACSwitchStatus(SensorViewHolder holder, long iotId, int iotType) {

    }

    public class SensorListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra row for the device itself at position 0. For example, three sensors give 4
            // rows, and a null list gives 1.
            return (dacInfoList == null ? 0 : dacInfoList.size()) + 1;
        }

        @Override
        public Object getItem(int position) {
            // Shifts by one to skip the device row. Position 0 maps to index -1, so this is only
            // valid for positions 1 and up.
            return dacInfoList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SensorViewHolder holder;
            // View-holder reuse: each inflated row looks up its children once and stores them in
            // its tag, and recycled rows read them back.
            if (convertView == null) {
                convertView = LayoutInflater.from(SceneModeSettingActivity.this)
                        .inflate(R.layout.workmode_sensor_list_item, null, false);
                holder = new SensorViewHolder();
                holder.sensorImg = convertView.findViewById(R.id.sensor_img);
                holder.sensorNameTv = convertView.findViewById(R.id.sensor_name_tv);
                holder.sensorTypeTv = convertView.findViewById(R.id.sensor_type_tv);
                holder.sensorSwitchTv = convertView.findViewById(R.id.sensor_switch_tv);
                convertView.setTag(holder);
            } else {
                holder = (SensorViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.sensorImg.setImageResource(R.mipmap.ipc_switch);

                String deviceName = "";
                // Device info can be null; the name then stays empty and falls back to the default
                // string below.
                if (hmViewerDevice.getDeviceInfo() != null) {
                    deviceName = hmViewerDevice.getDeviceInfo().getDeviceName();
                }
                deviceName = TextUtils.isEmpty(deviceName) ? getResources().getString(R.string.default_new_device_name) : deviceName;
                holder.sensorNameTv.setText(deviceName);
                // Clears the type label, since a recycled view may still show a sensor's label.
                holder.sensorTypeTv.setText("");
            } else {
                // Guard for a row index with no backing entry when the list is null or empty.
                if (dacInfoList == null || dacInfoList.size() <= 0) {
                    return convertView;
                }
                // Example: position 2 reads index 1, the second sensor in the filtered list.
                HubIoTBean HubIoTBean = dacInfoList.get(position - 1);
                int iotType = HubIoTBean.getIoTType().intValue();
                long iotId = HubIoTBean.getIoTId();
                // Each known type sets an icon, a name and a type label, then calls
                // setDACSwitchStatus with the id and type. Types outside these branches leave the
                // row's views as they were.
                if (iotType == AIIoTTypeEnum.PIR.intValue()) {
                    holder.sensorImg.setImageResource(R.drawable.body_sensor);
                    holder.sensorNameTv.setText(HubIoTBean.getIoTName());
                    holder.sensorTypeTv.setText(getResources().getString(R.string.setting_body_sensor_label));
                    setDACSwitchStatus(holder, iotId, iotType);
                } else if (iotType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
                    holder.sensorImg.setImageResource(R.drawable.smoke_sensor);
                    holder.sensorNameTv.setText(HubIoTBean.getIoTName());
                    holder.sensorTypeTv.setText(getResources().getString(R.string.setting_smoke_sensor_label));
                    setDACSwitchStatus(holder, iotId, iotType);
                } else if (iotType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                    holder.sensorImg.setImageResource(R.drawable.gate_sensor);
                    holder.sensorNameTv.setText(HubIoTBean.getIoTName());
                    holder.sensorTypeTv.setText(getResources().getString(R.string.setting_gate_sensor_label));
                    setDACSwitchStatus(holder, iotId, iotType);
                } else if (iotType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
                    holder.sensorImg.setImageResource(R.mipmap.gas_sensor);
                    holder.sensorNameTv.setText(HubIoTBean.getIoTName());
                    holder.sensorTypeTv.setText(getResources().getString(R.string.setting_gas_sensor_label));
                    setDACSwitchStatus(holder, iotId, iotType);
                } else if (iotType == AIIoTTypeEnum.JACK.intValue()) {
                    holder.sensorImg.setImageResource(R.drawable.outlet_type_1_small);
                    holder.sensorNameTv.setText(HubIoTBean.getIoTName());
                    holder.sensorTypeTv.setText(getResources().getString(R.string.outlet_base_type_label));
                    setDACSwitchStatus(holder, iotId, iotType);
                } else if (iotType == AIIoTTypeEnum.DOORBELL.intValue()) { //呼叫按钮
                    holder.sensorImg.setImageResource(R.mipmap.doorbell_small);
                    holder.sensorNameTv.setText(HubIoTBean.getIoTName());
                    holder.sensorTypeTv.setText(getResources().getString(R.string.doorbell_label));
                    setDACSwitchStatus(holder, iotId, iotType);
                } else if (iotType == AIIoTTypeEnum.MOTION.intValue()) {
                    // The motion row takes fixed strings rather than the entry's own name.
                    holder.sensorImg.setImageResource(R.drawable.motion_detect);
                    holder.sensorNameTv.setText(getString(R.string.alarm_motion_detect_label));
                    holder.sensorTypeTv.setText(getString(R.string.tabbar_deviceList_tips));
                    setDACSwitchStatus(holder, iotId, iotType);
                }
            }
            return convertView;
        }
    }

    /**
     * Holds the four child views found once per inflated row; the holder is passed into
     * setDACSwitchStatus.
     */
    public class SensorViewHolder {
        public ImageView sensorImg;
        public TextView sensorNameTv;
        public TextView sensorTypeTv;
        public TextView sensorSwitchTv;
    }

}
