/*
 * Downloads firmware to the device named by the "deviceId" extra and shows its progress. The
 * download starts in onCreate, and the OldDeviceUpgrader listener updates the bar until 100
 * percent reveals the button for the next step. Any error shows a retry button, which resets the
 * views and calls downloadFirmware again. Full-screen alerts are switched off in onCreate and back
 * on in onDestroy. Both back paths only show a warning dialog. The start button passes deviceId,
 * upgrade_old_device and remote_upgrade to OldUpgradeFirmwareActivity and finishes.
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
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.utils.BreathInterpolator;
import com.torrelia.framwork.dialog.AlertDialogHelper;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;
import com.torrelia.framwork.utiles.DialogHelper;

import java.util.List;

import dialog.ResultCallback;

import androidx.annotation.Nullable;

import firmware.FirmwareInfoManager;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class OldDownLoadFirmwareActivity extends BaseActivity {
    private String mDeviceId;
    private TextView progress, downloadPrompt, releaseNoteLabel, titleTv;
    private ProgressBar progressBar;
    private ImageView downloadImgIv;
    private Button startUpgradeBtn, retryUpgradeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.download_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // Paired with the call in onDestroy, so full-screen alerts stay suppressed while this
        // screen exists.
        NotificationManager.getInstance().setFullScreenAlert(false);
        mDeviceId = getIntent().getStringExtra("deviceId");
        initView();
        downloadFirmware();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager.getInstance().setFullScreenAlert(true);
    }

    private void initView() {
        titleTv = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        progress = findViewById(R.id.progress);
        downloadPrompt = findViewById(R.id.download_prompt);
        downloadImgIv = findViewById(R.id.download_img_iv);
        releaseNoteLabel = findViewById(R.id.release_note_label);
        startUpgradeBtn = findViewById(R.id.start_upgrade_btn);
        retryUpgradeBtn = findViewById(R.id.retry_upgrade_btn);
        startUpgradeBtn.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the label's layout space.
        releaseNoteLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * System back and the toolbar back button both land here and only show a warning, so neither
     * leaves the screen.
     */
    private void backPressed() {
        AlertDialogHelper.getInstance().showAlertDialog(this, R.string.alert_title, getString(R.string.upgrade_firmware_cant_exit_tips));
    }

    private void downloadFirmware() {
        OldDeviceUpgrader.getInstance().downloadVersion(mDeviceId, new OldDeviceUpgrader.DownloadStatusListener() {
            @Override
            public void onDownloadStatus(String deviceId, int percent, int errorCode) {
                // Updates for other devices on the shared upgrader are ignored.
                if (!mDeviceId.equals(deviceId)) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    ZJLog.i(TAG, "onDownloadVersionStatus percent:" + percent);
                    // The percent goes to the bar and text as-is. For example, 45 sets the bar to
                    // 45 and shows "45%".
                    progressBar.setProgress(percent);
                    progress.setText(percent + "%");
                    // Only an exact 100 counts as done. Any lower value leaves the start button
                    // hidden.
                    if (percent == 100) {
                        downloadImgIv.setImageResource(R.drawable.is_upgrading);
                        startUpgradeBtn.setVisibility(View.VISIBLE);
                        titleTv.setText(R.string.firmware_download_ok);
                        downloadPrompt.setText(R.string.please_click_next);
                    }
                } else {
                    downloadImgIv.setImageResource(R.mipmap.firmware_cannot_upgrade);
                    retryUpgradeBtn.setVisibility(View.VISIBLE);
                    downloadPrompt.setText(R.string.download_firmware_failed_tips);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back_btn) {
            backPressed();
        } else if (id == R.id.start_upgrade_btn) {
            Intent intent = new Intent(this, OldUpgradeFirmwareActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            // Both flags are copied from the incoming intent and default to false when it lacks
            // them.
            intent.putExtra("upgrade_old_device", getIntent().getBooleanExtra("upgrade_old_device", false));
            intent.putExtra("remote_upgrade", getIntent().getBooleanExtra("remote_upgrade", false));
            startActivity(intent);
            finish();
        } else if (id == R.id.retry_upgrade_btn) {
            // Clears both buttons and the failure prompt before restarting, so a fresh listener
            // reports into a reset screen.
            downloadImgIv.setImageResource(R.drawable.is_upgrading);
            retryUpgradeBtn.setVisibility(View.GONE);
            startUpgradeBtn.setVisibility(View.GONE);
            downloadPrompt.setText(getString(R.string.firmware_download_tips1));
            downloadFirmware();
        } else if (id == R.id.release_note_label) {
            progressDialogs();
            FirmwareInfoManager.getInstance().getUpdateFirmwareInfo(mDeviceId, new ResultCallback<UpdateFirmwareInfoResp>() {
                // Each click creates a new callback, so the buffer starts empty for each request.
                public StringBuffer contentBuilder = new StringBuffer();

                @Override
                public void onSuccess(@Nullable UpdateFirmwareInfoResp result) {
                    dismissDialog();
                    DialogHelper dialogHelper = DialogHelper.getInstance();
                    DialogHelper.DeviceUpdateInfo updateInfo = new DialogHelper.DeviceUpdateInfo();
                    updateInfo.setDeviceId(mDeviceId);
                    updateInfo.setForceUpdate(false);
                    updateInfo.setVersion(result.getData().getVersion());
                    List<Updateinfo> updateinfoList = result.getData().getUpdateinfo();
                    // A null or empty list leaves the content empty. Entries "A" and "B" give
                    // "A\nB\n".
                    if (updateinfoList != null && updateinfoList.size() > 0) {
                        for (Updateinfo info : updateinfoList) {
                            contentBuilder.append(info.getContent() + "\n");
                        }
                    }
                    updateInfo.setContent(contentBuilder.toString());
                    dialogHelper.showDeviceUpdateDialog(OldDownLoadFirmwareActivity.this, updateInfo, null);
                }

                @Override
                public void onError(int errorCode) {
                    // On error the progress dialog is closed and no message is shown.
                    dismissDialog();
                }
            });
        }
    }


    /**
     * Fades the download image from transparent to opaque over 2000 ms with BreathInterpolator,
     * repeating without end.
     */
    private void startAlphaBreathAnimation() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0f, 1f);
        alphaAnimator.setDuration(2000);
        alphaAnimator.setInterpolator(new BreathInterpolator());
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.start();
    }

    /**
     * When the app goes to the background, this screen simply finishes.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
