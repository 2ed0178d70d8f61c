/*
 * Collects a new hotspot password for a device in access-point setup, sends it through the viewer
 * SDK, then waits for the phone to be on a Wi-Fi network whose SSID contains "-AP" before moving
 * to the next setup page. The finish button checks the length, shows a progress dialog, registers
 * the base class network receiver and calls setApPassWd; an SDK error shows a toast and closes the
 * dialog. checkWifiName, a base activity hook, compares the current SSID with the one passed in
 * and, once they differ, shows a success dialog that can open system Wi-Fi settings. On return,
 * onResume calls gotoMedioPage, which picks the next page from configNetworkType and
 * addDeviceStatus, while checkWifiNameAndJump chooses between that jump and a notification
 * depending on whether the app is in the foreground.
 */
package com.torrelia.care.viewer.add.ap.direct;

import io.reactivex.Observable;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import app.url.IntentKeys;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;

import dialog.DialogCallback;

import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import com.torrelia.hubiotmodule.apModle.ActivityMineZaConnect;

public class MineZaPasswordActivity extends BaseActivity implements TextWatcher {
    private ImageView hide_password;
    private EditText edit_ap_password;
    /**
     * True means the next tap on the eye icon masks the password; each tap flips it.
     */
    private boolean showPwd = true;
    private Button btn_finish;
    private String deviceType;// 设备型号
    /**
     * Set only when the user confirms the success dialog and leaves for system Wi-Fi settings;
     * onResume then tries gotoMedioPage.
     */
    private boolean settingPwdSuccess = false;
    protected AlertDialog mBuilder;
    private Disposable timerDisposable;
    /**
     * Counts the one-second rechecks in checkWifiName while the phone still reports the original
     * hotspot SSID; reset to 0 after the fourth.
     */
    private int checkWifiNmaeCount = 0;
    /**
     * SSID passed in as intent_apssid; checkWifiName treats any other, or an empty, current SSID
     * as the phone having left it.
     */
    private String mSSid;
    private boolean addDeviceStatus;
    private String mAddDeviceType;
    /**
     * Forced to true outside the add-device flow; inside it, copied from the if_Setting_Pwd extra,
     * and forwarded to the following pages.
     */
    private boolean ifSettingPwd;
    /**
     * Guards showNotification so a notification is posted at most once per activity instance.
     */
    private boolean isShowNotification;
    private NotificationManager mManager;
    /**
     * Seconds since the epoch at posting time, also used as the PendingIntent request code.
     */
    private int notificationId;
    private String groupId;
    /**
     * Value 2 routes gotoMedioPage to ConnectionDeviceStatusActivity; any other value, including
     * the default 0, uses the add-device branches.
     */
    private int configNetworkType;
    private String mDeviceId;
    /**
     * One-shot guard so gotoMedioPage starts a next page and finishes at most once, even if
     * onResume and the timer both reach it.
     */
    private boolean isStartActivityEx = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, hence before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_password_setting_layout);
        setTitleContent(R.string.set_hotspot_password_title);// 设置标题
        initView();
    }

    private void initView() {
        btn_finish = (Button) findViewById(R.id.btn_finish);
        edit_ap_password = (EditText) findViewById(R.id.edit_ap_password);
        hide_password = (ImageView) findViewById(R.id.hide_password);
        btn_finish.setOnClickListener(this);
        hide_password.setOnClickListener(this);
        edit_ap_password.addTextChangedListener(this);
        deviceType = getIntent().getStringExtra("device_type");
        mSSid = getIntent().getStringExtra("intent_apssid");
        addDeviceStatus = getIntent().getBooleanExtra("intent_add_device_status", false);
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        groupId = getIntent().getStringExtra("groupId");
        // Outside the add-device flow the page always sets a password, so the extra is not read.
        if (!addDeviceStatus) {
            ifSettingPwd = true;
        } else {
            ifSettingPwd = getIntent().getBooleanExtra("if_Setting_Pwd", false);
        }
        configNetworkType = getIntent().getIntExtra(IntentKeys.intentConfigNetworkType, 0);
        mDeviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_finish:
                int strLength = edit_ap_password.getText().length();
                // Accepts 0 or 8 to 16 characters: "abc" (3) and a 17-character entry show the
                // format toast, "abcdefgh" (8) passes. Length 0 also passes this test;
                // onTextChanged disables the button whenever the field is emptied.
                if ((strLength > 0 && strLength < 8) || strLength > 16) {
                    ToastUtils.show(getString(R.string.incorrect_password_format));
                    break;
                }
                // The dialog opened here stays up until onError or checkWifiName dismisses it.
                progressDialogs();//显示正在连接中进度条弹出框
                // Registered before the SDK call; checkWifiName and onDestroy unregister it.
                registerNetworkReceiver();
                // onSuccess is empty: the page moves on through checkWifiName and gotoMedioPage,
                // not through this callback.
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setApPassWd(new String(edit_ap_password.getText().toString().getBytes(StandardCharsets.UTF_8)), new IResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errorCode) {
                        new StringBuilder().append("errorCode = ").append(errorCode);
                        ToastUtils.show(getString(R.string.setting_password_fail));
                        dismissDialog();
                    }
                });
                break;
            case R.id.hide_password://显示、隐藏密码
                // Clears any background so only the eye image set below shows.
                hide_password.setBackgroundResource(0);
                if (showPwd) {
                    hide_password.setImageResource(R.drawable.qr_hide_pwd);
                    edit_ap_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    hide_password.setImageResource(R.drawable.qr_display_pwd);
                    edit_ap_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd;
                break;
            default:
                break;
        }
    }

    /**
     * 创建定时器
     */
    private void registerNetworkReceive() {
        // Emits every 3 seconds on an io thread and delivers on the main thread, so
        // checkWifiNameAndJump can start activities; the handle is kept for onDestroy to dispose.
        // An error is swallowed and ends the stream.
        timerDisposable = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // 指定事件发射的线程为后台线程(子线程)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 指定处理回调的线程为主线程（UI线程）
                .subscribe(
                        second -> {
                            checkWifiNameAndJump();
                        },
                        throwable -> {
                        }
                );
    }

    /**
     * Each tick either tries the page jump or, with the app in the background, posts the
     * notification; both check for an "-AP" SSID themselves.
     */
    private void checkWifiNameAndJump() {
        if (BaseApplication.isForeground) {
            //如果手机处于后台，通知栏弹通知，点击后进行配网
            ZJLog.i(TAG, "checkWifiNameAndJump gotoMedioPage");
            gotoMedioPage();
        } else {
            showNotification();
        }
    }

    /**
     * 配置完AP热点密码后跳页
     */
    private boolean gotoMedioPage() {
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(BaseApplication.getInstance());
        ZJLog.i(TAG, "gotoMedioPage currentWifiInfo:" + currentWifiInfo.toString() + "  isStartActivityEx = " + isStartActivityEx);
        // Proceeds only if no page was started yet and the current SSID contains "-AP": "CAM-AP"
        // passes, while "HomeNet" returns false so a later call can retry.
        if (!isStartActivityEx && !TextUtils.isEmpty(currentWifiInfo.getSsid()) && currentWifiInfo.getSsid().contains("-AP")) {
            if (mManager != null) {
                mManager.cancel(1000);
            }
            // Set before starting the activity so a second call from onResume or the timer returns
            // false.
            isStartActivityEx = true;
            if (configNetworkType == 2) {
                // Reuses this page's own intent, so every incoming extra travels on to
                // ConnectionDeviceStatusActivity.
                Intent intent = getIntent();
                intent.setClass(this, ConnectionDeviceStatusActivity.class);
                intent.putExtra("device_type", getIntent().getStringExtra("device_type"));
                intent.putExtra("add_device_type", mAddDeviceType);
                startActivity(intent);
            } else {
                // Without addDeviceStatus the next step is the device Wi-Fi list; with it, the
                // connect page gets the current SSID and gateway IP.
                if (!addDeviceStatus) {
                    Intent apIntent = new Intent(this, MineZaGetWiFiListActivity.class);
                    apIntent.putExtra("add_device_type", mAddDeviceType);
                    apIntent.putExtra("deviceId", mDeviceId);
                    apIntent.putExtra("groupId", groupId);
                    startActivity(apIntent);
                } else {
                    Intent deviceIntent = new Intent(this, ActivityMineZaConnect.class);
                    deviceIntent.putExtra("ssid", currentWifiInfo.getSsid());
                    deviceIntent.putExtra("gateip", currentWifiInfo.getGateIp());
                    deviceIntent.putExtra("groupId", groupId);
                    deviceIntent.putExtra("add_device_type", mAddDeviceType);
                    deviceIntent.putExtra("device_type", deviceType);
                    deviceIntent.putExtra("intent_add_device_status", addDeviceStatus);
                    deviceIntent.putExtra("if_Setting_Pwd", ifSettingPwd);
                    // putExtras copies all incoming extras after the explicit ones, so an incoming
                    // extra with the same key, such as groupId, replaces the value set above.
                    deviceIntent.putExtras(getIntent());
                    startActivity(deviceIntent);
                }
            }
            // Returns true after finishing this page; false means nothing was started.
            finish();
            return true;
        }
        return false;
    }

    /**
     * 提示设置wifi密码成功弹出框
     */
    private void settingWifiPassSuccessDialog() {

        DialogHelper dialogHelper = DialogHelper.getInstance();
        // DialogHelper is a shared instance, so a dialog it already shows is dismissed before it
        // is reused; the setters below run after showDialog and style that same dialog.
        dialogHelper.dismiss();
        dialogHelper.showDialog(this, new DialogCallback() {

            @Override
            public void onConfirm() {// 前往连接
                // Opens system Wi-Fi settings; settingPwdSuccess then lets onResume call
                // gotoMedioPage when the user comes back.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.putExtra("intent_add_device_status", addDeviceStatus);
                intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                settingPwdSuccess = true;
            }

            @Override
            public void onCancel() {// 暂不连接
                // Not connecting ends the flow: the main page opens and this one finishes.
                backToMainActivity();
                finish();
            }
        });
        dialogHelper.setTitle(getString(R.string.setting_psd_success_tips));
        dialogHelper.setContent(getString(R.string.setting_psd_success));
        dialogHelper.setCancelText(getString(R.string.not_connect_now));
        dialogHelper.setConfirmColor(R.color.theme_color);
        dialogHelper.setCancelColor(R.color.theme_color);
        dialogHelper.setConfirmText(getString(R.string.goto_connect));
    }

    @Override
    public void backImgClick() {
        // The back icon opens the connect step again, carrying the same add-device flags.
        Intent intent = new Intent(this, MineZaConnectActivity.class);
        intent.putExtra("intent_add_device_status", addDeviceStatus);
        intent.putExtra("if_Setting_Pwd", ifSettingPwd);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing and nulling the timer keeps ticks from reaching a destroyed activity; removing
        // all handler messages also cancels any pending checkWifiName recheck.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        getHandler().removeCallbacksAndMessages(null);
        unRegisterNetworkReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after the user confirmed the success dialog; gotoMedioPage returns false while the
        // phone is not on an "-AP" network, and the next resume tries again.
        if (settingPwdSuccess) {
            gotoMedioPage();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the finish button only while the field holds text; the length rules are checked
        // on click.
        if (s.length() > 0) {
            btn_finish.setEnabled(true);
            btn_finish.setBackgroundResource(R.drawable.btn_select);
        } else {
            btn_finish.setEnabled(false);
            btn_finish.setBackgroundResource(R.drawable.btn_nomal);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 检测当前连接的wifi是不是AP
     */
    @Override
    public void checkWifiName() {
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(BaseApplication.getInstance());
        new StringBuilder().append("checkWifiName ssid = ").append(currentWifiInfo.getSsid()).append(" mSSid = ").append(mSSid);
        // An empty SSID or one other than mSSid counts as having left the original hotspot:
        // progress closes, the success dialog opens and the receiver is unregistered.
        if (TextUtils.isEmpty(currentWifiInfo.getSsid()) || !currentWifiInfo.getSsid().equals(mSSid)) {
            dismissDialog();// 取消
            settingWifiPassSuccessDialog();
            new StringBuilder().append("checkWifiName ssid = ").append(currentWifiInfo.getSsid());
            unRegisterNetworkReceiver();
        } else {
            // While still on mSSid it rechecks every second: counts 0 through 3 each post another
            // check, so the first call plus 4 rechecks span about 4 seconds; at count 4 it resets
            // to 0 and stops until the next call.
            if (checkWifiNmaeCount < 4) {
                checkWifiNmaeCount++;
                getHandler().postDelayed(this::checkWifiName, 1000);
            } else {
                checkWifiNmaeCount = 0;
            }
        }
    }

    /**
     * 显示通知
     */
    private void showNotification() {
        if (isShowNotification) return;
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(this);
        ZJLog.i(TAG, "showNotification currentWifiInfo : " + currentWifiInfo.toString());
        String wifiName = currentWifiInfo.getSsid();
        // Without an "-AP" SSID nothing is posted and the flag stays false, so a later tick can
        // try again.
        if (TextUtils.isEmpty(wifiName) || !wifiName.contains("-AP")) {
            isShowNotification = false;
        } else {
            ToastUtils.show(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips));
            ZJLog.i(TAG, "checkNetworkInfo wifiName ok");
            // mManager stays null until here; gotoMedioPage cancels through it only once it is
            // set.
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mManager == null) {
                return;
            }
            isShowNotification = true;
            // Builds on channel "push"; auto-cancel removes the notification when tapped.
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

            //点击后进入设备配置页面
            Intent deviceIntent = new Intent(this, ActivityMineZaConnect.class);
            // The tap target mirrors the connect branch of gotoMedioPage without the gateway IP;
            // putExtras again lets incoming extras override the keys set here.
            deviceIntent.putExtra("ssid", wifiName);
            deviceIntent.putExtra("device_type", deviceType);
            deviceIntent.putExtra("add_device_type", mAddDeviceType);
            deviceIntent.putExtra("intent_add_device_status", addDeviceStatus);
            deviceIntent.putExtra("if_Setting_Pwd", ifSettingPwd);
            deviceIntent.putExtras(getIntent());

            Intent normalIntent = getIntent();
            new StringBuilder().append("tongzhi intent-devicestatus:").append(normalIntent.getBooleanExtra("intent_add_device_status", false)).append(" normal-devicestatus:").append(addDeviceStatus);
            // Dividing milliseconds by 1000 gives seconds, e.g. 5000 ms becomes 5; as both
            // notification id and request code it gives each posting its own PendingIntent.
            notificationId = (int) (System.currentTimeMillis() / 1000);
            PendingIntent activity;
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
            // there; older releases use FLAG_ONE_SHOT, which lets it fire once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity = PendingIntent.getActivity(this, notificationId, deviceIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                activity = PendingIntent.getActivity(this, notificationId, deviceIntent, PendingIntent.FLAG_ONE_SHOT);
            }
            builder.setContentIntent(activity);
            builder.setAutoCancel(true);
            // Notification channels exist only from Android 8.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("push");
            }
            mManager.notify(notificationId, builder.build());
        }
    }
}
