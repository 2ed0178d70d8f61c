/*
 * Shows the waiting screen while a device is added through a QR code, driving an IZJQRActivator
 * created in onCreate and reacting to its AddDeviceListener callbacks. Two main-thread tasks start
 * at creation: a one-second countdown that redraws the seconds left, and a 60-second timeout. The
 * success and failure handlers remove both tasks before changing the screen. Success opens the
 * naming screen and finishes. Errors, timeouts and a device owned by another account switch to a
 * failure view with a retry button, the last after a dialog saying who owns it. onDestroy stops
 * the activator and the animation, clears both tasks and releases the factory.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceFactory;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity;

import dialog.AddDeviceListener;
import dialog.DialogCallback;
import dialog.DialogClickListener;

import com.torrelia.framwork.utiles.DialogHelper;

import androidx.annotation.NonNull;
import group.CacheManager;

public class QRAddWaitingActivity extends BaseActivity implements AddDeviceListener {

    private TextView mTitle;
    private TextView mConnect_fail_tips;
    private Button retry_btn;
    private TextView mCountdown;
    private View mConnecting_device;
    private ImageView search_wifi_iv;
    /**
     * Bound to the main looper, so the countdown and timeout run on the UI thread and may touch
     * views; removing them from this handler is how the exit paths cancel them.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AnimationDrawable mAnimationDrawable;
    private String mDeviceType;
    private long startTime;
    private long endTime;
    /**
     * Seconds left on the countdown. Starting at 60 matches the 60000 ms timeout posted in
     * onCreate, so the first tick shows "59s" and the 60th tick reaches 0.
     */
    private int time = 60;
    private QRAddWaitingActivity.CountdownRunnable mCountdownRunnable;
    private IZJQRActivator qrActivator;

    /**
     * Posted once in onCreate with a 60-second delay; if nothing removes it first, the attempt is
     * treated as failed.
     */
    Runnable TimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ZJLog.e(TAG, "add device time out!");
            addQrDeviceFailed();
        }
    };

    /**
     * Shared failure path: both pending tasks are cancelled so neither fires later over the
     * failure screen, the end time is recorded, and the layout switches to the failed state.
     */
    private void addQrDeviceFailed() {
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        endTime = System.currentTimeMillis();
        showFailView();
    }

    private void addQrDeviceSuccess(String deviceId) {
        // Callbacks can arrive after the user has left; this guard keeps a late success from
        // launching the naming screen from a finishing activity.
        if (isFinishing()) {
            return;
        }
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        endTime = System.currentTimeMillis();
        stopAnimation();
        // The naming screen gets the new device id and a flag marking it as opened from the add
        // flow; finish() afterwards removes this waiting screen from the back stack.
        Intent intent = new Intent(QRAddWaitingActivity.this, DeviceAdditionNamingActivity.class).putExtra("deviceId", deviceId);
        intent.putExtra("intent_is_add_device", true);
        startActivity(intent);
        showToast(R.string.add_success_tips);
        finish();
    }

    /**
     * Picks the account text in this order: the masked mobile number, else the email, each wrapped
     * in the account_prompt_num template; if both are empty, the nickname in the third-party
     * template. A null bean leaves an empty string for the dialog, whose confirm opens the
     * learn-more page and whose cancel returns to the main screen.
     */
    private void getOtherAccount(UserVCardBean userVCardBean) {
        String accountNum = "";
        if (userVCardBean != null) {
            String phoneNumber = userVCardBean.getMobile();
            //截取中间四位
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Keeps the first three and last four digits of an eleven-digit run and masks the
                // middle four, so 12345678901 becomes 123****8901; text with no such run passes
                // through unchanged.
                accountNum = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } else {
                accountNum = userVCardBean.getEmail();
            }
            if (!TextUtils.isEmpty(accountNum)) {
                // The learn-more page receives the raw value before it is wrapped in the prompt
                // text.
                AddDeviceLearnMoreActivity.setOtherAccount(accountNum);
                //将占位符替换为账号
                accountNum = String.format(getString(R.string.account_prompt_num), accountNum);
            }
            //若账号为空则使用第三方昵称
            if (TextUtils.isEmpty(accountNum)) {
                accountNum = userVCardBean.getNickName();
                if (!TextUtils.isEmpty(accountNum)) {
                    AddDeviceLearnMoreActivity.setOtherAccount(accountNum);
                    //将占位符替换为第三方昵称
                    accountNum = String.format(getString(R.string.account_prompt_third_party), accountNum);
                }
            }
        }

        DialogHelper.getInstance().showAccountDialog(QRAddWaitingActivity.this, accountNum, new DialogClickListener() {
            @Override
            public void onConfirm(String s) {
                Intent intent = new Intent(QRAddWaitingActivity.this, AddDeviceLearnMoreActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                backToMainActivity();
            }
        });

        // With the dialog shown, the animation is halted and the failed state is shown beneath it;
        // the countdown is then zeroed and unscheduled.
        mAnimationDrawable.stop();
        search_wifi_iv.clearAnimation();
        addQrDeviceFailed();
        time = 0;
        mMainHandler.removeCallbacks(mCountdownRunnable);
    }

    /**
     * The cast requires the image's background in the layout to be an AnimationDrawable. The first
     * countdown tick is scheduled one second out.
     */
    private void initView() {
        mTitle = findViewById(R.id.device_connect_status);
        mConnect_fail_tips = findViewById(R.id.connect_fail_tips);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        findViewById(R.id.select_other_tv).setOnClickListener(this::selectOtherWay);
        mAnimationDrawable = (AnimationDrawable) search_wifi_iv.getBackground();
        // The isRunning check keeps an animation that is already running from being restarted.
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        retry_btn = findViewById(R.id.retry_btn);
        retry_btn.setOnClickListener(this);
        mCountdown = findViewById(R.id.countdown);
        mConnecting_device = findViewById(R.id.connecting_device);
        mCountdownRunnable = new QRAddWaitingActivity.CountdownRunnable(QRAddWaitingActivity.this);
        mMainHandler.postDelayed(mCountdownRunnable, 1000);
    }

    /**
     * 设备添加失败，失败原因可能是设备已被添加或添加链接超时
     */
    private void showFailView() {
        // Only the "wifi_device" type replaces the layout's default failure tip. mDeviceType is
        // null when the extra is absent, so the default text stays.
        if (getIntent() != null) {
            if ("wifi_device".equals(mDeviceType)) {
                mConnect_fail_tips.setText(R.string.connect_wifi_device_fail_tips);
            }
        }
        mConnect_fail_tips.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.camera_connected_failed));
        mMainHandler.removeCallbacks(mCountdownRunnable);
        mCountdown.setVisibility(View.GONE);
        // The static failure image replaces the animated background; stopAnimation still acts on
        // the drawable held in mAnimationDrawable.
        search_wifi_iv.setBackgroundResource(R.drawable.connection_failed);
        retry_btn.setVisibility(View.VISIBLE);
        mConnecting_device.setVisibility(View.GONE);
        stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the user is sent to the main screen and this activity
        // is finished.
        super.onBackPressed();
        userCancel();
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    private void userCancel() {
        backToMainActivity();
        finish();
    }

    /**
     * 网络配置成功，设备添加成功
     *
     * @param deviceId
     */
    @Override
    public void addDeviceSuccess(@NonNull String deviceId) {
        // The device is recorded in the cache and a success event is logged before the screen
        // moves on.
        CacheManager.getInstance().onDeviceAdded(deviceId);
        ActivityStateManager.onEvent(this, "\u4e8c\u7ef4\u7801", "\u6210\u529f");
        addQrDeviceSuccess(deviceId);

    }

    /**
     * 设备被其他用户添加
     *
     * @param deviceId
     * @param otherAdderUserName  被其他账号添加
     */
    @Override
    public void onAddedByOther(@NonNull String deviceId, @NonNull String otherAdderUserName) {
        // Configuration stops at once because the device cannot be added to this account. The
        // owner's details are then fetched, with a fallback to the locally held vcard info on
        // error; both branches end in getOtherAccount.
        qrActivator.stopConfig();
        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(otherAdderUserName, new IRefreshVcardCallback() {
            @Override
            public void onError(int code) {
                UserVCardBean shareUserVCardInfo = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(otherAdderUserName);
                getOtherAccount(shareUserVCardInfo);
            }

            @Override
            public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                getOtherAccount(userVCardBean);
            }
        });
    }

    /**
     * 设备被自己添加
     *
     * @param deviceId
     * @param deviceName
     */
    @Override
    public void onAddedBySelf(@NonNull String deviceId, @NonNull String deviceName) {
        // Only confirm leaves the screen. Cancel just closes the dialog, and the countdown and
        // timeout keep running.
        DialogHelper.getInstance().showTipsDialog(this, R.string.add_device_failed_already_added_tips, new DialogCallback() {
            @Override
            public void onConfirm() {
                backToMainActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void rightClick(@NonNull View view) {
        userCancel();
    }

    @Override
    public void onError(int errorCode) {
        // addQrDeviceFailed below also cancels both pending tasks and shows the failure view.
        showFailView();
        ActivityStateManager.onEvent(this, "\u4e8c\u7ef4\u7801", "\u5931\u8d25");
        addQrDeviceFailed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onResume(this);
    }

    public void selectOtherWay(View view) {
        startActivity(new Intent(this, OtherWayAddDeviceActivity.class));
    }

    /**
     * Each run lowers the activity's time by one and shows it with an "s" suffix, then reschedules
     * itself one second later. At exactly 0 it shows the failure view instead of rescheduling.
     * Being a nested class, it can read the activity's private fields through the stored
     * reference.
     */
    public static class CountdownRunnable implements Runnable {

        public QRAddWaitingActivity activity;

        public CountdownRunnable(QRAddWaitingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.time--;
            activity.mCountdown.setText(String.valueOf(activity.time).concat("s"));
            if (activity.time == 0) {
                activity.showFailView();
            } else {
                activity.mMainHandler.postDelayed(activity.mCountdownRunnable, 1000);
            }
        }
    }

    /**
     * Back goes to the main screen through userCancel, option_layout only closes this screen, and
     * retry restarts the QR flow.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.back_btn) {
            userCancel();
        } else if (viewId == R.id.option_layout) {
            finish();
        } else if (viewId == R.id.retry_btn) {
            // Retry restarts the QR flow without the Wi-Fi setup step (qr_setwifi false) and
            // carries the device type over. Finishing here keeps attempts from stacking.
            Intent intent = new Intent(this, QRAddMainActivity.class);
            intent.putExtra("qr_setwifi", false);
            intent.putExtra("device_type", mDeviceType);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activator is created with this activity, which implements AddDeviceListener, before
        // super.onCreate, and it is started before the layout is set.
        qrActivator = ApAddDeviceFactory.getInstance().createQRActivator(this);
        super.onCreate(savedInstanceState);
        qrActivator.startConfig();
        setContentView(false, R.layout.qrcode_network_configuration);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        startTime = System.currentTimeMillis();
        initView();
        DeviceManager.getInstance();
        // mDeviceType is read after the tasks are posted; it is first needed when the failure view
        // is shown.
        mMainHandler.postDelayed(TimeoutRunnable, 60000);
        mDeviceType = getIntent().getStringExtra("device_type");
    }

    @Override
    public void onDestroy() {
        // Stops the animation and the configuration, removes both tasks so neither runs against a
        // destroyed activity, and releases the factory.
        super.onDestroy();
        stopAnimation();
        qrActivator.stopConfig();
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        ApAddDeviceFactory.getInstance().release();
    }
}
