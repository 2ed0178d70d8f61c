/*
 * Runs the waiting screen for adding a device through its own access point. It reads the device
 * and Wi‑Fi details from the launching intent, hands the SSID and password to ApAddDeviceManage,
 * and animates a timed progress bar while it waits. On success it opens the naming screen with the
 * new device id and finishes. An error, an empty SSID, a device bound to another account or the
 * 90-second timeout switch the layout to the failure group. The receiver, timeout, progress timer
 * and AP configuration all start from onCreate and are torn down together in onDestroy.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.torrelia.care.view.HorizontalProgressBar;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity;
import com.torrelia.care.viewer.add.wifi.WifiHelper;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.utiles.WifiScanner;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity;

import java.util.List;

import androidx.annotation.NonNull;

import dialog.AddDeviceListener;
import dialog.DialogCallback;
import dialog.DialogClickListener;

import com.torrelia.framwork.utiles.DialogHelper;
import group.CacheManager;

public class MineZaWaitingActivity extends BaseActivity {
    private Group connect_failed_group;
    private RelativeLayout linear;
    private TextView percentage_text_tv;
    private ImageView search_wifi_iv;
    private Button retry_btn;
    private TextView select_other_tv;
    private TextView wait_desc_tv;
    private HorizontalProgressBar progressBar;
    private TextView progressPercentage;

    private String mDeviceId;
    private String mGroupId;
    private String mSSID;
    private String mPwd;
    private String mBefSSID;
    /**
     * Gates the connectivity receiver. It starts false, so broadcasts arriving between
     * registration in onCreate and initData are ignored, and it is cleared after the first
     * reconnect so the switch back happens at most once.
     */
    private boolean listenBroadcast;
    private long startTime;
    private long endTime;
    /**
     * Posts the timeout runnable on the main thread so that its UI changes are legal; onDestroy
     * and the result paths remove it from this same handler.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!listenBroadcast) {
                return;
            }
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                WifiInfoHelper currentWifiInfo = new WifiInfoHelper().setContext(MineZaWaitingActivity.this);
                ZJLog.e(TAG, "onReceive: currentWifiInfo:" + currentWifiInfo.toString());
                String ssid = currentWifiInfo.getSsid();
                // The reconnect fires only when the phone is connected to a named network whose
                // SSID does not contain the network it was on before. For example, with mBefSSID
                // "Home", joining "Home" does nothing, while joining a device hotspot triggers the
                // return to "Home".
                if (currentWifiInfo.isConnected() && !TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(mBefSSID) && !ssid.contains(mBefSSID)) {
                    listenBroadcast = false;
                    ZJLog.i(TAG, "connectSpecificWifi ssid:" + mBefSSID);
                    connectSpecificWifi(mBefSSID);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up its views, and initView must run
        // before initData, because initData starts the progress bar and addDeviceByAP changes the
        // views.
        setContentView(false, R.layout.ap_setting_watting);
        startTime = System.currentTimeMillis();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        ScreenUtils.setFullScreen(this, true);
        initView();
        initData();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        mSSID = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("wifi_pwd");
        mBefSSID = getIntent().getStringExtra("before_ssid");
        listenBroadcast = true;
        // Arms the overall 90-second limit; the success and failure paths remove it so it cannot
        // show the failure layout after a result.
        mMainHandler.postDelayed(TimeoutRunnable, 90000);
        progressBar.startAnim(800);
        timerProgress.start();
        addDeviceByAP();
    }

    /**
     * Drives the bar through fixed steps over 20 seconds with one-second ticks, independent of the
     * real configuration progress.
     */
    CountDownTimer timerProgress = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Turns the remaining time into an elapsed step count with integer division; for
            // example, 19000 ms left gives 21 - 19 = 2, which sets 10%, and 1000 ms left gives 20,
            // which sets 90%.
            long secondsRemaining = 21 - (millisUntilFinished / 1000);
            if (secondsRemaining == 2) {
                progressBar.setProgress(10);
                progressPercentage.setText("10%");
            } else if (secondsRemaining == 4) {
                progressBar.setProgress(25);
                progressPercentage.setText("25%");
            } else if (secondsRemaining == 8) {
                progressBar.setProgress(45);
                progressPercentage.setText("45%");
            } else if (secondsRemaining == 10) {
                progressBar.setProgress(55);
                progressPercentage.setText("55%");
            } else if (secondsRemaining == 13) {
                progressBar.setProgress(60);
                progressPercentage.setText("60%");
            } else if (secondsRemaining == 16) {
                progressBar.setProgress(75);
                progressPercentage.setText("75%");
            } else if (secondsRemaining == 17) {
                progressBar.setProgress(80);
                progressPercentage.setText("80%");
            } else if (secondsRemaining == 20) {
                progressBar.setProgress(90);
                progressPercentage.setText("90%");
            }
        }

        @Override
        public void onFinish() {
            // When the 20 seconds run out, the bar stays at 90% until a result or the timeout
            // replaces the screen.
            progressBar.setProgress(90);
            progressPercentage.setText("90%");
        }
    };

    private void initView() {
        percentage_text_tv = (TextView) findViewById(R.id.percentage_text_tv);
        progressBar = (HorizontalProgressBar) findViewById(R.id.progressBar);
        progressPercentage = (TextView) findViewById(R.id.progress_percentage);
        linear = (RelativeLayout) findViewById(R.id.linear);
        linear.setVisibility(View.VISIBLE);
        percentage_text_tv.setVisibility(View.VISIBLE);
        select_other_tv = (TextView) findViewById(R.id.select_other_tv);
        // The label gets a trailing ">" appended in code rather than in the string resource.
        select_other_tv.setText(getString(R.string.select_other_way_add_label) + ">");
        retry_btn = (Button) findViewById(R.id.retry_btn);
        // Hides the option layout only if the inflated layout contains it, so layouts without that
        // view do not throw.
        if (findViewById(R.id.option_layout) != null) {
            findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        }
        connect_failed_group = (Group) findViewById(R.id.connect_failed_group);
        wait_desc_tv = (TextView) findViewById(R.id.wait_desc_tv);
        search_wifi_iv = (ImageView) findViewById(R.id.search_wifi_iv);
        search_wifi_iv.setBackgroundResource(R.drawable.connect01);
        percentage_text_tv.setText(R.string.camera_search_in);
        retry_btn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Tears down everything onCreate started: the bar animation, the pending timeout, the
        // countdown, the receiver registered in onCreate, and the running AP configuration in
        // ApAddDeviceManage.
        super.onDestroy();
        if (progressBar != null) {
            progressBar.stopAnim();
        }
        mMainHandler.removeCallbacks(TimeoutRunnable);
        timerProgress.cancel();
        unregisterReceiver(receiver);
        ApAddDeviceManage.Companion.getInstance().stopAddDevice();
    }

    private void addDeviceByAP() {
        ZJLog.e(TAG, "addDeviceByAP");
        percentage_text_tv.setText(R.string.phone_waits_camera_network);
        search_wifi_iv.setBackgroundResource(R.drawable.connect04);
        // Without a target SSID there is nothing to configure, so the screen goes straight to
        // failure and the manager is never started.
        if (TextUtils.isEmpty(mSSID)) {
            addDeviceByApFail();
            return;
        }
        ApAddDeviceManage.Companion.getInstance().startApConfig(mSSID, mPwd, new AddDeviceListener() {
            @Override
            public void addDeviceSuccess(@NonNull String deviceId) {
                // The callback can arrive after the user has left; the finishing check keeps it
                // from opening the naming screen from a closing activity.
                if (!MineZaWaitingActivity.this.isFinishing()) {
                    CacheManager.getInstance().onDeviceAdded(deviceId);
                    ActivityStateManager.recordResult(MineZaWaitingActivity.this, "AP", "\u6210\u529f");
                    mMainHandler.removeCallbacks(TimeoutRunnable);
                    endTime = System.currentTimeMillis();
                    long takesTime = endTime - startTime;
                    // Clears the shared pending id because the device is now added.
                    DeviceManager.pendingDeviceId = "";
                    // The naming screen receives the new id and a flag marking it as part of the
                    // add flow.
                    Intent intent = new Intent(MineZaWaitingActivity.this, DeviceAdditionNamingActivity.class).putExtra("deviceId", deviceId);
                    intent.putExtra("intent_is_add_device", true);
                    startActivity(intent);
                    showToast(R.string.add_success_tips);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode) {
                addDeviceByApFail();
            }

            @Override
            public void onAddedByOther(@NonNull String vCardId, @NonNull String deviceId) {
                ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(deviceId, new IRefreshVcardCallback() {
                    @Override
                    public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                        getOtherAccount(userVCardBean);
                    }

                    @Override
                    public void onError(int errorCode) {
                        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(deviceId);
                        getOtherAccount(bean);
                    }
                });
            }

            @Override
            public void onAddedBySelf(@NonNull String deviceModel, @NonNull String deviceUid) {
                DialogHelper.getInstance().showLayoutWithCallback(MineZaWaitingActivity.this, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        MineZaWaitingActivity.this.backToMainActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).setContent(R.string.add_device_failed_already_added_tips);
            }
        });
    }

    /**
     * Shared failure path: records the AP result, stops the timeout so it cannot fire again,
     * stamps endTime and swaps in the failure layout.
     */
    private void addDeviceByApFail() {
        ActivityStateManager.recordResult(this, "AP", "\u5931\u8d25");
        mMainHandler.removeCallbacks(TimeoutRunnable);
        endTime = System.currentTimeMillis();
        showFailView();
    }

    /**
     * Builds the text naming the other owner, in this order of preference: the masked phone, the
     * email, then the nickname. Whichever is found is also stored through
     * AddDeviceLearnMoreActivity.setOtherAccount. With a null card the dialog receives an empty
     * string.
     */
    private void getOtherAccount(UserVCardBean userVCardBean) {
        String tempAccount = "";
        if (userVCardBean != null) {
            String phone = userVCardBean.getMobile();
            if (TextUtils.isEmpty(phone)) {
                tempAccount = userVCardBean.getEmail();
            } else {
                // Masks the middle four digits of an 11-digit number, so "13812345678" becomes
                // "138****5678"; a number that does not match the pattern is shown unchanged.
                tempAccount = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            if (!TextUtils.isEmpty(tempAccount)) {
                AddDeviceLearnMoreActivity.setOtherAccount(tempAccount);
                tempAccount = String.format(getString(R.string.account_prompt_num), tempAccount);
            }
            // This branch runs when both the phone and the email are empty, so the nickname is
            // used with the third-party prompt instead.
            if (TextUtils.isEmpty(tempAccount)) {
                tempAccount = userVCardBean.getNickName();
                if (!TextUtils.isEmpty(tempAccount)) {
                    AddDeviceLearnMoreActivity.setOtherAccount(tempAccount);
                    tempAccount = String.format(getString(R.string.account_prompt_third_party), tempAccount);
                }
            }
        }
        // Confirming opens the learn-more screen, and cancelling returns to the main screen. After
        // the dialog is shown, this method records the failure and switches to the failure layout.
        DialogHelper.getInstance().showAccountDialog(MineZaWaitingActivity.this, tempAccount,
                new DialogClickListener() {
                    @Override
                    public void onConfirm(String permission) {
                        Intent intent = new Intent(MineZaWaitingActivity.this, AddDeviceLearnMoreActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        backToMainActivity();
                    }
                });
        ActivityStateManager.recordResult(this, "AP", "\u5931\u8d25");
        mMainHandler.removeCallbacks(TimeoutRunnable);
        endTime = System.currentTimeMillis();
        showFailView();
    }

    private void showFailView() {
        search_wifi_iv.setVisibility(View.GONE);
        wait_desc_tv.setVisibility(View.GONE);
        linear.setVisibility(View.GONE);
        percentage_text_tv.setVisibility(View.GONE);
        connect_failed_group.setVisibility(View.VISIBLE);
    }

    /**
     * 选择其它添加方式
     *
     * @param v
     */
    public void selectOtherWay(View v) {
        startActivity(new Intent(this, OtherWayAddDeviceActivity.class));
    }

    /**
     * 超时机制
     */
    Runnable TimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ZJLog.e(TAG, "add device time out!");
            // Only swaps the layout; it does not record a result.
            showFailView();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        userCancel();
    }

    /**
     * Shared by the back key and the back button: it returns to the main screen and then closes
     * this one, and onDestroy stops the AP configuration.
     */
    private void userCancel() {
        backToMainActivity();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            userCancel();
        } else if (id == R.id.retry_btn) {
            // Retrying starts MineZaResetActivity and closes this screen, so a fresh waiting
            // screen is launched rather than this one restarting.
            startActivity(new Intent(this, MineZaResetActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onActivityPaused(this);
    }

    /**
     * Looks up the given SSID in the current scan results and connects to the first exact match.
     * Unlike the receiver's "contains" test, this needs an exact SSID. If no scan result matches,
     * nothing happens.
     */
    private void connectSpecificWifi(String ssid) {
        Context context = getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        WifiScanner wifiScanner = new WifiScanner(this);
        List<ScanResult> scanResults = wifiScanner.getScanResults();
        for (ScanResult scanResult : scanResults) {
            if (scanResult.SSID.equals(ssid)) {
                WifiConfiguration tempConfiguration = WifiHelper.getConfiguration(wifiManager, scanResult, WifiHelper.Companion.getSecurity(scanResult));
                if (tempConfiguration == null) {
                    // With no saved configuration, it joins as a new network with a null password,
                    // passing the system's open-network retention setting (default 10) as the
                    // limit.
                    int max = Settings.Secure.getInt(getContentResolver(), "wifi_num_open_networks_kept", 10);
                    boolean result = WifiHelper.connectToNewNetwork(this, wifiManager, scanResult, null, max);
                    ZJLog.i(TAG, "connectSpecificWifi result:" + result);
                } else {
                    // A saved configuration is reused, so no credentials are needed here.
                    boolean result = WifiHelper.connectToConfiguredNetwork(this, wifiManager, tempConfiguration, true);
                    ZJLog.i(TAG, "connectSpecificWifi config:" + tempConfiguration + ",result:" + result);
                }
                break;
            }
        }
    }

}
