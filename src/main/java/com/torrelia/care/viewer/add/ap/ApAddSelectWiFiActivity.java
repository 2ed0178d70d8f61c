/*
 * Finds the Wi-Fi network the phone is connected to, collects its password, and passes both to the
 * next step of device setup. On resume and on return from system settings, mSsid is refreshed from
 * the current connection, and the password field is filled from a value stored per SSID in the
 * "file_common" preferences. The next button checks for a connection and calls checkGPSContacts,
 * and asks for confirmation when the password is empty. connectWiFi then makes sure a group id
 * exists, creating one through the SDK and calling itself again on success. It stores the password
 * under the SSID and opens ApAddConnectActivity, or ApAddWaitingActivityEx when
 * "configSettingWifi" is set. mGroupId is static, so a group id obtained once is reused by later
 * instances in the same process.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.WifiRequirementActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dialog.AlertDialogHelper;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.WifiInfoHelper;

public class ApAddSelectWiFiActivity extends BaseActivity {

    private TextView wifi_ssid_tv;// wifi名称
    private TextView change_wifi_tv;// 更换wifi网络
    private EditText wifi_pwd_et;// wifi密码
    private Button next_btn;
    /**
     * Static, so it outlives this activity instance. Once it is set, connectWiFi skips group
     * creation.
     */
    public static String mGroupId;// 分组id
    private String mPwd;
    private String mDeviceId; // 设备序列号
    private ImageButton pwd_imgBtn;
    /**
     * True while the password text is visible, matching the transformation set in initView. The
     * toggle click hides the text when this is true.
     */
    private boolean showPwd = true;
    /**
     * Null until the first refresh. refreshSSIDView compares against it to decide whether to
     * reload the stored password.
     */
    private String mSsid; //当前设置的ssid
    private TextView wifi_requirement_tv;
    /**
     * Read from the "configSettingWifi" extra. It opens the network-choice prompt at start and
     * picks the waiting screen as the next step.
     */
    private boolean isConfigSettingWifi;

    /**
     * 连接wifi
     */
    private void connectWiFi() {
        // Both next screens need a group id. When it is missing, a group is created and this
        // method runs again. On success mGroupId is set, so the second call passes this check. On
        // error a toast appears and the user stays here.
        if (TextUtils.isEmpty(mGroupId)) {
            progressDialogs();
            ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                @Override
                public void onSuccess(String groupId, String groupToken) {
                    dismissDialog();
                    mGroupId = groupId;
                    connectWiFi();
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showFaildToast(R.string.warnning_request_failed);
                }
            });
            return;
        }
        //保存pwd
        SharedPrefsHelper.getInstance(this, "file_common").putString(mSsid, mPwd);
        if (!isConfigSettingWifi) {
            Intent intent = new Intent(this, ApAddConnectActivity.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", mPwd);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, ApAddWaitingActivityEx.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", mPwd);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("groupId", mGroupId);
            // Copies every incoming extra over the explicit ones above, so a key present in both
            // takes the incoming value. The extras are non-null here, because configSettingWifi
            // was read as true from them.
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();
        }


    }

    /**
     * 初始化
     */
    private void initView() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        isConfigSettingWifi = getIntent().getBooleanExtra("configSettingWifi", false);
        wifi_ssid_tv = findViewById(R.id.wifi_ssid_tv);
        change_wifi_tv = (TextView) findViewById(R.id.change_wifi_tv);
        wifi_requirement_tv = (TextView) findViewById(R.id.wifi_requirement_tv);
        wifi_pwd_et = (EditText) findViewById(R.id.wifi_pwd_et);
        pwd_imgBtn = (ImageButton) findViewById(R.id.pwd_imgBtn);
        // The password starts out visible, in line with showPwd being true.
        wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        next_btn = (Button) findViewById(R.id.next_btn);
        change_wifi_tv.setOnClickListener(this);
        wifi_requirement_tv.setOnClickListener(this);
        pwd_imgBtn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        // In this mode the user is first asked to pick a network in the system Wi-Fi settings.
        if (isConfigSettingWifi) {
            showInvalidCodeView();
        }
    }

    private void openGPS() {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
        intent.addCategory("android.intent.category.ALTERNATIVE");
        intent.setData(Uri.parse("custom:3"));
        try {
            // Sends the broadcast at once. A CanceledException is only printed.
            PendingIntent.getBroadcast(this, 0, intent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks before continuing with an empty password. Only the positive button goes on to
     * connectWiFi. The dialog cannot be cancelled, so the user must press one of the two buttons.
     */
    private void openPwdNoneDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.confirm_config_wifi_without_pwd_tips);
        builder.setCancelable(false);
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                connectWiFi();
            }
        });
        builder.show();

    }

    private void refreshSSIDView() {
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fetch(this);
        String previousSsid = mSsid;
        mSsid = currentWifiInfo.getSsid();
        ZJLog.i(TAG, "currentWifiInfo:" + currentWifiInfo.toString());
        wifi_ssid_tv.setText(mSsid);
        // The password field is reloaded only when the SSID has changed, or on the first call when
        // previousSsid is null. Resuming twice on the same network returns early the second time,
        // so a typed password is not overwritten.
        if (previousSsid != null && TextUtils.equals(previousSsid, mSsid)) {
            return;
        }
        String string = SharedPrefsHelper.getInstance(this, "file_common").getString(mSsid);
        wifi_pwd_et.setText(string);
        if (!TextUtils.isEmpty(string)) {
            // Puts the cursor after the restored password. This is skipped for a null or empty
            // value.
            wifi_pwd_et.setSelection(string.length());
        }
    }

    private void showInvalidCodeView() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.choose_wifi_network_tips);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Request code 8026 brings control back to onActivityResult, which refreshes the
                // SSID.
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 8026);
                builder.create().dismiss();

            }
        });
        builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();

            }
        });
        builder.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Returning from settings refreshes the view however the user left
        // it.
        switch (requestCode) {
            case 8026: // wifi设置
                refreshSSIDView();
                break;
            case 8028:
                checkGPSContacts();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_wifi_tv:
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 8026);
                break;
            case R.id.wifi_requirement_tv:
                startActivity(new Intent(this, WifiRequirementActivity.class));
                break;
            case R.id.pwd_imgBtn:
                if (showPwd) {
                    pwd_imgBtn.setImageResource(R.drawable.qr_hide_pwd);
                    wifi_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwd_imgBtn.setImageResource(R.drawable.qr_display_pwd);
                    wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd;
                break;
            case R.id.next_btn:
                // A missing SSID, or a network type of -1, blocks the next step and shows a prompt
                // to join a Wi-Fi network.
                if (TextUtils.isEmpty(mSsid) || NetworkUtils.getNetworkType(this) == -1) {
                    AlertDialogHelper.getInstance().showDialog(this,R.string.alert_title,getString(R.string.connect_phone_to_wifi_tips));
                    return;
                }
                // checkGPSContacts must return true for the flow to continue.
                if (!checkGPSContacts())
                    return;

                // Because of trim, a password of only spaces counts as empty and goes through the
                // confirm dialog. Leading and trailing spaces are also removed from the password
                // that is passed on.
                mPwd = wifi_pwd_et.getText().toString().trim();

                if (TextUtils.isEmpty(mPwd)) { //密码为空
                    openPwdNoneDialog();
                } else {
                    connectWiFi();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.qr_add_connect_wifi);
        setTitleContent(R.string.select_wireless_network_label);
        ScreenUtils.setFullScreen(this, true);
        // Runs before initView, and its return value is not used here.
        checkGPSContacts();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so after returning from settings this refresh
        // runs again. The SSID check then leaves the password field as it is.
        refreshSSIDView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
