/*
 * Runs a firmware upgrade for one device and shows its progress. onCreate starts the upgrade and a
 * delayed network check. Picture doorbells only register the progress listener. Other device types
 * wait for the device to be ready, call startUpgrade on an OTA instance, and register the listener
 * once it succeeds. The listener ignores other devices, updates the bar, and switches to the
 * failure or success layout. Back is blocked with an alert. Retry reopens CheckVersionActivity,
 * done posts event 1035, and an incoming event 1034 re-runs the network check.
 */
package com.torrelia.care.viewer.upgrade;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.utils.BreathInterpolator;
import com.torrelia.framwork.dialog.AlertDialogHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.DeviceReadyCallback;
import dialog.DialogCallback;
import dialog.ResultCallback;

import annotation.ActivityAnnotation;
import event.EventMessage;
import androidx.annotation.Nullable;
import firmware.FirmwareInfoManager;

@ActivityAnnotation
public class UpgradeFirmwareActivity extends BaseActivity {
    private TextView titleTv;
    private ProgressBar progressBar;
    private TextView progress;
    private TextView downloadPrompt;
    private TextView releaseNoteLabel;
    private ImageView downloadImgIv;
    private Button retryUpgradeBtn;
    private Button btnDone;

    private String mDeviceId;
    private String mGroupId;
    private boolean upgradeOldDevice;

    /**
     * Set once progress reaches 100, and passed to the release-note dialog as its "latest" flag.
     */
    private boolean updateSuccess;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager.getInstance().setWeakNotice(true);
        setContentView(false, R.layout.upgrade_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        upgradeOldDevice = getIntent().getBooleanExtra("upgrade_old_device", false);
        initView();
        // The upgrade starts at once. The network check only looks 2 seconds later, inside
        // checkNetwork.
        upgradeFirmware();
        checkNetwork();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the SDK from reporting progress into this activity's views after it
        // is destroyed.
        ZJViewerSdk.getInstance().unregisterUpgradeStatusListener(upgradeStatusListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessageEvent(EventMessage eventMessage) {
        // Only message code 1034 re-runs the network check. Every other code is ignored here.
        if (eventMessage.getCode() == 1034) {
           checkNetwork();
        }
    }

    private void initView() {
        titleTv = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        progress = findViewById(R.id.progress);
        downloadPrompt = findViewById(R.id.download_prompt);
        downloadImgIv = findViewById(R.id.download_img_iv);
        releaseNoteLabel = findViewById(R.id.release_note_label);
        releaseNoteLabel.setOnClickListener(this);
        btnDone = findViewById(R.id.btn_done);
        retryUpgradeBtn = findViewById(R.id.retry_upgrade_btn);
        btnDone.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);
    }

    private void setFailedUI() {
        // Used when readiness or startUpgrade fails. It resets the bar to 0, clears the percent
        // text and shows retry. Unlike the listener's failure branch, it leaves the title and
        // image as they are.
        progressBar.setProgress(0);
        progress.setText("");
        retryUpgradeBtn.setVisibility(View.VISIBLE);
        downloadPrompt.setText(getString(R.string.upgrade_firmware_failed_tips));
    }

    private void startAlphaBreathAnimation() {
        // Fades the image alpha from 0 to 1 over 2000 ms, shaped by BreathInterpolator.
        ObjectAnimator anim = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0f, 1f);
        anim.setDuration(2000);
        anim.setInterpolator(new BreathInterpolator());
        //设置动画循环播放次数,无限次播放
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }


    /**
     * 升级过程中不允许退出，仅弹出提示
     */
    private void backPressed() {
        // Only shows an alert. The activity stays open.
        AlertDialogHelper.getInstance().showAlert(this,
                R.string.alert_title,
                getString(R.string.upgrade_firmware_cant_exit_tips));
    }

    private void upgradeFirmware() {
        DeviceTypeEnum deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        if (DeviceTypeEnum.PICTURE_DOORBELL == deviceType) {
            //门铃设备直接监听升级进度
            ZJViewerSdk.getInstance().registerUpgradeStatusListener(upgradeStatusListener);
        } else {
            DeviceManager.getInstance().checkDeviceReady(mDeviceId, new DeviceReadyCallback() {
                @Override
                public void onDeviceReady() {
                    // The progress listener is registered only after startUpgrade reports success.
                    ZJViewerSdk.getInstance().newOtaInstance(mDeviceId).startUpgrade(new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            ZJViewerSdk.getInstance().registerUpgradeStatusListener(upgradeStatusListener);
                        }

                        @Override
                        public void onError(int errorCode) {
                            setFailedUI();
                        }
                    });
                }

                @Override
                public void onError(int errorCode) {
                    setFailedUI();
                }
            });
        }
    }

    IUpgradeProgressListener upgradeStatusListener = new IUpgradeProgressListener() {

        @Override
        public void onUpgrateProgress(String deviceId, UpdateStatusEnum updateStatusEnum, int schedule) {
            ZJLog.i(TAG, "deviceId:" + deviceId + ",status:" + updateStatusEnum + ",percent:" + schedule);
            // The listener is registered with the SDK rather than with this device, so reports for
            // other device ids are dropped before any view changes.
            if (!mDeviceId.equals(deviceId)) {
                return;
            }
            progressBar.setProgress(schedule);
            progress.setText(schedule + "%");
            // Failure is tested before progress, so a failed status wins even at 100. For example,
            // DOWNLOAD_FAILED at 40 leaves the bar at 40 and shows the failed layout. Only a
            // non-failed report with schedule of 100 or more counts as success.
            if (updateStatusEnum == UpdateStatusEnum.UPGRADE_FAILED || updateStatusEnum == UpdateStatusEnum.DOWNLOAD_FAILED) {
                titleTv.setText(R.string.firmware_upgrade_failed);
                downloadPrompt.setText(R.string.firmware_upgrade_failed_tips);
                downloadImgIv.setImageResource(R.mipmap.overwrite_failed);
                retryUpgradeBtn.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.INVISIBLE);
            } else if (schedule >= 100) {
                // On success the back button is hidden and done becomes the way out. The bar and
                // percent views are removed with GONE.
                setBackBtnVisible(false);
                updateSuccess = true;
                btnDone.setVisibility(View.VISIBLE);
                titleTv.setText(R.string.upgrade_firmware_success_btn);
                downloadPrompt.setText(R.string.upgrade_firmware_success_tips);
                downloadImgIv.setImageResource(R.mipmap.check_device_img);
                progressBar.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            }
        }
    };

    private void checkNetwork() {
        // Waits 2000 ms before testing connectivity. If the device is offline, a dialog appears
        // whose OK goes back to the main activity. If it is online, nothing is shown.
        getHandler().postDelayed(() -> {
            if (!NetworkUtils.isConnected(UpgradeFirmwareActivity.this)) {
                DialogHelper dialogHelper = DialogHelper.getInstance();
                dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        backToMainActivity();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialogHelper.setTitle(getString(R.string.alert_title));
                dialogHelper.setContent(getString(R.string.network_abnormal));
                dialogHelper.setLeftButtonVisible(false);
                dialogHelper.setRightText(getString(R.string.ok_btn));
                dialogHelper.setRightTextColor(R.color.color_007AFF);
            }
        }, 2000);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.retry_upgrade_btn) {
            // Retry reopens the check screen for the same device and flag, then finishes, so a
            // fresh version check decides the next step.
            Intent intent = new Intent(this, CheckVersionActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("upgrade_old_device", upgradeOldDevice);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_done) {
            // Event 1035 is posted before finishing, so subscribers learn the upgrade screen
            // closed through done.
            EventBus.getDefault().post(new EventMessage<>(1035));
            finish();
        } else if (id == R.id.back_layout || id == R.id.back_btn) {
            backPressed();
        } else if (id == R.id.release_note_label) {
            progressDialogs();
            ZJLog.d("UpgradeFirmwareActivity", "deviceId = " + mDeviceId);
            FirmwareInfoManager.getInstance().getFirmwareInfo(mDeviceId, new ResultCallback<UpdateFirmwareInfoResp>() {
                public StringBuffer contentBuilder = new StringBuffer();

                @Override
                public void onSuccess(@Nullable UpdateFirmwareInfoResp updateFirmwareInfoResp) {
                    ZJLog.d("UpgradeFirmwareActivity", "UpdateFirmwareInfoResp = " + updateFirmwareInfoResp);
                    dismissDialog();
                    DialogHelper dialogHelper = DialogHelper.getInstance();
                    DialogHelper.DeviceUpdateInfo deviceUpdateInfo = new DialogHelper.DeviceUpdateInfo();
                    deviceUpdateInfo.setDeviceId(mDeviceId);
                    // Not updatable, so the dialog only lists the notes, and it is given no update
                    // callback.
                    deviceUpdateInfo.setCanUpdate(false);
                    deviceUpdateInfo.setLatest(updateSuccess);
                    deviceUpdateInfo.setUpdateVersion(updateFirmwareInfoResp.getData().getVersion());
                    List<Updateinfo> updateinfo = updateFirmwareInfoResp.getData().getUpdateinfo();
                    if (updateinfo != null && updateinfo.size() > 0) {
                        for (Updateinfo updateinfo1 : updateinfo) {
                            // Each entry's content ends with a newline. A null or empty list
                            // leaves the text empty.
                            contentBuilder.append(updateinfo1.getContent() + "\n");
                        }
                    }
                    deviceUpdateInfo.setUpdateInfo(contentBuilder.toString());
                    dialogHelper.showDeviceUpdateDialog(UpgradeFirmwareActivity.this, deviceUpdateInfo, null);
                }

                @Override
                public void onError(int code) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * super is not called, so the system back key shows the alert instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }
}
