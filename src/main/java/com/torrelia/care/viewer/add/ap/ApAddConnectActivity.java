package com.torrelia.care.viewer.add.ap;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.utiles.WifiScanner;

import java.util.ArrayList;

/**
 * Finds the camera's hotspot (a network whose name contains "-AP") among the phone's Wi-Fi
 * scan: one is taken at once, several are offered in ApAddSelectDeviceAPActivity. The chosen
 * hotspot, with the home network's name and password, goes on to ApAddWaitingActivityEx, which
 * joins it and hands the camera the home network. With none found, the user can open the
 * system Wi-Fi settings and come back.
 */
public class ApAddConnectActivity extends BaseActivity {
    private static final int REQUEST_SELECT_AP = 8030;

    private String mSsid;
    private String mPwd;
    private String mDeviceId;
    private String mGroupId;
    private TextView ap_ssid_tv;
    private TextView current_link_apssid_tv;
    /** The picker is offered once per visit to the Wi-Fi settings, so cancelling it ends the offer. */
    private boolean pickerOffered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_three);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        mSsid = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("wifi_pwd");
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        ap_ssid_tv = findViewById(R.id.ap_ssid_tv);
        current_link_apssid_tv = findViewById(R.id.current_link_apssid_tv);
        findViewById(R.id.system_wifi_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        findDeviceHotspot();
    }

    private void findDeviceHotspot() {
        current_link_apssid_tv.setText(new WifiInfoHelper().load(this).getSsid());
        ArrayList<ScanResult> hotspots = new ArrayList<>();
        for (ScanResult result : new WifiScanner(this).getScanResults()) {
            if (result.SSID != null && result.SSID.contains("-AP")) {
                hotspots.add(result);
            }
        }
        if (hotspots.size() == 1) {
            startWaiting(hotspots.get(0));
        } else if (hotspots.size() > 1 && !pickerOffered) {
            pickerOffered = true;
            Intent intent = new Intent(this, ApAddSelectDeviceAPActivity.class);
            intent.putParcelableArrayListExtra("wifi_scan_results", hotspots);
            startActivityForResult(intent, REQUEST_SELECT_AP);
        }
    }

    private void startWaiting(ScanResult hotspot) {
        ap_ssid_tv.setText(hotspot.SSID);
        Intent intent = new Intent(this, ApAddWaitingActivityEx.class);
        intent.putExtra("ssid", mSsid);
        intent.putExtra("wifi_pwd", mPwd);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("groupId", mGroupId);
        intent.putExtra("selected_ap", hotspot);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_AP && resultCode == RESULT_OK && data != null) {
            ScanResult hotspot = data.getParcelableExtra("selected_ap");
            if (hotspot != null) {
                startWaiting(hotspot);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.system_wifi_btn) {
            pickerOffered = false;
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
