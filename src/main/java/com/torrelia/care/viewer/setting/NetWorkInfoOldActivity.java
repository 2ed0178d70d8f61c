/*
 * Shows one device's network type, Wi-Fi SSID and signal, IP and MAC in a single list whose rows
 * are shown or hidden by network type. onCreate sets the layout and binds the views with
 * findViewById. getNetWorkInfo then opens a progress dialog and asks the SDK for the current
 * network info through an anonymous callback. A wired result shows the wired row; a Wi-Fi result
 * shows the SSID and signal rows, each with its separator line. The @ViewById fields can also be
 * filled by NetWorkInfoOldActivity_ when that subclass's content view is set.
 */
package com.torrelia.care.viewer.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@ActivityAnnotation
@EActivity
public class NetWorkInfoOldActivity extends BaseActivity {
    @ViewById
    RelativeLayout wired_rl;
    @ViewById
    RelativeLayout wifi_ssid_rl;
    @ViewById
    TextView network_type_tv;
    @ViewById
    TextView wifi_ssid_tv;
    @ViewById
    TextView wifi_signal_tv;
    @ViewById
    TextView ip_address_tv;
    @ViewById
    TextView mac_address_tv;
    @ViewById
    RelativeLayout wifi_signal_rl;
    @ViewById
    ImageView wired_line;
    @ViewById
    ImageView wifi_ssid_line;
    @ViewById
    ImageView wifi_signal_line;

    /**
     * Read from the intent inside getNetWorkInfo rather than in onCreate, so it is set only once
     * the request starts.
     */
    private String mDeviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.network_info_main_old);
        setTitleContent(R.string.network_setting_label);
        initView();
        // The views must be bound before this request, because its callback writes straight into
        // them.
        getNetWorkInfo();
    }

    private void initView() {
        wired_rl = findViewById(R.id.wired_rl);
        wifi_ssid_rl = findViewById(R.id.wifi_ssid_rl);
        network_type_tv = findViewById(R.id.network_type_tv);
        wifi_ssid_tv = findViewById(R.id.wifi_ssid_tv);
        wifi_signal_tv = findViewById(R.id.wifi_signal_tv);
        ip_address_tv = findViewById(R.id.ip_address_tv);
        mac_address_tv = findViewById(R.id.mac_address_tv);
        wifi_signal_rl = findViewById(R.id.wifi_signal_rl);
        wired_line = findViewById(R.id.wired_line);
        wifi_ssid_line = findViewById(R.id.wifi_ssid_line);
        wifi_signal_line = findViewById(R.id.wifi_signal_line);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getNetWorkInfo() {
        progressDialogs();
        mDeviceId = getIntent().getStringExtra("deviceId");
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
            @Override
            public void onError(int errorCode) {
                // On error the dialog is closed, the code is logged and a short message is shown.
                // The rows keep their layout state.
                ZJLog.i(TAG, "onGetNetworkInfo Error ErrorCode = " + errorCode);
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess(NetworkBean bean) {
                ZJLog.i(TAG, "onGetNetworkInfo connType:" + bean.getNetType()
                        .intValue() + ",ssid:" + bean.getWifiSSID() + ",signalIntensity:" + bean.getSignalStrength() + ",deviceIp:" + bean.getIpAddress() + ",deviceMacAddr:" + bean.getMacAddress());
                dismissDialog();
                // Any type other than wired or Wi-Fi only closes the dialog; the rows keep their
                // layout state and text.
                if (bean.getNetType() == NetWorkTypeEnum.WIRED) {
                    wired_rl.setVisibility(View.VISIBLE);
                    wifi_ssid_rl.setVisibility(View.GONE);
                    wifi_signal_rl.setVisibility(View.GONE);
                    // Each separator line follows its row's visibility, so a hidden row leaves no
                    // divider behind.
                    wired_line.setVisibility(View.VISIBLE);
                    wifi_ssid_line.setVisibility(View.GONE);
                    wifi_signal_line.setVisibility(View.GONE);
                    network_type_tv.setText(R.string.network_wired_label);
                    ip_address_tv.setText(bean.getIpAddress());
                    mac_address_tv.setText(bean.getMacAddress());
                } else if (bean.getNetType() == NetWorkTypeEnum.WIFI) {
                    wired_rl.setVisibility(View.GONE);
                    wifi_ssid_rl.setVisibility(View.VISIBLE);
                    wifi_signal_rl.setVisibility(View.VISIBLE);
                    wired_line.setVisibility(View.GONE);
                    wifi_ssid_line.setVisibility(View.VISIBLE);
                    wifi_signal_line.setVisibility(View.VISIBLE);
                    wifi_ssid_tv.setText(bean.getWifiSSID());
                    // Strength gets a percent sign whatever its value, and the SSID, IP and MAC
                    // strings are written exactly as received, empty ones included.
                    wifi_signal_tv.setText(bean.getSignalStrength() + "%");
                    ip_address_tv.setText(bean.getIpAddress());
                    mac_address_tv.setText(bean.getMacAddress());
                }
            }
        });
    }
}
