/*
 * Offers to add an external sensor to a device. The button requests camera permission and hands
 * addDAC to requestPermission as the follow-up action. addDAC opens the QR code scanner only when
 * the device's IoT hub reports a connection, and otherwise shows a toast asking the user to check
 * the antenna. The back layout closes the screen.
 */
package com.torrelia.care.viewer.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class DeviceNotConnectAntennaActivity extends BaseActivity {
    private Button add_sensor_btn;
    private LinearLayout back_linlayout;
    private String deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before super.onCreate and setContentView, because
        // Android rejects window features once the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_external_sensor_layout);
        // The "deviceId" extra is passed on to the scanner and also picks the IoT instance whose
        // hub is checked.
        deviceId = getIntent().getStringExtra("deviceId");
        add_sensor_btn = findViewById(R.id.add_sensor_btn);
        back_linlayout = findViewById(R.id.back_layout);
        add_sensor_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                applyCameraPermission();
            }
        });
        back_linlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void applyCameraPermission() {
        // The string resource is handed to requestPermission along with the permission.
        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), () -> addDAC());
    }

    /**
     * 跳转到二维码扫描页面，添加DAC设备
     */
    private void addDAC() {
        // The hub state is read from a newly obtained IoT instance for the stored device id.
        boolean isHubConnect = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().isHubConnect();
        if (isHubConnect) {
            Intent intentForQrcode = new Intent(this, CaptureOneActivity.class);
            intentForQrcode.putExtra("deviceId", deviceId);
            // qrcode_type 2 and request code 8016 go to the scanner, and this screen finishes
            // right after it starts the scanner, so the scanner takes its place.
            intentForQrcode.putExtra("qrcode_type", 2);
            startActivityForResult(intentForQrcode, 8016);
            finish();
        }else {
            showToast(R.string.check_antenna_tips);
        }

    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
