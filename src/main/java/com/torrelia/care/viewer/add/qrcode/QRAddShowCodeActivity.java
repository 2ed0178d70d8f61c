/*
 * Shows a QR code that carries Wi-Fi credentials for a device to scan, then reacts to the result
 * of the add-device attempt. The flow runs from onCreate through initView, which reads the intent
 * extras, to generateQRCode. From there startQrAddDevice checks connectivity on a background
 * executor and calls requestQrCode, which builds an activator whose callbacks drive the UI. A QR
 * success draws the bitmap and starts config. The other outcomes open the naming screen, show an
 * account or already-added dialog, or show a retry layout. A delayed check 5 s later, sharing the
 * isRequestQrCodeStatus flag with the success callback, either requests again or shows a network
 * dialog.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.framwork.addDevice.ApAddDeviceFactory;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TextHighlighter;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity;

import dialog.DialogCallback;
import dialog.DialogClickListener;
import dialog.QRCodeCallback;

import group.CacheManager;


import androidx.annotation.NonNull;

public class QRAddShowCodeActivity extends BaseActivity {

    private ImageView qrcode_iv, qr_artboard_iv;
    private Button next_btn;
    private TextView prompt_tone_tv, qr_code_failed_tv, qrcode_prompt;
    /**
     * The same LayoutParams instance that qrcode_bg holds; the magnify toggle changes its margins
     * in place and reapplies it.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    /**
     * Default to empty, and initView turns missing extras into empty as well, so the activator and
     * the preference write never get null.
     */
    private String mSsid = "";
    private String mPwd = "";
    private View qr_code_failed_layout, qrcode_bg;
    private IZJQRActivator mIzjqrActivator;
    /**
     * False means the normal layout; each tap on the QR image flips it.
     */
    private boolean magnified;
    /**
     * From the "qr_setwifi" extra. It is passed to the activator and decides what the next button
     * does.
     */
    private boolean QRSetWifi;
    private String deviceId;
    private boolean isScanSupport4G = false;
    private String mDeviceType;
    /**
     * Set to true by onQRCodeSuccess and read by the delayed check in startQrAddDevice. Nothing in
     * this class sets it back to false.
     */
    private boolean isRequestQrCodeStatus = false;

    /**
     * The progress dialog stays up until a callback or the network prompt dismisses it. Only the
     * exact type "4g_device" selects 4G; a null type counts as not 4G because equals is called on
     * the literal.
     */
    private void generateQRCode() {
        progressDialogs();
        startQrAddDevice("4g_device".equals(mDeviceType));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mIzjqrActivator.stopConfig();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read on every click but forwarded only in the non-QRSetWifi branch of next_btn.
        String addDeviceType = getIntent().getStringExtra("add_device_type");
        switch (view.getId()) {
            case R.id.back_btn:
                mIzjqrActivator.stopConfig();
                finish();
                break;
            case R.id.next_btn:
                // In QRSetWifi mode the device is already known by deviceId. A status of CANUSE or
                // ONLINE means it is already connected, so go home; any other status opens the
                // waiting screen.
                if (QRSetWifi) {
                    int status = DeviceManager.getInstance().getDeviceStatus(deviceId);
                    if (status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue()) {
                        backToMainActivity();
                        finish();
                    } else {
                        Intent intent = new Intent(this, QRConfigWaitingActivity.class);
                        intent.putExtra("deviceId", deviceId);
                        startActivity(intent);
                    }
                } else {
                    // Reuses the launching intent, so all its extras (ssid, password, flags) reach
                    // the next screen along with the type fields. The status screen waits for the
                    // device from here on, so this screen stops waiting.
                    mIzjqrActivator.stopConfig();
                    Intent intent = getIntent();
                    intent.setClass(this, ConnectionDeviceStatusActivity.class);
                    intent.putExtra("device_type", mDeviceType);
                    intent.putExtra("add_device_type", addDeviceType);
                    startActivity(intent);
                }
                break;
            case R.id.prompt_tone_tv:
                Intent cantListenToneActivity = new Intent(this, CantListenToneActivity.class);
                cantListenToneActivity.putExtra("device_type", mDeviceType);
                startActivity(cantListenToneActivity);
                break;
            // The toast only warns. The QR code is regenerated anyway, and startQrAddDevice runs
            // its own connectivity check and shows the blocking dialog if still offline.
            case R.id.qr_code_failed_layout:
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(getResources().getString(R.string.warnning_request_failed));
                }
                qr_code_failed_layout.setVisibility(View.GONE);
                generateQRCode();
                break;
            // The first tap (magnified false) hides the artwork, prompt and next button and sets
            // both margins to 0 dp, so the QR background fills the width. The second tap restores
            // 55 dp margins and the hidden views.
            case R.id.qrcode_iv:
                if (magnified) {
                    qr_artboard_iv.setVisibility(View.VISIBLE);
                    prompt_tone_tv.setVisibility(View.VISIBLE);
                    next_btn.setVisibility(View.VISIBLE);
                    layoutParams.leftMargin = ScreenUtils.dp2px(this, 55);
                    layoutParams.rightMargin = ScreenUtils.dp2px(this, 55);
                    qrcode_bg.setLayoutParams(layoutParams);
                } else {
                    qr_artboard_iv.setVisibility(View.GONE);
                    prompt_tone_tv.setVisibility(View.GONE);
                    layoutParams.leftMargin = ScreenUtils.dp2px(this, 0);
                    layoutParams.rightMargin = ScreenUtils.dp2px(this, 0);
                    qrcode_bg.setLayoutParams(layoutParams);
                    next_btn.setVisibility(View.GONE);
                }
                magnified = !magnified;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only "smart_doorbell" removes the title bar, and requestWindowFeature must run before
        // the content view is set, so this comes before super.onCreate and setContentView.
        boolean visualDoorbellBoolean = false;
        mDeviceType = getIntent().getStringExtra("device_type");
        if (!TextUtils.isEmpty(mDeviceType)) {
            if (mDeviceType.equals("smart_doorbell")) {
                visualDoorbellBoolean = true;
            }
        }
        if (visualDoorbellBoolean) requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the code is on screen so the device has time to scan it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(true, R.layout.new_qr_add_show_code);
        TextView title = findViewById(R.id.title_content);
        findViewById(R.id.back_btn).setOnClickListener(this);
        title.setText(R.string.device_add_by_qrcode_tips);
        initView();
        // This compares against "Visual_doorbell_device", not the "smart_doorbell" checked above.
        // Any other value, null included, gets the care-equipment artwork and the camera prompt
        // text.
        if (!"Visual_doorbell_device".equals(mDeviceType)) {
            qr_artboard_iv.setImageResource(R.mipmap.qr_code_care_equipment);
            qrcode_prompt.setText(R.string.network_connection_camera_tips);
        } else {
            qr_artboard_iv.setImageResource(R.mipmap.qr_code_doorbell_equipment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the factory that created the activator once this screen is gone.
        ApAddDeviceFactory.getInstance().release();
    }

    /**
     * Builds the owner label for the "added by another account" dialog. A non-empty mobile is
     * masked and used, otherwise the email; each of these is formatted with account_prompt_num. If
     * both are empty, the nickname is formatted with account_prompt_third_party. If all three are
     * empty, the dialog gets an empty or null account.
     */
    private void getOtherAccount(UserVCardBean userVCardBean) {
        ZJLog.i("getOtherAccount", "userVCardBean = " + userVCardBean.toString());
        String account;
        String mobile = userVCardBean.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            account = userVCardBean.getEmail();
        } else {
            // Masks the middle four digits of each run of 11 digits, for example "13812345678"
            // becomes "138****5678". A number with fewer than 11 digits is left unchanged.
            mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            account = mobile;
        }
        if (!TextUtils.isEmpty(account)) {
            // The raw value is stored before formatting, so the learn-more screen gets the bare
            // account and not the prompt sentence.
            AddDeviceLearnMoreActivity.setOtherAccount(account);
            String format = getString(R.string.account_prompt_num);
            account = String.format(format, account);
        }
        if (TextUtils.isEmpty(account)) {
            if (!TextUtils.isEmpty(userVCardBean.getNickName())) {
                account = userVCardBean.getNickName();
                AddDeviceLearnMoreActivity.setOtherAccount(account);
                String format = getString(R.string.account_prompt_third_party);
                account = String.format(format, account);
            }
        }
        DialogHelper.getInstance().showAccountDialog(this, account, new DialogClickListener() {
            @Override
            public void onLeftClick(String content) {

                Intent intent = new Intent(QRAddShowCodeActivity.this, AddDeviceLearnMoreActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightClick() {
                backToMainActivity();
            }
        });
    }

    /**
     * May be called from the executor thread or from the delayed handler task, so the work is
     * posted to the UI thread. The progress dialog is closed and a non-cancelable alert is shown,
     * whose confirm button closes this screen.
     */
    private void checkNetworkPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                DialogHelper dialog = DialogHelper.getInstance();
                dialog.showDialog(QRAddShowCodeActivity.this, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setTitle(getString(R.string.alert_title));
                dialog.setContent(getString(R.string.root_controller_network_error_label));
                dialog.setCancelable(false);
                dialog.setConfirmText(getString(R.string.ok_btn));
                dialog.setConfirmTextColor(R.color.theme_color);
            }
        });
    }

    private void initView() {
        // Null extras become empty strings because both values go to the activator, and mSsid is
        // later used as a preference key.
        mSsid = getIntent().getStringExtra("ssid");
        if (mSsid == null) {
            mSsid = "";
        }
        mPwd = getIntent().getStringExtra("wifi_pwd");
        if (mPwd == null) {
            mPwd = "";
        }
        QRSetWifi = getIntent().getBooleanExtra("qr_setwifi", false);
        isScanSupport4G = getIntent().getBooleanExtra("scan_support_4G", false);
        deviceId = getIntent().getStringExtra("deviceId");
        qr_artboard_iv = findViewById(R.id.qr_artboard_iv);
        qrcode_prompt = findViewById(R.id.qrcode_prompt);
        qr_code_failed_layout = findViewById(R.id.qr_code_failed_layout);
        qr_code_failed_layout.setOnClickListener(this);
        qr_code_failed_tv = findViewById(R.id.qr_code_failed_tv);
        TextHighlighter.highlight(qr_code_failed_tv, qr_code_failed_tv.getTextSize());
        qrcode_bg = findViewById(R.id.qrcode_bg);
        layoutParams = (ConstraintLayout.LayoutParams) qrcode_bg.getLayoutParams();
        qrcode_iv = findViewById(R.id.qrcode_iv);
        next_btn = findViewById(R.id.next_btn);
        prompt_tone_tv = findViewById(R.id.prompt_tone_tv);
        next_btn.setOnClickListener(this);
        prompt_tone_tv.setOnClickListener(this);
        // Runs last because the callbacks touch every view found above and need the extras read
        // first.
        generateQRCode();
    }

    /**
     * Each call creates a new activator and replaces mIzjqrActivator, so stopConfig and
     * startConfig act on the most recent one. The callbacks can arrive off the UI thread, which is
     * why most of them post back with runOnUiThread.
     */
    private void requestQrCode(boolean is4G) {
        mIzjqrActivator = ApAddDeviceFactory.Companion.getInstance().createQRActivator(QRSetWifi, is4G, isScanSupport4G, "", "", mSsid, mPwd, new QRCodeCallback() {
            @Override
            public void onQRCodeSuccess(@NonNull String qrContent) {
                // Removes every pending message on the handler, including the 5 s check. The flag
                // then stops a check that is already running from requesting again.
                getHandler().removeCallbacksAndMessages(null);
                isRequestQrCodeStatus = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        qrcode_iv.setVisibility(View.VISIBLE);
                        qr_code_failed_layout.setVisibility(View.GONE);
                        prompt_tone_tv.setVisibility(View.VISIBLE);
                        next_btn.setEnabled(true);
                        next_btn.setBackgroundResource(R.drawable.care_btn_selector);
                        setQrCodeBitmap(qrContent);
                        // Config starts only after the code is drawn, so the device is awaited
                        // only once something is on screen to scan.
                        mIzjqrActivator.startConfig();
                    }
                });
            }

            @Override
            public void addDeviceSuccess(@NonNull String deviceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops here if the activity is already finishing, so no navigation or
                        // preference write happens for a closed screen.
                        if (QRAddShowCodeActivity.this == null || (QRAddShowCodeActivity.this != null && QRAddShowCodeActivity.this.isFinishing())) {
                            return;
                        }
                        // Saves the password under the SSID as key in "file_common", but only
                        // after a successful add.
                        SharedPrefsHelper.getInstance(QRAddShowCodeActivity.this, "file_common").putString(mSsid, mPwd);
                        String ssid = getIntent().getStringExtra("save_wifi_config");
                        if (!TextUtils.isEmpty(ssid)) {
                            SharedPrefsHelper.getInstance(QRAddShowCodeActivity.this, "file_common").putString("save_wifi_config", ssid);
                        }
                        showToast(R.string.add_success_tips);
                        CacheManager.getInstance().onDeviceAdded(deviceId);
                        Intent intent = new Intent(QRAddShowCodeActivity.this, DeviceAdditionNamingActivity.class).putExtra("deviceId", deviceId);
                        intent.putExtra("intent_is_add_device", true);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onAddedByOther(@NonNull String deviceId, @NonNull String ownerVcard) {
                // Tries to fetch fresh card data for the owner. On error it falls back to the
                // locally held shared card, and both paths end in getOtherAccount.
                ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(ownerVcard, new IRefreshVcardCallback() {
                    @Override
                    public void onError(int errorCode) {
                        UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(ownerVcard);
                        getOtherAccount(userVCardBean);
                    }

                    @Override
                    public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                        getOtherAccount(userVCardBean);
                    }
                });
            }

            @Override
            public void onAddedBySelf(@NonNull String deviceId, @NonNull String userId) {
                // The confirm button goes home; cancel leaves the user on this screen.
                DialogHelper.getInstance().showLayoutWithCallback(QRAddShowCodeActivity.this, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        backToMainActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).setContent(R.string.add_device_failed_already_added_tips);
            }

            // Shows the tappable retry layout and disables the next button with the gray style
            // until a later success enables it again.
            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        qr_code_failed_layout.setVisibility(View.VISIBLE);
                        qrcode_iv.setVisibility(View.GONE);
                        prompt_tone_tv.setVisibility(View.GONE);
                        next_btn.setEnabled(false);
                        next_btn.setBackgroundResource(R.drawable.care_btn_gray_selector);
                    }
                });
            }
        });
    }

    /**
     * If the bitmap cannot be built, the image view gets no new bitmap and no click listener.
     * Magnifying and the brightness boost then happen only after a successful render.
     */
    private void setQrCodeBitmap(String qrContent) {
        ZJLog.i(TAG, "qrContent: " + qrContent);
        qr_code_failed_layout.setVisibility(View.GONE);
        Bitmap bitmap = StringUtils.createQRCodeBitmap(qrContent);
        if (bitmap != null) {
            qrcode_iv.setImageBitmap(bitmap);
            qrcode_iv.setOnClickListener(this);
            setLight();
        }
    }

    /**
     * A screenBrightness of 1.0 sets full brightness for this window only, which makes the code
     * easier for the device camera to read.
     */
    private void setLight() {
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        float max_screenBrightness = (float) 1.0;
        mLayoutParams.screenBrightness = max_screenBrightness;
        getWindow().setAttributes(mLayoutParams);
    }

    private void startQrAddDevice(boolean is4G) {
        // Both the connectivity check and the ping can block, so they run on the shared executor
        // and not on the UI thread.
        TaskExecutor.Companion.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isNetwork = NetworkUtils.isNetworkConnected(QRAddShowCodeActivity.this);
                ZJLog.d("startQrAddDevice222", "isNetwork = isNetwork networkConnected = " + isNetwork);
                if (isNetwork) {
                    requestQrCode(is4G);
                    // Retry after 5s if no QR code arrived yet, or warn when the link address is unreachable
                    getHandler().postDelayed(() -> {
                        // Outcomes after 5 s: if no QR code has arrived and the address is
                        // reachable, request again. If the code has arrived and the address is
                        // reachable, do nothing. If the address is unreachable, show the network
                        // dialog whatever the QR state.
                        boolean reachable = NetworkUtils.ping(ZJViewerSdk.getInstance().getLinkIpAddr(), 2, 2);
                        if (!isRequestQrCodeStatus && reachable) {
                            requestQrCode(is4G);
                        } else if (!reachable) {
                            checkNetworkPrompt();
                        }
                    }, 5000);
                } else {
                    checkNetworkPrompt();
                }
            }
        });
    }

    /**
     * Closes this screen when the base activity reports that the app has gone to the background.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
