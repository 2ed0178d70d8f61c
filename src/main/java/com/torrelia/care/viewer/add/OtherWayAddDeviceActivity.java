/*
 * Offers three other ways to add a device, each started by tapping a view. One opens the QR add
 * screen in AP direct-connection mode, one opens the LAN search screen with no extras, and one
 * opens the QR add screen for a Wi-Fi device with qr_setwifi off.
 */
package com.torrelia.care.viewer.add;

import android.content.Intent;
import android.os.Bundle;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;

public class OtherWayAddDeviceActivity extends BaseActivity{

    private void initView() {
        // Only this option reports an event to ActivityStateManager before it opens the QR add
        // screen.
        findViewById(R.id.view15).setOnClickListener(v -> {// AP热点添加
            ActivityStateManager.reportEvent(this, "AP热点添加");
            Intent channelAddDeviceIntent = new Intent(this, QRAddMainActivity.class);
            channelAddDeviceIntent.putExtra("device_type", "ap_direct_connection_mode");
            startActivity(channelAddDeviceIntent);
        });
        findViewById(R.id.view16).setOnClickListener(v -> {// 局域网搜索添加
            // No "device_type" extra is passed, so the LAN search screen shows every device type
            // it finds.
            Intent channelAddDeviceIntent = new Intent(this, LanSearchAddActivity.class);
            startActivity(channelAddDeviceIntent);
        });
        findViewById(R.id.view12).setOnClickListener(v -> {// 扫码添加
            Intent qrAddIntent = new Intent(this, QRAddMainActivity.class);
            qrAddIntent.putExtra("qr_setwifi", false);
            qrAddIntent.putExtra("device_type", "wifi_device");
            startActivity(qrAddIntent);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.select_other_way_add_device);
        setTitleContent(R.string.add_device_label);
        // initView must run after setContentView, because it looks up views in the inflated
        // layout.
        initView();
    }
}
