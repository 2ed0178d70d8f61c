/*
 * An entry screen whose button checks location and Wi-Fi-state permissions before moving on. If
 * any is missing, the location permissions are requested through a dialog, and the next screen
 * opens on grant. If all are already held, it opens at once. This screen stays in the back stack,
 * so back returns here.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import dialog.DialogCallback;

import permissions.PermissionRequestCallback;
import permission.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry screen for hotspot pairing; it opens MineZaConnectActivity in add-device mode once
 * location permissions are held.
 */
public class MineZaConnectDevice extends BaseActivity {
    private Button goto_ap_direct_connect;
    private DialogCallback callBack;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn || id == R.id.back_img) {
            finish();
        } else if (id == R.id.goto_ap_direct_connect) {
            // True only when Wi-Fi-state, fine-location and coarse-location permissions are all
            // granted.
            boolean isRequestPermission = isRequestPermission();
            if (!isRequestPermission) {
                addDevice2Faild();
            } else {
                startMineZaActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this precedes the base
        // onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.not_ap_direct_connect_layout);
        setTitleContent(R.string.connect_ap_mode);
        initView();
    }

    private Boolean isRequestPermission() {
        Boolean isRequestPermission;
        boolean hsAccessWifiStatePermission = ContextCompat.checkSelfPermission
                (this,
                        Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean hsFineLocationPermission = ContextCompat.checkSelfPermission
                (this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hsCoarseLocationPermission = ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        isRequestPermission = hsAccessWifiStatePermission && hsFineLocationPermission && hsCoarseLocationPermission;
        return isRequestPermission;
    }

    private void addDevice2Faild() {
        // Only fine and coarse location are requested, even though the check above also covers
        // ACCESS_WIFI_STATE; startMineZaActivity runs only from onGranted.
        PermissionRequester.instance.requestWithDialog(this,
                String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)),
                getString(R.string.check_network_permission), getWifiPermissions(),
                new PermissionRequestCallback() {
                    @Override
                    public void onGranted() {
                        startMineZaActivity();
                    }
                });
    }

    private void startMineZaActivity() {
        Intent mineZaIntent = new Intent(this, MineZaConnectActivity.class);
        // This add-device type travels on to ActivityMineZaConnect through MineZaConnectActivity's
        // extras.
        mineZaIntent.putExtra("add_device_type",
                "ap_direct_connection_mode");
        // With this flag true, the next screen's hotspot check leads to ActivityMineZaConnect
        // unless the config network type is 2.
        mineZaIntent.putExtra("intent_add_device_status", true);
        // This screen is not finished, so backing out of the hotspot screen returns here.
        startActivity(mineZaIntent);
    }

    private String[] getWifiPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return list.toArray(new String[]{});
    }

    private void initView() {
        goto_ap_direct_connect = findViewById(R.id.goto_ap_direct_connect);
        goto_ap_direct_connect.setOnClickListener(this);
    }
}
