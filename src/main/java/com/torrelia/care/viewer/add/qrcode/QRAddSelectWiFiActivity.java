/*
 * Lets the user choose the Wi-Fi network and password a device will be configured with, then
 * forwards them to the next screen picked by the "add_device_type" extra. Each onResume first
 * checks that GPS is on and then fills the SSID in refreshSSIDView. The SSID comes from a saved
 * "ssid=pwd=bssid" entry, from the phone's current Wi-Fi, or from the network picker. The picker
 * opens only once Wi-Fi-state and both location permissions are granted. mSsid, mBssid and is5GHz
 * are written by refreshSSIDView and by the picker callback, and connectWiFi reads them when Next
 * is pressed. Next does nothing while mSsid is empty.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.addDevice.wifi.WifiUtils;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApConfigWaitingActivity;
import com.torrelia.hubiotmodule.apModle.ActivityMineZaConnect;
import com.torrelia.care.viewer.add.ap.direct.MineZaConnectActivity;
import com.torrelia.care.viewer.addDevice.activity.PridaZaListActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.TextHighlighter;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.hubiotmodule.tools.PhoneWifiListSelector;

import annotation.ActivityAnnotation;
import app.url.IntentKeys;
import androidx.core.content.ContextCompat;
import dialog.DialogCallback;
import location.LocationHelper;
import permission.PermissionCallback;
import wifi.WifiItem;

@ActivityAnnotation
public class QRAddSelectWiFiActivity extends BaseActivity {
    private TextView wifi_ssid_tv, change_wifi_tv,wifi_requirement_tv;
    private Button next_btn;
    private ImageButton pwd_imgBtn;
    private EditText wifi_pwd_et;

    /**
     * When this is 2, initView hides the 5G notice, and the picker treats the network as dual-band
     * unless a deviceId supplies the device's own flag.
     */
    private int configNetworkType;
    private boolean QRSetWifi;
    private String deviceId;
    private String mSsid, mBssid, mApssid;
    private String mAddDeviceType;
    /**
     * Not reassigned in this class, so startApToConnectDeviceStatus sends it as true.
     */
    private boolean ap_direct_connection = true;
    /**
     * True while the password is drawn as plain text. It starts true to match the
     * HideReturnsTransformationMethod set in initView.
     */
    private boolean showPwd = true;
    /**
     * Built the first time the picker is opened, reused after that, and unregistered in onDestroy.
     */
    private PhoneWifiListSelector phoneWifiListSelector;
    /**
     * Set from the phone's current Wi-Fi in refreshSSIDView (only when no saved config exists) or
     * from the picked item. connectWiFi uses it together with the SSID name to decide whether to
     * show the dual-band warning.
     */
    private boolean is5GHz;
    private boolean isScanSupport4G = false;
    private String addDeviceType = "";
    private String deviceType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because requestWindowFeature must run before the window
        // content is created. Only "smart_doorbell" removes the title bar.
        deviceType = getIntent().getStringExtra("device_type");
        boolean isVDB = !TextUtils.isEmpty(deviceType)
                && deviceType.equals("smart_doorbell");
        if (isVDB) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.new_qr_add_connect_wifi);
        mApssid = getIntent().getStringExtra("intent_apssid");
        isScanSupport4G = getIntent().getBooleanExtra("scan_support_4G", false);
        // Used only to decide whether Next must check that Wi-Fi is on. mAddDeviceType, read from
        // the same extra below, chooses the destination in connectWiFi.
        addDeviceType = getIntent().getStringExtra("add_device_type");
        TextView title_content_tv = findViewById(R.id.title_content);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        title_content_tv.setText(R.string.select_network_wireless_label);
        initView();
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        // In this mode the 5G notice and the selector arrow are hidden but keep their space
        // (INVISIBLE), unlike the GONE used in initView.
        if ("ap_direct_get_wifi_mode".equals(mAddDeviceType)) {
            findViewById(R.id.not_connect_5g_network).setVisibility(View.INVISIBLE);
            findViewById(R.id.wifi_select_img).setVisibility(View.INVISIBLE);
        }

    }

    private void initView() {
        QRSetWifi = getIntent().getBooleanExtra("qr_setwifi", false);
        deviceId = getIntent().getStringExtra("deviceId");
        configNetworkType = getIntent().getIntExtra(IntentKeys.intentConfigNetworkType, 0);
        wifi_ssid_tv = findViewById(R.id.wifi_ssid_tv);
        TextHighlighter.highlight(wifi_ssid_tv,getString(R.string.please_select_wifi_name),
                18);
        change_wifi_tv = findViewById(R.id.change_wifi_tv);
        wifi_requirement_tv = findViewById(R.id.wifi_requirement_tv);
        wifi_pwd_et = findViewById(R.id.wifi_pwd_et);
        pwd_imgBtn = findViewById(R.id.pwd_imgBtn);
        // The password starts visible, matching showPwd = true.
        wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        next_btn = findViewById(R.id.next_btn);
        change_wifi_tv.setOnClickListener(this);
        wifi_requirement_tv.setOnClickListener(this);
        pwd_imgBtn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        if (configNetworkType == 2) {
            View not_connect_5g_network = findViewById(R.id.not_connect_5g_network);
            View wifi_select_img = findViewById(R.id.wifi_select_img);
            not_connect_5g_network.setVisibility(View.GONE);
            wifi_select_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including returns from the system Wi-Fi and location
        // settings, so the SSID is refreshed after either.
        startWifiSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stays null if the picker was never opened.
        if (phoneWifiListSelector != null) {
            phoneWifiListSelector.unregister();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.change_wifi_tv:
                // If Wi-Fi is off, it is turned on first, and the callback opens the system Wi-Fi
                // settings with request code 8026. onActivityResult then refreshes the SSID for
                // that code.
                if (!NetworkUtils.isWifiEnabled(this)) {
                    WifiUtils.setWifiEnabled(this, true, () -> {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, 8026);
                    });
                } else {
                    alartSelectWifi();
                }

                break;
            case R.id.next_btn:
                // Nothing happens until an SSID exists; it is filled by refreshSSIDView or by the
                // picker callback.
                if (TextUtils.isEmpty(mSsid)) {
                    return;
                }
                // Only this mode requires Wi-Fi to be on at this point. The return after sending
                // the user to settings keeps connectWiFi from running.
                if ("ap_net_config_mode".equals(addDeviceType)) {
                    if (!NetworkUtils.isWifiEnabled(this)) {
                        WifiUtils.setWifiEnabled(this, true, () -> {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivityForResult(intent, 8026);
                        });
                        return;
                    }
                }
                String pwd = wifi_pwd_et.getText().toString().trim();
                // A password that is empty after trimming goes through a confirmation dialog,
                // which calls connectWiFi("") on OK.
                if (TextUtils.isEmpty(pwd)) {
                    openPwdNoneDialog();
                } else {
                    connectWiFi(pwd);
                }

                break;

            case R.id.pwd_imgBtn:
                // showPwd true means the text is visible now, so this click masks it and swaps the
                // icon before the flag flips.
                if (showPwd) {
                    pwd_imgBtn.setImageResource(R.drawable.qr_hide_pwd);
                    wifi_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwd_imgBtn.setImageResource(R.drawable.qr_display_pwd);
                    wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd;
                break;
            case R.id.wifi_requirement_tv:
                // Reuses the incoming intent so the requirement screen receives all the same
                // extras.
                Intent i = getIntent();
                i.setClass(this, WifiRequirementActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 8028 hands off to checkGPSContacts. Other request codes are ignored.
        switch (requestCode) {
            // back from the system Wi-Fi settings
            case 8026:
                refreshSSIDView();
                break;
            case 8028:
                checkGPSContacts();
                break;
        }
    }


    private void refreshSSIDView() {
        // Kept so an unchanged network can be detected at the end and the typed password left
        // alone.
        String previousSsid = mSsid;
        SharedPrefsHelper configHelper = SharedPrefsHelper.getInstance(this, "file_common");
        String oldSwitchConfig = configHelper.getString("save_wifi_config");

        // The saved value is split on "=". For example, "Home=secret=aa:bb" gives mSsid "Home" and
        // mBssid "aa:bb" (the last part). A two-part value like "Home=secret" leaves mBssid at its
        // previous value.
        if (!TextUtils.isEmpty(oldSwitchConfig)) {
            String[] saveWifiInfo = oldSwitchConfig.split("=");
            mSsid = saveWifiInfo[0];
            if (saveWifiInfo.length > 2) {
                mBssid = saveWifiInfo[saveWifiInfo.length - 1];
            }
        } else {
            final WifiInfoHelper currentWifiInfo = new WifiInfoHelper().setContext(this);
            is5GHz = currentWifiInfo.is5GHz();
            // The condition groups as (a non-empty SSID containing "-AP") or 5 GHz. In either case
            // the text already in the SSID view is kept instead of adopting the phone's current
            // network.
            if (!TextUtils.isEmpty(currentWifiInfo.getSsid()) && currentWifiInfo.getSsid().contains("-AP")
                    || currentWifiInfo.is5GHz()) {
                mSsid = wifi_ssid_tv.getText().toString();
            } else {
                mSsid = currentWifiInfo.getSsid();
                mBssid =currentWifiInfo.getBssid();
            }
            ZJLog.i(TAG, "currentWifiInfo:" + currentWifiInfo.toString());
        }

        // An empty SSID disables and greys Next, then opens the picker, or the permission prompt
        // if permissions are missing.
        if (TextUtils.isEmpty(mSsid)) {
            next_btn.setEnabled(false);
            next_btn.setBackgroundResource(R.drawable.care_btn_gray_selector);
            alartSelectWifi();
        } else {
            next_btn.setEnabled(true);
        }
        wifi_ssid_tv.setText(mSsid);
        // Same network as before: return so the password the user typed is not replaced. On the
        // first call previousSsid is null, so the stored password is loaded.
        if (previousSsid != null && TextUtils.equals(previousSsid, mSsid)) {
            return;
        }
        // Passwords are stored in "file_common" keyed by SSID. The cursor is moved to the end of
        // any loaded password.
        String pwd = SharedPrefsHelper.getInstance(this, "file_common").getString(mSsid);
        wifi_pwd_et.setText(pwd);
        if (!TextUtils.isEmpty(pwd)) {
            wifi_pwd_et.setSelection(pwd.length());
        }
    }

    /**
     * OK continues with an empty password; Cancel only closes the dialog.
     */
    private void openPwdNoneDialog() {
        final DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                dialogHelper.dismiss();
                connectWiFi("");
            }

            @Override
            public void onCancel() {
                dialogHelper.dismiss();
            }
        });
        dialogHelper.setTitle(getString(R.string.alert_title));
        dialogHelper.setContent(getString(R.string.confirm_config_wifi_without_pwd_tips));
        dialogHelper.setLeftText(getString(R.string.cancel_btn));
        dialogHelper.setRightText(getString(R.string.ok_btn));
        dialogHelper.setLeftTextColor(R.color.theme_color);
        dialogHelper.setRightTextColor(R.color.theme_color);
    }

    private void connectWiFi(String pwd) {
        String groupId = getIntent().getStringExtra("groupId");
        // A Wi-Fi reset takes precedence over every add mode. The branches are checked in order
        // and only the first match runs.
        boolean resetWifi = getIntent().getBooleanExtra("intent_reset_wifi", false);
        if (resetWifi) {
            Intent intent = new Intent(this, ApConfigWaitingActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("groupId", groupId);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", pwd);
            startActivity(intent);
            finish();
        } else if ("ap_direct_connection_mode".equals(mAddDeviceType)) {//ap module
            Intent i = getIntent();
            i.setClass(QRAddSelectWiFiActivity.this, MineZaConnectActivity.class);
            i.putExtra("ssid", mSsid);
            i.putExtra("wifi_pwd", pwd);
            i.putExtra("device_type", deviceType);
            i.putExtra("groupId", groupId);
            i.putExtra("deviceId", deviceId);
            i.putExtra("add_device_type", mAddDeviceType);
            i.putExtra("scan_support_4G", isScanSupport4G);
            startActivity(i);
        } else if ("bluetooth_auto_add_mode".equals(mAddDeviceType)) {
            Intent i = getIntent();
            i.setClass(QRAddSelectWiFiActivity.this, PridaZaListActivity.class);
            i.putExtra("ssid", mSsid);
            i.putExtra("wifi_pwd", pwd);
            i.putExtra("device_type", deviceType);
            i.putExtra("add_device_type", mAddDeviceType);
            startActivity(i);
            finish();
        } else if ("ap_net_config_mode".equals(mAddDeviceType)) {
            // Sets the SDK network type to NONET before the hand-off. startMineZaConnect reads the
            // password from the field again rather than using pwd.
            ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.NONET.intValue());
            startMineZaConnect();
        } else if ("ap_direct_get_wifi_mode".equals(mAddDeviceType)) {
            boolean isDualFrequency = checkDeviceIsDual();
            // Example: a device that is not dual-band with SSID "Home_5G", or with is5GHz set,
            // gets a warning first, and OK then proceeds. A dual-band device goes straight on.
            if (!isDualFrequency && (is5GHz || mSsid.contains("5G"))) {
                showApToConnectDeviceStatusDialog(groupId, pwd);
            } else {
                startApToConnectDeviceStatus(groupId, pwd);
            }
        } else {
            // Default path: the QR code screen. save_wifi_config is built as ssid=pwd=bssid, the
            // same shape refreshSSIDView splits.
            Intent intent = new Intent(this, QRAddShowCodeActivity.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", pwd);
            intent.putExtra("save_wifi_config", mSsid + "=" + pwd + "=" + mBssid);
            intent.putExtra("qr_setwifi", QRSetWifi);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("add_device_type", mAddDeviceType);
            intent.putExtra("scan_support_4G", isScanSupport4G);
            startActivity(intent);
        }
    }

    private void startWifiSettings() {
        // With GPS off, a dialog offers the location settings and the SSID refresh is skipped.
        // When the user returns, onResume runs this check again.
        if (!LocationHelper.instance.isGpsEnabled(this)) {

            final DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showLayoutWithCallback(QRAddSelectWiFiActivity.this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    LocationHelper.instance.openLocationSettings(QRAddSelectWiFiActivity.this);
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
            refreshSSIDView();

        }
    }

    /**
     * Builds its own intent instead of reusing the incoming one, passes the AP SSID from the
     * "intent_apssid" extra, and finishes this screen.
     */
    private void startMineZaConnect() {
        String pwd = wifi_pwd_et.getText().toString().trim();
        String groupId = getIntent().getStringExtra("groupId");
        Intent i = new Intent(QRAddSelectWiFiActivity.this, ActivityMineZaConnect.class);
        i.putExtra("ssid", mSsid);
        i.putExtra("wifi_pwd", pwd);
        i.putExtra("save_wifi_config", mSsid + "=" + pwd + "=" + mBssid);
        i.putExtra("intent_apssid", mApssid);
        i.putExtra("groupId", groupId);
        i.putExtra("add_device_type", mAddDeviceType);
        startActivity(i);
        finish();
    }

    private boolean checkDeviceIsDual() {
        // A dual-frequency value of 1 counts as dual-band. Any other value is treated as
        // single-band.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDualFrequency() == 1;
    }


    private void alartSelectWifi() {
        // The picker opens only when all three permissions are granted; otherwise an explanation
        // dialog asks for them.
        if (!isRequestPermission()) {
            addDevice2Faild();
        } else {
            showSelectWifiDialog();
        }

    }

    /**
     * Shown before the AP-direct status screen when a single-band device meets a 5G network. OK
     * continues; Cancel stays on this screen.
     */
    private void showApToConnectDeviceStatusDialog(String groupId, String pwd) {
        final DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                startApToConnectDeviceStatus(groupId, pwd);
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
        dialogHelper.setRightTextColor(R.color.theme_color);
        dialogHelper.setTitle(getString(R.string.alert_title));
        dialogHelper.setContent(getString(R.string.device_no_support_dual));
    }

    /**
     * This screen is not finished, so Back from the status screen returns here.
     */
    private void startApToConnectDeviceStatus(String groupId, String pwd) {
        Intent intent = new Intent(this, ConnectionDeviceStatusActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("ssid", mSsid);
        intent.putExtra("wifi_pwd", pwd);
        intent.putExtra("ap_direct_connection", ap_direct_connection);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("add_device_type", mAddDeviceType);
        startActivity(intent);
    }

    private void showSelectWifiDialog() {
        // The dual-band flag is fixed when the selector is first built: configNetworkType == 2, or
        // the device's own flag when a deviceId is present. Later opens reuse that selector.
        if (phoneWifiListSelector == null) {
            boolean isDualFrequency = configNetworkType == 2;
            if (!TextUtils.isEmpty(deviceId)) {
                isDualFrequency = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDualFrequency() == 1;
            }
            phoneWifiListSelector = new PhoneWifiListSelector(isDualFrequency);
        }
        // The listener is replaced on each open. Picking an item sets the SSID, BSSID and band,
        // loads that SSID's saved password into the field, and enables Next with the active
        // background.
        phoneWifiListSelector.setItemClickListener(new OnItemClickLisener<WifiItem>() {
            @Override
            public void onItemClick(WifiItem info, int position) {
                mSsid = info.getSsid();
                mBssid = info.getBssid();
                is5GHz = info.is5GHz();
                wifi_ssid_tv.setText(info.getSsid());
                String pwd = SharedPrefsHelper.getInstance(QRAddSelectWiFiActivity.this, "file_common").getString(info.getSsid());
                wifi_pwd_et.setText(pwd);
                phoneWifiListSelector.dismissDialog();
                next_btn.setBackgroundResource(R.drawable.care_btn_selector);
                next_btn.setEnabled(true);
            }

            @Override
            public void onFinishWindow() {

            }
        });
        // The current SSID and BSSID are passed along with the request to show the list.
        phoneWifiListSelector.showWifiSelector(this, mSsid,mBssid);
    }

    /**
     * A single-button explanation dialog. Confirming requests the permissions from
     * getLocalWifiPermission and opens the picker once they are granted.
     */
    private void addDevice2Faild() {

        final DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                dialogHelper.dismiss();
                String[] localWifiPermission = getLocalWifiPermission();
                requestPermission(localWifiPermission, String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showSelectWifiDialog();
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        dialogHelper.setTitle(getString(R.string.alert_title));
        dialogHelper.setContent(String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)));
        dialogHelper.setRightText(getString(R.string.ok_btn));
        dialogHelper.setRightTextColor(R.color.theme_color);
        // With the left button hidden there is no Cancel path, which is why onCancel is empty.
        dialogHelper.setLeftButtonVisible(false);
        dialogHelper.setTitleColorRes(R.color.color_030303);
        dialogHelper.setTitleColor(R.color.color_333333);
    }

    private String[] getLocalWifiPermission() {
        // The same three permissions that isRequestPermission checks, so granting them lets
        // alartSelectWifi open the picker next time.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        return permissions;
    }

    private boolean isRequestPermission() {
        // All three must be granted; one missing permission sends alartSelectWifi to the
        // explanation dialog.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
