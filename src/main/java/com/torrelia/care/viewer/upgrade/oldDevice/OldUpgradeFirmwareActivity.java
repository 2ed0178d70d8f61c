/*
 * Runs a firmware update on an old device whose id comes from the intent. On creation it starts
 * the update through the shared upgrader. For a remote upgrade it also starts a half-second timer
 * that feeds made-up UPLOAD and RECORVER progress through the same callback as the real SDK
 * events. The callback turns each status into a progress value, switches to the success view on
 * COMPLETE and to the failure view on any non-success error code. Back only shows an alert, so the
 * screen is left through done or retry.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.utils.BreathInterpolator;
import com.torrelia.framwork.dialog.AlertDialogHelper;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;
import com.torrelia.framwork.utiles.DialogHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.url.IntentKeys;
import dialog.ResultCallback;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import event.EventMessage;
import annotation.ActivityAnnotation;
import firmware.FirmwareInfoManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

@ActivityAnnotation
public class OldUpgradeFirmwareActivity extends BaseActivity {
    private TextView releaseNoteLabel, progress, downloadPrompt, titleTv;
    private Button btnDone, retryUpgradeBtn;
    private String mDeviceId;
    private ProgressBar progressBar;
    /**
     * isUpdateSuccess is set only on COMPLETE and later sent as the "latest" flag of the
     * release-note dialog. remoteUpgrade comes from the intent and defaults to false.
     */
    private boolean isUpdateSuccess, remoteUpgrade;
    private Disposable disposable;
    private ImageView downloadImgIv;
    /**
     * Tick counter of the remote-upgrade timer: starts at 0, goes up once per tick and is never
     * reset.
     */
    private int value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.old_upgrade_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // The status callback calls mDeviceId.equals, so the intent must carry this extra.
        mDeviceId = getIntent().getStringExtra("deviceId");
        remoteUpgrade = getIntent().getBooleanExtra("remote_upgrade", false);
        initView();
        upgradeFirmware();
    }

    private void initView() {
        titleTv = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        progress = findViewById(R.id.progress);
        downloadPrompt = findViewById(R.id.download_prompt);
        downloadImgIv = findViewById(R.id.download_img_iv);
        releaseNoteLabel = findViewById(R.id.release_note_label);
        btnDone = findViewById(R.id.btn_done);
        retryUpgradeBtn = findViewById(R.id.retry_upgrade_btn);
        btnDone.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);
        // INVISIBLE keeps the label's layout space while hiding it.
        releaseNoteLabel.setVisibility(View.INVISIBLE);
    }

    private void startAlphaBreathAnimation() {
        // Fades the download icon from transparent to opaque over two seconds, shaped by
        // BreathInterpolator, repeating indefinitely.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0, 1);
        alphaAnimator.setDuration(2000);
        alphaAnimator.setInterpolator(new BreathInterpolator());
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.start();
    }

    /**
     * Events for other devices are dropped, and non-success error codes show the failure screen.
     */
    OldDeviceUpgrader.UpdateStatusListener updateStatusCallback = new OldDeviceUpgrader.UpdateStatusListener() {

        @Override
        public void onUpdateStatus(String deviceId, UpdateStatus status, int value, int errorCode) {
            ZJLog.i(TAG, "onUpdateVersionStatus did:" + deviceId + ",status:" + status + ",value:" + value);
            if (!mDeviceId.equals(deviceId)) {
                return;
            }
            // In remote mode a RECORVER event at 100 is ignored. The timer also stops before
            // sending 100, so the bar only reaches 100% through COMPLETE.
            if (remoteUpgrade && status == UpdateStatus.RECORVER && value == 100) {
                return;
            }
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                // Any status other than the three below keeps 0, so it resets the bar to 0%.
                int finalValue = 0;
                if (status == UpdateStatus.UPLOAD) {
                    // Example: a local UPLOAD at 37 shows 18% (integer division), while a remote
                    // one shows 37%.
                    finalValue = value;
                    if (!remoteUpgrade) {
                        // local upgrade: upload fills the first half of the progress bar
                        finalValue = (int) Math.floor(value / 2);
                    }
                    titleTv.setText(R.string.upgrade_recover_device_tips);
                    retryUpgradeBtn.setVisibility(View.GONE);
                    downloadPrompt.setText(getString(R.string.upgrade_send_firmware_warnning_tips));
                    downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_DC5564));
                } else if (status == UpdateStatus.RECORVER) {
                    // Example: a local RECORVER at 60 shows 50 + 30 = 80%. In remote mode the
                    // value is shown unchanged.
                    finalValue = value;
                    if (!remoteUpgrade) {
                        // local upgrade: recovery fills the second half of the progress bar
                        finalValue = 50 + (int) Math.floor(value / 2);
                    }
                } else if (status == UpdateStatus.COMPLETE) {
                    finalValue = 100;
                    isUpdateSuccess = true;
                    btnDone.setVisibility(View.VISIBLE);
                    retryUpgradeBtn.setVisibility(View.GONE);
                    titleTv.setText(R.string.upgrade_firmware_success_btn);
                    progressBar.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    // With back hidden, done is the way out after success.
                    setBackBtnVisible(false);
                    downloadImgIv.setImageResource(R.mipmap.check_device_img);
                    downloadPrompt.setText(R.string.upgrade_firmware_success_tips);
                    downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_666666));
                    // Stopping the timer here keeps a later synthetic tick from writing a lower
                    // value over 100%.
                    if (remoteUpgrade && disposable != null) {
                        disposable.dispose();
                    }
                }
                // Runs for every success event, including the COMPLETE case above.
                progressBar.setProgress(finalValue);
                progress.setText(finalValue + "%");
            } else {
                // Timer ticks always pass SUCCESS, so only SDK-reported errors get here. The timer
                // is stopped so its ticks don't write progress over the failure screen.
                if (remoteUpgrade && disposable != null) {
                    disposable.dispose();
                }
                updateFailed();
            }
        }
    };

    private void updateFailed() {
        // Resets and hides the progress, shows retry and hides done. INVISIBLE keeps the done
        // button's space.
        progressBar.setProgress(0);
        progress.setText("");
        progressBar.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        titleTv.setText(R.string.firmware_upgrade_failed);
        downloadImgIv.setImageResource(R.mipmap.overwrite_failed);
        retryUpgradeBtn.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.INVISIBLE);
        downloadPrompt.setText(getString(R.string.upgrade_firmware_failed_tips));
        downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_666666));
    }

    private void upgradeFirmware() {
        // The upgrader keeps only its latest update listener, so this replaces any earlier one.
        OldDeviceUpgrader.getInstance().updateVersion(mDeviceId, updateStatusCallback);
        ZJLog.i(TAG, "remoteUpgrade:" + remoteUpgrade);
        if (remoteUpgrade) {
            // In remote mode the update request is followed by the synthetic timer.
            setRemoteUpgradeProgress();
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Retry reopens the version check for the same device, with the new-device flag false, and
        // closes this screen.
        if (vId == R.id.retry_upgrade_btn) {
            Intent intent = new Intent(this, CheckVersionActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra(IntentKeys.intentIsNewDevice, false);
            startActivity(intent);
            finish();
        } else if (vId == R.id.btn_done) {
            // Done posts event code 1035 on the default EventBus before closing.
            EventBus.getDefault().post(new EventMessage<>(1035));
            finish();
        } else if (vId == R.id.back_layout || vId == R.id.back_btn) {
            backPressed();
        } else if (vId == R.id.release_note_label) {
            progressDialogs();
            FirmwareInfoManager.getInstance().requestUpdateFirmwareInfo(mDeviceId, new ResultCallback<UpdateFirmwareInfoResp>() {
                // A field of this per-click callback object, so release notes don't pile up across
                // clicks.
                public StringBuffer contentBuffer = new StringBuffer();

                @Override
                public void onSuccess(@Nullable UpdateFirmwareInfoResp updateFirmwareInfoResp) {
                    dismissDialog();
                    DialogHelper dialogHelper = DialogHelper.getInstance();
                    DialogHelper.DeviceUpdateInfo deviceUpdateInfo = new DialogHelper.DeviceUpdateInfo();
                    deviceUpdateInfo.setDeviceId(mDeviceId);
                    // The dialog is built with no update offered; whether the device counts as
                    // latest depends on whether COMPLETE was seen.
                    deviceUpdateInfo.setCanUpdate(false);
                    deviceUpdateInfo.setUpdateVersion(updateFirmwareInfoResp.getData().getVersion());
                    deviceUpdateInfo.setLatest(isUpdateSuccess);
                    List<Updateinfo> updateInfos = updateFirmwareInfoResp.getData().getUpdateinfo();
                    if (updateInfos != null && updateInfos.size() > 0) {
                        for (Updateinfo updateinfo : updateInfos) {
                            // Each note ends with a newline; a null or empty list leaves the text
                            // empty.
                            contentBuffer.append(updateinfo.getContent() + "\n");
                        }
                    }
                    deviceUpdateInfo.setUpdateInfo(contentBuffer.toString());
                    dialogHelper.showDeviceUpdateDialog(OldUpgradeFirmwareActivity.this, deviceUpdateInfo, null);
                }

                @Override
                public void onError(int errorCode) {
                    // On error the loading dialog is just dismissed and nothing else is shown.
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back never closes this screen and only shows the alert.
        backPressed();
    }

    private void backPressed() {
        AlertDialogHelper.getInstance().showAlertDialog(this, R.string.alert_title, getString(R.string.upgrade_firmware_cant_exit_tips));
    }

    private void setRemoteUpgradeProgress() {
        // Ticks every 500 ms on the main thread, so the callback can update views directly.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Ticks 1–49 send UPLOAD and 50–99 send RECORVER. The 100th tick, after 50
                // seconds, stops the timer, so the bar holds at 99% until COMPLETE or an error
                // arrives.
                value++;
                if (value > 99) {
                    disposable.dispose();
                    return;
                }
                if (value < 50) {
                    updateStatusCallback.onUpdateStatus(mDeviceId, UpdateStatus.UPLOAD, value, ErrorEnum.SUCCESS.intValue());
                } else {
                    updateStatusCallback.onUpdateStatus(mDeviceId, UpdateStatus.RECORVER, value, ErrorEnum.SUCCESS.intValue());
                }
            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        // Closes the screen whenever the base class calls this hook.
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no further ticks reach this screen's views once it is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
