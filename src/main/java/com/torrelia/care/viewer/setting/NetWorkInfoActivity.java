/*
 * Shows the current network details of one device whose id and group id come from the launching
 * intent. onCreate picks a first panel from the device info the SDK already holds, with 4G-capable
 * devices starting on the cellular panel. It then opens a progress dialog, asks DeviceManager to
 * connect and, once the device is ready, requests the current network info with this activity as
 * the callback. onError or onSuccess closes the dialog, and onSuccess switches to the wired, Wi-Fi
 * or SIM panel by the reported type and fills that panel's rows. The Wi-Fi button opens
 * ApConfigGetWiFiListActivity for the same device.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.SetWiFiAbilityEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApConfigGetWiFiListActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;

import annotation.ActivityAnnotation;
import dialog.DeviceReadyCallback;
import group.CacheManager;
import app.url.IntentKeys;

@ActivityAnnotation
public class NetWorkInfoActivity extends BaseActivity implements ICurNetWorkCallback {
    TextView wired_ip_tv;// 有线设备 = 网络setting页 = 有线IP
    TextView wired_mac_tv;// 有线设备 = 网络setting页 = 有线MAC
    TextView wired_way_tv;// 有线设备 = 网络setting页 = 有线连接方式
    TextView wired_status_tv;// 有线设备 = 网络setting页 = 有线网络状态
    TextView wifi_ssid_tv;// WiFi设备 = 网络setting页 = WiFi= SSID
    TextView wifi_signal_tv;// WiFi设备 = 网络setting页 = WiFi= 信号强度
    TextView wifi_ip_tv;// WiFi设备 = 网络setting页 = WiFi= IP
    TextView wifi_link_way_tv;// WiFi设备 = 网络setting页 = WiFi= 连接方式
    TextView wifi_mac_tv;// WiFi设备 = 网络setting页 = WiFi= MAC
    TextView wifi_status_tv;// WiFi设备 = 网络setting页 = WiFi= 网络状态
    /**
     * Visible for Wi-Fi results, and for wired results only when the device-type and ability
     * checks in onSuccess pass; hidden for SIM results.
     */
    Button select_wifi_btn;
    /**
     * These five cellular-panel rows are filled only in the SIM branch of onSuccess.
     */
    TextView signal_strength_tv;
    TextView signal_type_tv;
    TextView ip_address_tv;
    TextView gprs_mac_tv;
    TextView gprs_link_way_tv;
    private String mDeviceId;
    private String mGroupId;
    /**
     * Read once in onCreate and may be null, so onSuccess and setWiFi both check it before use.
     */
    private DeviceBean deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.network_info_main);
        setTitleContent(R.string.network_setting_label);
        initView();
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        // The device info is read before any connection is made, so this first panel choice rests
        // only on what the SDK already holds for this id.
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        if (deviceInfo != null && deviceInfo.isSupport4G()) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.wired_network).setVisibility(View.GONE);
        } else {
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.GONE);
        }
        // This dialog is closed only in onError or onSuccess.
        progressDialogs();
        DeviceManager.getInstance().connectDevice(mDeviceId, true, new DeviceReadyCallback() {
            @Override
            public void onDeviceReady() {
                // The request is sent only once the connection reports ready, and its result comes
                // back through this activity's ICurNetWorkCallback methods.
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCurNetworkInfo(NetWorkInfoActivity.this);
            }
        });
    }

    private void initView() {
        wired_ip_tv = findViewById(R.id.wired_ip_tv);
        wired_mac_tv = findViewById(R.id.wired_mac_tv);
        wired_way_tv = findViewById(R.id.wired_way_tv);
        wired_status_tv = findViewById(R.id.wired_status_tv);

        wifi_ssid_tv = findViewById(R.id.wifi_ssid_tv);
        wifi_signal_tv = findViewById(R.id.wifi_signal_tv);
        wifi_ip_tv = findViewById(R.id.wifi_ip_tv);
        wifi_link_way_tv = findViewById(R.id.wifi_link_way_tv);
        wifi_mac_tv = findViewById(R.id.wifi_mac_tv);
        wifi_status_tv = findViewById(R.id.wifi_status_tv);
        signal_strength_tv = findViewById(R.id.signal_strength_tv);
        signal_type_tv = findViewById(R.id.signal_type_tv);
        ip_address_tv = findViewById(R.id.ip_address_tv);
        gprs_mac_tv = findViewById(R.id.gprs_mac_tv);
        gprs_link_way_tv = findViewById(R.id.gprs_link_way_tv);
        select_wifi_btn = findViewById(R.id.select_wifi_btn);
        select_wifi_btn.setOnClickListener(view -> setWiFi());
    }

    @Override
    public void onError(int errorCode) {
        dismissDialog();
        // No rows are filled on error, so the panel chosen in onCreate stays as it is.
        showToast(R.string.warnning_request_failed);
    }

    @Override
    public void onSuccess(NetworkBean bean) {
        ZJLog.i(TAG, "getCurNetInfo:" + bean.toString());
        dismissDialog();
        String unknown = getString(R.string.unknown_label);
        NetWorkTypeEnum netType = bean.getNetType();
        String ipAddress = bean.getIpAddress();
        String macAddress = bean.getMacAddress();
        String linkPrm;
        // The link way is "p2p" when CacheManager reports a P2P connection for this device,
        // otherwise the forwarding label. It is written to all three panels before the branch
        // below picks one, so whichever panel becomes visible already shows it.
        if (CacheManager.getInstance().isP2pConnection(mDeviceId)) {
            linkPrm = "p2p";
        } else {
            linkPrm = getString(R.string.connect_way_forwarding);
        }
        if (wifi_link_way_tv != null) {
            wifi_link_way_tv.setText(linkPrm);
        }
        if (gprs_link_way_tv != null) {
            gprs_link_way_tv.setText(linkPrm);
        }
        if (wired_way_tv != null) {
            wired_way_tv.setText(linkPrm);
        }
        if (netType == NetWorkTypeEnum.WIRED) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.GONE);
            findViewById(R.id.wired_network).setVisibility(View.VISIBLE);
            // For a wired device, the button appears only if the device is neither an NVR nor an
            // AI box and its Wi-Fi setup ability mask has the AP bit or the QR-code bit set. With
            // null device info it stays hidden. For example, a camera whose mask holds only the AP
            // bit gets the button.
            if (deviceInfo != null && deviceInfo.getDeviceType() != DeviceTypeEnum.NVR && deviceInfo.getDeviceType() != DeviceTypeEnum.AI_BOX && ((deviceInfo.getSetWiFiAbility() & SetWiFiAbilityEnum.AP.intValue()) > 0 || (deviceInfo.getSetWiFiAbility() & SetWiFiAbilityEnum.QRCODE.intValue()) > 0)) {
                select_wifi_btn.setVisibility(View.VISIBLE);
            } else {
                select_wifi_btn.setVisibility(View.GONE);
            }
            wired_ip_tv.setText((TextUtils.isEmpty(ipAddress) || "0.0.0.0".equals(ipAddress)) ? unknown : ipAddress);
            wired_mac_tv.setText(!TextUtils.isEmpty(macAddress) ? macAddress : unknown);
            wired_status_tv.setText(R.string.network_connected_label);
            wired_status_tv.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (netType == NetWorkTypeEnum.WIFI) {
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.GONE);
            findViewById(R.id.wired_network).setVisibility(View.GONE);
            select_wifi_btn.setVisibility(View.VISIBLE);
            wifi_ssid_tv.setText(TextUtils.isEmpty(bean.getWifiSSID()) ? unknown : bean.getWifiSSID());
            // Strength is shown as a percentage only when it is above zero, so 65 shows as "65%",
            // while 0 or a negative value shows unknown.
            if (bean.getSignalStrength() > 0) {
                wifi_signal_tv.setText(bean.getSignalStrength() + "%");
            } else {
                wifi_signal_tv.setText(getString(R.string.unknown_label));
            }
            wifi_ip_tv.setText(TextUtils.isEmpty(ipAddress) ? unknown : ipAddress);
            wifi_mac_tv.setText(!TextUtils.isEmpty(macAddress) ? macAddress : unknown);
            wifi_status_tv.setText(R.string.network_connected_label);
            wifi_status_tv.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (netType == NetWorkTypeEnum.SIM) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.wired_network).setVisibility(View.GONE);
            select_wifi_btn.setVisibility(View.GONE);
            // The SIM branch writes the address and MAC exactly as received, without the unknown
            // fallback the other branches use.
            ip_address_tv.setText(ipAddress);
            gprs_mac_tv.setText(macAddress);
            int signalType = bean.getSignalType();
            // Only the values 4, 3 and 2 set a label; 0 or any other value leaves signal_type_tv
            // with the text it already had.
            if (signalType != 0) {
                if (signalType == 4) {
                    signal_type_tv.setText("4G");
                } else if (signalType == 3) {
                    signal_type_tv.setText("3G");
                } else if (signalType == 2) {
                    signal_type_tv.setText("2G");
                }
            }
            // Unlike the Wi-Fi branch, strength is printed whatever its value, so 0 shows as "0%".
            signal_strength_tv.setText(String.valueOf(bean.getSignalStrength()).concat("%"));
        }

    }

    /**
     * Opens the Wi-Fi list screen for this device, passing the same device and group ids and a
     * network-type extra derived from the dual-frequency value.
     */
    public void setWiFi() {
        int dualFrequency = deviceInfo != null ? deviceInfo.getDualFrequency() : 0;
        Intent intent = new Intent(this, ApConfigGetWiFiListActivity.class);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("groupId", mGroupId);
        // A dual-frequency value of 1 is sent as 2. Any other value, including the 0 used when the
        // device info is null, is passed on unchanged.
        intent.putExtra(IntentKeys.intentConfigNetworkType, dualFrequency == 1 ? 2 : dualFrequency);
        startActivity(intent);
    }

    @Override
    public void appBackgroudFinish() {
        // Finishes this screen whenever this background hook is called.
        finish();
    }

}
