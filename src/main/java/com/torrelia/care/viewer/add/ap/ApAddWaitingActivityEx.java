/*
 * Runs the waiting screen for adding a camera through its own hotspot: the phone joins the network
 * in the selected scan result, then waits for the device to report that it can be used. initData
 * reads the launch extras, arms a 90-second timeout, and calls connectAP, which retries joining
 * the hotspot and then polls once a second until an SSID containing "-AP" appears. When a
 * DeviceStateEvent for mDeviceId reports CANUSE, getWifiList checks that the device can see the
 * home SSID, and addDeviceByAP then sends the credentials. Success opens the naming screen; an
 * error or the timeout shows the failure view. The flags listenBroadcast and listenDeviceState,
 * the main-thread handler and the Timer are shared between these steps and are cleared in
 * onDestroy.
 */
package com.torrelia.care.viewer.add.ap;

import io.reactivex.Observable;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import annotation.ActivityAnnotation;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.view.HorizontalProgressBar;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity;
import com.torrelia.care.viewer.add.ap.direct.MineZaResetActivity;
import com.torrelia.care.viewer.add.wifi.WifiHelper;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.utiles.WifiScanner;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import dialog.AddDeviceListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.NonNull;

@ActivityAnnotation
public class ApAddWaitingActivityEx extends BaseActivity {

    /**
     * Number of hotspot join attempts made by connectAP; it is incremented before each attempt and
     * caps the retries at 10.
     */
    private int count;
    private String mGroupId;
    private ScanResult mScanResult;
    private Disposable curWifiDispos;
    private String mSsid;
    private String mPwd;
    private Timer timer = new Timer();
    /**
     * Gates the connectivity receiver: it is false until addDeviceByAP has started the
     * configuration, and it is cleared again after the first switch back to the home network.
     */
    private boolean listenBroadcast;
    /**
     * Gateway address of the hotspot, captured once the phone is on an "-AP" network, with a fixed
     * fallback used when the reported gateway is 0.0.0.0.
     */
    private String mGateIp;
    private Group connect_failed_group;
    private TextView wait_desc_tv;
    private String mDeviceId;
    /**
     * Main-looper handler that carries the 90-second timeout and the one-second join retries;
     * onDestroy and the add callbacks remove what is queued on it.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate; the add callbacks subtract it from endTime and divide by 1000 to get whole
     * seconds, so 45,300 ms becomes 45.
     */
    private long startTime;
    private long endTime;
    private WifiManager wifiManager;
    /**
     * Read from the "configSettingWifi" extra; it decides which screen the retry button opens.
     */
    private boolean isConfigSettingWifi;

    private TextView percentage_text_tv;

    private HorizontalProgressBar progressBar;

    private TextView progressPercentage;

    private ImageView search_wifi_iv;

    private RelativeLayout linear;

    private TextView select_other_tv;

    private Button retry_btn;
    /**
     * Cleared by getWifiList, so only the first matching device-state event starts the WiFi-list
     * check.
     */
    private boolean listenDeviceState = true;
    private boolean isAddDeviceEvent = true;

    /**
     * WiFi状态改变广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts that arrive before addDeviceByAP has run are ignored, so
            // joining the camera hotspot itself does not trigger a reconnect.
            if (!listenBroadcast) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                WifiInfoHelper currentWifiInfo = new WifiInfoHelper().setContext(ApAddWaitingActivityEx.this);
                ZJLog.e(TAG, "onReceive: currentWifiInfo:" + currentWifiInfo.toString());
                String ssid = currentWifiInfo.getSsid();
                // Reconnects only when the phone is connected to some network whose SSID does not
                // contain the home SSID, for example when it is still on the camera hotspot after
                // the configuration was sent.
                if (currentWifiInfo.isConnected() && !TextUtils.isEmpty(ssid) && !ssid.contains(mSsid)) {
                    listenBroadcast = false;
                    //开始连接原始的WiFi
                    connectSpecificWifi();
                }
            }
        }
    };
    /**
     * Posted from initData with a 90-second delay; the success and error callbacks remove it, and
     * otherwise it switches the screen to the failure view.
     */
    Runnable TimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            ZJLog.e(TAG, "add device time out!");
            //失败画面显示
            showFailView();
        }
    };
    /**
     * Runs on the Timer's own background thread every 2 seconds once startConnectDevice is called,
     * and only logs the current WiFi state; timer.cancel() in getWifiList, showFailView,
     * userCancel and onDestroy stops it.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            ZJLog.i(TAG, "--connectDeviceByAP--");
            WifiInfoHelper currentWifiInfo = new WifiInfoHelper().setContext(ApAddWaitingActivityEx.this);
            ZJLog.i(TAG, "connectDeviceByAP getCurWifiInfo: " + currentWifiInfo.toString());
        }
    };
    /**
     * Fake progress animation over 20 seconds with one tick per second; the bar moves only on the
     * listed ticks and never passes 90%.
     */
    CountDownTimer timerProgress = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long miniSeconds) {
            // The tick number is derived from the time left; for example, with 11,500 ms
            // remaining, 11,500 / 1000 = 11, so tick = 21 - 11 = 10 and the bar jumps to 55%.
            // Ticks that are not listed leave the bar unchanged.
            long tick = 21 - miniSeconds / 1000;
            if (tick == 2) {
                progressBar.setProgress(10);
                progressPercentage.setText("10%");
            } else if (tick == 4) {
                progressBar.setProgress(25);
                progressPercentage.setText("25%");
            } else if (tick == 8) {
                progressBar.setProgress(45);
                progressPercentage.setText("45%");
            } else if (tick == 10) {
                progressBar.setProgress(55);
                progressPercentage.setText("55%");
            } else if (tick == 13) {
                progressBar.setProgress(60);
                progressPercentage.setText("60%");
            } else if (tick == 16) {
                progressBar.setProgress(75);
                progressPercentage.setText("75%");
            } else if (tick == 17) {
                progressBar.setProgress(80);
                progressPercentage.setText("80%");
            } else if (tick == 20) {
                progressBar.setProgress(90);
                progressPercentage.setText("90%");
            }
        }

        @Override
        public void onFinish() {
            // The bar is held at 90% when the countdown ends, because completion is shown by
            // leaving this screen rather than by reaching 100%.
            progressBar.setProgress(90);
            progressPercentage.setText("90%");
        }
    };

    /**
     * 通过ipc热点添加设备
     */
    private void addDeviceByAP() {
        percentage_text_tv.setText(R.string.phone_waits_camera_network);
        search_wifi_iv.setBackgroundResource(R.drawable.connect04);
        // Hands the home network SSID and password to the configuration manager; the listener
        // reports either a device id or an error code.
        ApAddDeviceManage.Companion.getInstance().startApConfig(mSsid, mPwd, new AddDeviceListener() {
            @Override
            public void addDeviceSuccess(@NonNull String deviceId) {
                // Drops the result if the activity is already closing, so no navigation starts
                // from a finished screen.
                if (ApAddWaitingActivityEx.this == null || ApAddWaitingActivityEx.this.isFinishing()) {
                    return;
                }
                mDeviceId = deviceId;
                isAddDeviceEvent = false;
                // Removes the pending timeout so the failure view cannot appear after a successful
                // add.
                mMainHandler.removeCallbacks(TimeoutRunnable);
                endTime = System.currentTimeMillis();
                long spendTime = (endTime - startTime) / 1000;
                // Resets the static group id held by the WiFi selection screen before moving on.
                ApAddSelectWiFiActivity.mGroupId = "";
                // Opens the naming screen with the new device id and a flag that marks it as part
                // of the add flow, then closes this screen.
                Intent sendIntent = new Intent(ApAddWaitingActivityEx.this, DeviceAdditionNamingActivity.class);
                sendIntent.putExtra("deviceId", mDeviceId);
                sendIntent.putExtra("intent_is_add_device", true);
                startActivity(sendIntent);
                showSuccessToast(R.string.add_success_tips);
                ApAddWaitingActivityEx.this.finish();
            }

            @Override
            public void onError(int errorCode) {
                isAddDeviceEvent = false;
                // An error takes the same path as the timeout, except that the timeout is removed
                // first.
                mMainHandler.removeCallbacks(TimeoutRunnable);
                endTime = System.currentTimeMillis();
                long spendTime = (endTime - startTime) / 1000;
                showFailView();
            }

            @Override
            public void onAddedByOther(@NonNull String deviceId, @NonNull String extra) {
            }

            @Override
            public void onAddedBySelf(@NonNull String deviceId, @NonNull String extra) {
            }
        });
        // Turns on the connectivity receiver only after configuration has started, so a later
        // network change can move the phone back to the home WiFi.
        listenBroadcast = true;
    }

    /**
     * 链接热点
     */
    private void connectAP() {
        // Nothing happens if the WiFi service could not be obtained.
        if (wifiManager != null) {
            count++;
            boolean result = connectHotpot();
            ZJLog.i(TAG, "connectHotpot result:" + result + ",count:" + count);
            // Retries every second while joining fails, for at most 10 attempts: the first failure
            // leaves count at 1 and retries, and after the tenth failure count is 10, so polling
            // starts anyway.
            if (!result && count < 10) {//每隔1秒重新连接热点,连接失败重试10次
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectAP();
                    }
                }, 1000);
            } else {
                //开始通信
                curWifiDispos = Observable.interval(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Polls the current network on the main thread every second until the
                        // phone reports a connection to an SSID containing "-AP", then stops the
                        // poll and starts the periodic logging task.
                        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().setContext(ApAddWaitingActivityEx.this);
                        ZJLog.i(TAG, "connectAP getCurWifiInfo: " + currentWifiInfo.toString());
                        if (currentWifiInfo.isConnected() && currentWifiInfo.getSsid().contains("-AP")) {
                            curWifiDispos.dispose();
                            mGateIp = currentWifiInfo.getGateway();
                            if (mGateIp.equals("0.0.0.0")) {
                                mGateIp = "192.168.66.1";
                            }
                            startConnectDevice();
                        }
                    }
                });
            }
        }
    }

    /**
     * 链接ipc热点
     */
    private boolean connectHotpot() {
        // Works out the security type of the selected hotspot and looks for a saved configuration
        // that matches it.
        String type = WifiHelper.Companion.getSecurity(mScanResult);
        WifiConfiguration wifiConfig = WifiHelper.getConfiguration(wifiManager, mScanResult, type);
        boolean result;
        // With no saved configuration a new network entry is created; otherwise the saved one is
        // used and reconnected.
        if (wifiConfig == null) {
            // The value is read from the settings store under the open-networks-kept key, with 10
            // as the default, and passed through as the last argument of connectToNewNetwork.
            int netId = Settings.Secure.getInt(this.getContentResolver(), Settings.Global.WIFI_NUM_OPEN_NETWORKS_KEPT, 10);
            result = WifiHelper.connectToNewNetwork(this, wifiManager, mScanResult, null, netId);
            ZJLog.i(TAG, "connectToNewNetwork result:" + result);
        } else {
            result = WifiHelper.connectToConfiguredNetwork(this, wifiManager, wifiConfig, true);
            ZJLog.i(TAG, "connectToConfiguredNetwork config:" + wifiConfig + ",result:" + result);
        }
        return result;
    }

    /**
     * 链接新连接的wifi 配置
     */
    private void connectSpecificWifi() {
        // Uses the latest scan results and picks the first entry whose SSID equals the home SSID
        // exactly; if none matches, nothing is done.
        List<ScanResult> scanResults = new WifiScanner(this).getScanResults();
        for (ScanResult scanResult : scanResults) {
            if (scanResult.SSID.equals(mSsid)) {
                String type = WifiHelper.Companion.getSecurity(scanResult);
                WifiConfiguration wifiConfig = WifiHelper.getConfiguration(wifiManager, scanResult, type);
                boolean result;
                if (wifiConfig == null) {
                    int netId = Settings.Secure.getInt(this.getContentResolver(), Settings.Global.WIFI_NUM_OPEN_NETWORKS_KEPT, 10);
                    result = WifiHelper.connectToNewNetwork(this, wifiManager, scanResult, null, netId);
                    ZJLog.i(TAG, "connectSpecificWifi result:" + result);
                } else {
                    result = WifiHelper.connectToConfiguredNetwork(this, wifiManager, wifiConfig, true);
                    ZJLog.i(TAG, "connectSpecificWifi config:" + wifiConfig + ",result:" + result);
                }
                // Only one connection attempt is made, and its result is only logged.
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(false, R.layout.ap_setting_watting);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        // Start of the timing that the add callbacks use.
        startTime = System.currentTimeMillis();
        ScreenUtils.setStatusBarLightMode(this, true);
        initView();
        initData();
    }

    private void initData() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        mSsid = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("wifi_pwd");
        // The selected hotspot scan result is required here, because toString is called on it
        // right after.
        mScanResult = getIntent().getParcelableExtra("selected_ap");
        isConfigSettingWifi = getIntent().getBooleanExtra("configSettingWifi", false);
        ZJLog.i(TAG, "mScanResult:" + mScanResult.toString());
        //90 秒以上 链接超时
        mMainHandler.postDelayed(TimeoutRunnable, 90 * 1000);
        // Joining the hotspot starts at once, while the timeout, the progress animation and the
        // receiver run alongside it.
        connectAP();
        progressBar.startAnim(800);
        timerProgress.start();
        // Registered here and unregistered in onDestroy; the receiver still does nothing until
        // listenBroadcast is set.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initView() {
        percentage_text_tv = findViewById(R.id.percentage_text_tv);
        progressBar = findViewById(R.id.progressBar);
        progressPercentage = findViewById(R.id.progress_percentage);
        linear = findViewById(R.id.linear);
        linear.setVisibility(View.VISIBLE);
        percentage_text_tv.setVisibility(View.VISIBLE);
        select_other_tv = findViewById(R.id.select_other_tv);
        select_other_tv.setText(getString(R.string.select_other_way_add_label) + ">");
        // The "other way" link keeps its trailing ">" appended to the localized label and opens
        // the alternative add screen.
        select_other_tv.setOnClickListener(this::selectOtherWay);
        retry_btn = findViewById(R.id.retry_btn);
        // The option layout keeps its space but is hidden on this screen.
        findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        connect_failed_group = findViewById(R.id.connect_failed_group);
        wait_desc_tv = findViewById(R.id.wait_desc_tv);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        search_wifi_iv.setBackgroundResource(R.drawable.connect01);
        percentage_text_tv.setText(R.string.camera_search_in);
        // Retry clicks go to onClick in this class, which chooses the restart screen.
        retry_btn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down everything started in initData and connectAP: the animation, the poll, the
        // receiver, the timer, the countdown and any queued handler work.
        if (progressBar != null) {
            progressBar.stopAnim();
        }
        if (curWifiDispos != null) {
            curWifiDispos.dispose();
        }
        unregisterReceiver(receiver);
        timer.cancel();
        timerProgress.cancel();
        // Passing null removes every pending callback and message, including the timeout and any
        // queued join retry.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent event) {
        // Ignores events once the WiFi-list check has started.
        if (!listenDeviceState) {
            return;
        }
        String deviceId = event.getDeviceId();
        int devicePresenceState = event.getDeviceState();
        ZJLog.i(TAG, "onDeviceStateChange: deviceId:" + deviceId + ",devicePresenceState:" + devicePresenceState);
        // A result is reached only for events whose device id equals mDeviceId and whose state is
        // CANUSE; when mDeviceId is empty, the branch only logs.
        if (TextUtils.isEmpty(mDeviceId)) {
            ZJLog.i(TAG, "mDeviceId is empty");
            ZJLog.i(TAG, "mDeviceId is empty getDeviceIdByIP, mDeviceId" + mDeviceId);
            if (!TextUtils.isEmpty(mDeviceId)) {
                ZJLog.i(TAG, "mDeviceId is empty, devicePresenceState" + devicePresenceState);
                if (devicePresenceState == DeviceStatusEnum.CANUSE.intValue() && mDeviceId.equals(deviceId)) {
                    getWifiList();
                }
            }
        } else {
            ZJLog.i(TAG, "mDeviceId not empty, devicePresenceState" + devicePresenceState);
            // The device reporting itself usable starts the check that comes before sending the
            // credentials.
            if (devicePresenceState == DeviceStatusEnum.CANUSE.intValue() && mDeviceId.equals(deviceId)) {
                getWifiList();
            }
        }
    }

    private void getWifiList() {
        //取消无法连接网络提示
        listenDeviceState = false;
        // Stops the 2-second logging task before the device is queried.
        timer.cancel();
        // Asks the device through the viewer SDK for the networks it can see; an error is treated
        // like a missing home SSID and opens the dialog.
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getWiFiList(new IGetWiFiListCallback() {
            @Override
            public void onError(int errorCode) {
                //设备不支持获取wifi列表，提示用户此wifi设备可能是5g wifi
                openDialogMessage();
            }

            @Override
            public void onSuccess(List<WiFiBean> list) {
                // The list returned by the SDK is not used; a second list is requested from the
                // configuration manager and decides the next step.
                ApAddDeviceManage.Companion.getInstance().requestWiFiList(new ApAddDeviceManage.WiFiListCallback() {
                    @Override
                    public void onGetWiFiList(@NonNull List<? extends WiFiBean> list) {
                        // An empty or null list is treated as unsupported, and the add continues
                        // without checking.
                        if (list == null || list.size() == 0) {
                            //设备不支持获取wifi列表
                            addDeviceByAP();
                            return;
                        }
                        for (WiFiBean bean : list) {
                            // An exact SSID match continues the add; when nothing matches, the
                            // user is asked whether to go on anyway.
                            if (mSsid.equals(bean.getWifiSSID())) {
                                //列表里存在则正常添加
                                addDeviceByAP();
                                return;
                            }
                        }
                        //设备不支持获取wifi列表，提示用户此wifi设备可能是5g wifi
                        openDialogMessage();
                    }
                });
            }
        });
    }

    private void openDialogMessage() {
        // If the screen is closing, no dialog can be shown, so the add continues directly.
        if (isFinishing()) {
            addDeviceByAP();
            return;
        }
        // The dialog is built on the UI thread, whichever thread called this method.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ApAddWaitingActivityEx.this);
            builder.setTitle(R.string.alert_title).setMessage(String.format(getString(R.string.camera_not_support_24g_wifi_tips), mSsid));
            // The dialog cannot be dismissed by tapping outside it, so the user has to choose an
            // answer.
            builder.setCancelable(false);
            // "No" closes this screen without sending the credentials.
            builder.setNegativeButton(R.string.no_label, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    builder.create().dismiss();
                    ApAddWaitingActivityEx.this.finish();
                }
            });
            // "Yes" sends the credentials even though the home SSID was not found in the device's
            // list.
            builder.setPositiveButton(R.string.yes_label, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                    addDeviceByAP();
                }
            });
            builder.show();
        });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    private void showFailView() {
        // Stops the hotspot poll and the logging timer, then swaps the waiting views for the
        // failure group and the "other way" link.
        if (curWifiDispos != null) {
            curWifiDispos.dispose();
        }
        isAddDeviceEvent = false;
        timer.cancel();
        search_wifi_iv.setVisibility(View.GONE);
        wait_desc_tv.setVisibility(View.GONE);
        linear.setVisibility(View.GONE);
        percentage_text_tv.setVisibility(View.GONE);
        connect_failed_group.setVisibility(View.VISIBLE);
        select_other_tv.setVisibility(View.VISIBLE);
    }

    private void startConnectDevice() {
        // Schedules timerTask with no initial delay and then every 2000 ms on the Timer thread.
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPaused(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onResumed(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        userCancel();
    }

    /**
     * 用户取消添加
     */
    private void userCancel() {
        // Shared by the back key and the back button: it stops the poll and the timer, returns to
        // the main activity and closes this screen.
        if (curWifiDispos != null) {
            curWifiDispos.dispose();
        }
        timer.cancel();
        backToMainActivity();
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.back_btn) {
            userCancel();
        } else if (id == R.id.retry_btn) {
            // Retry restarts from the hotspot add screen, or from the reset screen when the flow
            // was opened from the WiFi settings.
            if (!isConfigSettingWifi) {
                startActivity(new Intent(ApAddWaitingActivityEx.this, ApAddMainActivity.class));
                finish();
            } else {
                startActivity(new Intent(ApAddWaitingActivityEx.this, MineZaResetActivity.class));
                finish();
            }
        }
    }

    public void selectOtherWay(View view) {
        // Opens the alternative add screen on top of this one without finishing it.
        startActivity(new Intent(ApAddWaitingActivityEx.this, OtherWayAddDeviceActivity.class));
    }
}
