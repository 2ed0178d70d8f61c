/*
 * Guides the user onto a device's Wi-Fi hotspot, meaning an SSID containing "-AP", and then hands
 * off to the next pairing screen. A three-second poll started in onCreate, a check in onResume and
 * a check after returning from system Wi-Fi settings all call gotoMedioPage. That method reads the
 * current Wi-Fi, picks a target screen from the launching intent's flags and configNetworkType,
 * starts it and finishes this activity. isStartActivityEx keeps the hand-off to one per instance.
 * While the app is in the background or in switch-devices mode, the poll posts a notification that
 * opens ActivityMineZaConnect instead.
 */
package com.torrelia.care.viewer.add.ap.direct;

import io.reactivex.Observable;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import permission.PermissionCallback;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.TextHighlighter;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.utiles.DialogHelper;

import app.url.IntentKeys;

import dialog.DialogCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import location.LocationHelper;
import com.torrelia.hubiotmodule.apModle.ActivityMineZaConnect;

public class MineZaConnectActivity extends BaseActivity {
    private TextView device_ap_tv, not_find_hotspot;
    /**
     * Holds the polling subscription from registerNetworkReceive; onDestroy disposes it, and it is
     * disposed before each restart.
     */
    private Disposable timerDisposable;
    /**
     * Id of the posted notification, taken from the clock in seconds; it stays 0 until one is
     * posted, so the cancel calls only run when it is above 0.
     */
    private int notificationId;
    /**
     * Set once a notification is posted so later poll ticks skip posting again; cleared when a
     * tick finds the phone off the hotspot.
     */
    private boolean isShowNotification;
    private NotificationManager mManager;
    /**
     * These three launch flags pick the target screen in gotoMedioPage and decide whether onResume
     * checks the Wi-Fi at all.
     */
    private boolean addDeviceStatus;
    private boolean ifSettingPwd;
    private boolean solnoZaMode;
    private static final String TAG = "AP_CONNECT";
    /**
     * When this is 2, gotoMedioPage forwards the whole launching intent to
     * ConnectionDeviceStatusActivity, ignoring the other flags.
     */
    private int configNetworkType;
    private String deviceType;
    private boolean ifSwitchDevices;
    private String mAddDeviceType;
    /**
     * Becomes true once gotoMedioPage has started the next screen, so poll ticks and resume checks
     * cannot start it a second time.
     */
    private boolean isStartActivityEx = false;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.system_wifi_btn) {
            ZJLog.i(TAG, "onClick gotoMedioPage");
            // If the phone is already on a "-AP" network, this leaves the screen; the settings
            // path below only runs when it returns false.
            boolean content = gotoMedioPage();
            if (!content) {
                // isRequestPermission is true only when all three Wi-Fi and location permissions
                // are already granted, in which case the request is skipped.
                if (!isRequestPermission()) {
                    requestPermission(getLocalWifiPermission(), String.format(getString(R.string.fine_location_propmt),
                            getString(R.string.app_name_pro)), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startWifiSettings();
                        }
                    });
                } else {
                    startWifiSettings();
                }
            }
        } else if (id == R.id.not_find_hotspot) {
            Intent intent = new Intent(this, CannotFindHotspotActivity.class);
            startActivity(intent);
        }
    }

    private void initView() {
        findViewById(R.id.system_wifi_btn).setOnClickListener(this);
        device_ap_tv = findViewById(R.id.device_ap_tv);
        not_find_hotspot = findViewById(R.id.not_find_hotspot);
        addDeviceStatus = getIntent().getBooleanExtra("intent_add_device_status", false);
        ifSettingPwd = getIntent().getBooleanExtra("if_Setting_Pwd", false);
        solnoZaMode = getIntent().getBooleanExtra("ap_connect_mode", false);
        ifSwitchDevices = getIntent().getBooleanExtra("if_switch_devices", false);
        not_find_hotspot.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_two);
        setTitleContent(R.string.client_ap_setting_default_password_title);
        initView();
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        deviceType = getIntent().getStringExtra("device_type");
        configNetworkType = getIntent().getIntExtra(IntentKeys.intentConfigNetworkType, 0);
        // Polling starts at once, so the hand-off can happen even without the button being
        // pressed.
        registerNetworkReceive();
        // the text between the two '|' markers is highlighted
        String connectWIFIStr = getString(R.string.ap_direct_connect_prompt);
        // The prompt must contain two '|' markers. For "Join |Dev-AP| now", firstIndex is 5 and
        // lastlndex is 12 - 1 = 11, where 1 accounts for the removed first marker. In "Join Dev-AP
        // now", "Dev-AP" occupies indexes 5 to 10.
        int firstIndex = connectWIFIStr.indexOf("|");
        int lastlndex = connectWIFIStr.lastIndexOf("|") - 1;
        connectWIFIStr = connectWIFIStr.replace("|", "");
        CharSequence highlightStr = TextHighlighter.highlight(connectWIFIStr, firstIndex, lastlndex,
                ContextCompat.getColor(this, R.color.theme_color), 0, false);
        device_ap_tv.setText(highlightStr);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; other codes fall through to the base class.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permission) || TextUtils.equals
                        (Manifest.permission.NEARBY_WIFI_DEVICES, permission)) {
                    // For a fine-location or nearby-Wi-Fi entry where the system will not show a
                    // rationale, the app-settings dialog is shown and Wi-Fi settings are not
                    // opened. If no entry hits this, Wi-Fi settings open after the loop.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        startPermissionDialog(String.format(getString(R.string.fine_location_propmt),
                                getString(R.string.app_name_pro)));
                        return;
                    }
                }
            }
            startWifiSettings();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poll so no tick calls gotoMedioPage or showNotification after the activity is
        // gone.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen clears any "connected" notification that was posted while the
        // app was in the background.
        if (mManager != null && notificationId > 0) {
            mManager.cancel(notificationId);
        }
        ZJLog.i(TAG, "onResume gotoMedioPage");
        // In password-setting without add-device, in hotspot mode or in switch-devices mode, no
        // check runs here, and only the first two hide the "can't find hotspot" link. Otherwise,
        // returning to the screen while already on the hotspot leaves at once.
        if ((!addDeviceStatus && ifSettingPwd) || solnoZaMode || ifSwitchDevices) {
            if ((!addDeviceStatus && ifSettingPwd) || solnoZaMode) {
                not_find_hotspot.setVisibility(View.GONE);
            }
        } else {
            gotoMedioPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code startWifiSettings uses for the system Wi-Fi screen.
        if (requestCode == 1000) {
            WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().load(this);
            ZJLog.i(TAG, "onActivityResult currentWifiInfo : " + wifiInfoHelper.toString());
            String ssid = wifiInfoHelper.getSsid();
            boolean isConnected = wifiInfoHelper.isConnected();
            // The notification is cleared and the hand-off tried only when the phone is connected
            // and the SSID contains "-AP".
            if (isConnected && (!TextUtils.isEmpty(ssid) && ssid.contains("-AP"))) {
                if (mManager != null && notificationId > 0) {
                    mManager.cancel(notificationId);
                }
                ZJLog.i(TAG, "onActivityResult gotoMedioPage");
                gotoMedioPage();
            }
        }
    }

    private void startWifiSettings() {
        LocationHelper instance = LocationHelper.instance;
        boolean isOpen = instance.isGpsEnabled(this);
        // With location turned off, only a dialog offering the location settings is shown, and
        // Wi-Fi settings are not opened on this call.
        if (!isOpen) {
            DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    instance.openLocationSettings(MineZaConnectActivity.this);
                    dialogHelper.dismiss();
                }

                @Override
                public void onCancel() {
                    dialogHelper.dismiss();
                }
            });
            dialogHelper.setLeftText(getString(R.string.cancel_btn));
            dialogHelper.setLeftTextColor(R.color.black);
            dialogHelper.setRightText(getString(R.string.ok_btn));
            dialogHelper.setRightTextColor(R.color.black);
            dialogHelper.setTitle(getString(R.string.alert_title));
            dialogHelper.setContent(getString(R.string.open_positioning_propmt));
        } else {
            Intent wifi = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            wifi.putExtra("intent_add_device_status", addDeviceStatus);
            // Starting for a result routes the return from system Wi-Fi settings to
            // onActivityResult.
            startActivityForResult(wifi, 1000);
        }
    }

    /**
     * Returns true after starting the next screen and finishing this one. Returns false when the
     * SSID lacks "-AP" or the hand-off already happened; onClick then falls back to the settings
     * flow.
     */
    private boolean gotoMedioPage() {
        // Loaded from the application context because this also runs from poll ticks.
        WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().load(BaseApplication.getInstance());
        ZJLog.i(TAG, "gotoMedioPage currentWifiInfo:" + wifiInfoHelper.toString() + "  isStartActivityEx = " +
                isStartActivityEx);
        // only continue once the phone is on the device's hotspot
        if (!isStartActivityEx && (!TextUtils.isEmpty(wifiInfoHelper.getSsid()) && wifiInfoHelper.getSsid().contains
                ("-AP"))) {
            Intent intent = null;
            // Set before any branch, so a tick arriving while the next screen starts cannot launch
            // it twice.
            isStartActivityEx = true;
            if (configNetworkType == 2) {
                // Reuses the launching intent with all its extras and only changes its target
                // class.
                intent = getIntent();
                intent.setClass(this, ConnectionDeviceStatusActivity.class);
                intent.putExtra("device_type", deviceType);
                intent.putExtra("add_device_type", getIntent().getStringExtra("add_device_type"));
            } else {
                if (addDeviceStatus || ifSwitchDevices) {
                    // In switch-devices mode the target is the system Wi-Fi settings screen again,
                    // and polling is restarted.
                    if (ifSwitchDevices) {
                        intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        intent.putExtra("intent_add_device_status", addDeviceStatus);
                        registerNetworkReceive();
                    } else {
                        intent = new Intent(this, ActivityMineZaConnect.class);
                        intent.putExtra("ssid", wifiInfoHelper.getSsid());
                        intent.putExtra("gateip", wifiInfoHelper.getGateIp());
                        intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                        intent.putExtra("add_device_type", mAddDeviceType);
                        intent.putExtra("intent_add_device_status", addDeviceStatus);
                        intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                        intent.putExtra("device_type", deviceType);
                        // putExtras runs last, so any same-named extra from the launching intent
                        // overrides the values set just above.
                        intent.putExtras(getIntent());
                    }
                } else {
                    // Password-setting without add-device goes to the Wi-Fi list screen. Otherwise
                    // ActivityMineZaConnect gets the hotspot SSID and gateway IP. For example,
                    // MineZaConnectDevice launches with add-device true and no config type (0), so
                    // it lands in the ActivityMineZaConnect branch above.
                    if (ifSettingPwd) {
                        intent = new Intent(this, MineZaGetWiFiListActivity.class);
                        intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                        intent.putExtra("device_type", deviceType);
                        intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                    } else {
                        intent = new Intent(this, ActivityMineZaConnect.class);
                        intent.putExtra("intent_add_device_status", addDeviceStatus);
                        intent.putExtra("ssid", wifiInfoHelper.getSsid());
                        intent.putExtra("gateip", wifiInfoHelper.getGateIp());
                        intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                        intent.putExtra("add_device_type", mAddDeviceType);
                        intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                        intent.putExtra("device_type", deviceType);
                        intent.putExtras(getIntent());
                    }
                }
            }
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    private void showNotification() {
        if (isShowNotification) {
            return;
        }
        // Called from poll ticks while in the background or in switch-devices mode.
        WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().load(this);
        ZJLog.i(TAG, "showNotification currentWifiInfo : " + wifiInfoHelper.toString());
        String connectedWifiName = wifiInfoHelper.getSsid();
        if (!TextUtils.isEmpty(connectedWifiName) && connectedWifiName.contains("-AP")) {
            ToastUtils.showToast(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips));
            ZJLog.i(TAG, "checkNetworkInfo wifiName ok");
            // Kept in a field so onResume and onActivityResult can cancel the notification later.
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mManager == null) {
                return;
            }
            // The flag is set only after a manager is obtained, so a null manager lets the next
            // tick try again.
            isShowNotification = true;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "push");
            builder.setContentTitle(getString(R.string.alert_title))
                    .setContentText(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips))
                    .setSmallIcon(R.mipmap.care_logo)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis());
            // Tapping the notification opens ActivityMineZaConnect with the hotspot SSID, the
            // launch flags and the launching intent's extras, which override same-named values.
            Intent intent = new Intent(this, ActivityMineZaConnect.class);
            intent.putExtra("ssid", connectedWifiName);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("add_device_type", mAddDeviceType);
            intent.putExtra("intent_add_device_status", addDeviceStatus);
            intent.putExtra("if_Setting_Pwd", ifSettingPwd);
            intent.putExtras(getIntent());
            // Also used as the PendingIntent request code, so each posted notification gets its
            // own PendingIntent.
            notificationId = (int) (System.currentTimeMillis() / 1000);
            PendingIntent pendingIntent;
            int intentFlag;
            // From Android 12 a PendingIntent must declare its mutability, so it is immutable
            // there and one-shot on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlag = PendingIntent.FLAG_IMMUTABLE;
            } else intentFlag = PendingIntent.FLAG_ONE_SHOT;
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                    intentFlag);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("push");
            }
            mManager.notify(notificationId, builder.build());
        } else {
            // Leaving the hotspot re-arms posting, so the next connection posts a fresh
            // notification.
            isShowNotification = false;
        }
    }

    private void registerNetworkReceive() {
        // Kept in timerDisposable so onDestroy can dispose it. A second call disposes the earlier
        // polling first, and errors are ignored so polling failures stay silent.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // The first tick comes after 3 seconds. Ticks are delivered on the main thread because
        // gotoMedioPage starts activities and finishes this one.
        timerDisposable = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> checkWifiNameAndJump(), throwable -> {
                });
    }

    private void checkWifiNameAndJump() {
        // The jump only happens while the app is in the foreground and not switching devices;
        // otherwise the user is told by notification.
        if (BaseApplication.isForeground && !ifSwitchDevices) {
            ZJLog.i(TAG, "checkWifiNameAndJump gotoMedioPage");
            gotoMedioPage();
        } else {
            showNotification();
        }
    }

    private boolean isRequestPermission() {
        boolean isRequestPermission;
        boolean hsAccessWifiStatePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean hsFineLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hsCoarseLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // True only when all three are granted; any single denial makes the caller request
        // permissions.
        isRequestPermission = hsAccessWifiStatePermission && hsFineLocationPermission && hsCoarseLocationPermission;
        return isRequestPermission;
    }

    /**
     * The three permissions requested from the system Wi-Fi button when isRequestPermission is
     * false.
     */
    private String[] getLocalWifiPermission() {
        List<String> list;
        list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_WIFI_STATE);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return list.toArray(new String[]{});
    }

    /**
     * Explains why a permission the user refused is needed; confirming opens this app's page in
     * the system settings, where it can be granted.
     */
    private void startPermissionDialog(String message) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        dialogHelper.setTitle(getString(R.string.alert_title));
        dialogHelper.setContent(message);
    }
}
