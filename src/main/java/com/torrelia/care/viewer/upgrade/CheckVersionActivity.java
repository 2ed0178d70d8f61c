/*
 * Checks whether one device's firmware needs an update and sends the user to the matching upgrade
 * screen. Each resume arms a 100-second timeout and asks DeviceManager to wait for the device,
 * then check its version. A no-update result, or the timeout, shows a dialog whose OK closes the
 * screen. An updating result starts the upgrade. New devices go to UpgradeFirmwareActivity. Other
 * devices must first pass canUpgrade, which allows a remote or same-LAN upgrade or else turns the
 * screen into an explanation. The handler and its timeout runnable are shared state and are
 * cleared on each result and on destroy.
 */
package com.torrelia.care.viewer.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.torrelia.care.modelBean.DeviceVersionNotice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.OldDownLoadFirmwareActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;
import com.torrelia.framwork.push.BasicNotificationManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.StringUtils;

import java.util.List;

import dialog.DeviceReadyCallback;
import dialog.DialogCallback;
import dialog.ResultCallback;
import dialog.UpdateCallback;
import dialog.VersionCheckCallback;

import app.url.IntentKeys;
import app.shopping.VersionNoticeManager;
import annotation.ActivityAnnotation;
import androidx.annotation.Nullable;
import firmware.FirmwareInfoManager;

@ActivityAnnotation
public class CheckVersionActivity extends BaseActivity {

    private TextView welcomeToUpdate;
    private Button confirmKnowBtn;
    private Button startDownloadBtn;
    private TextView pleaseFollowTheSteps;
    private ImageView downLoadStatusImg;
    private String mDeviceId;
    private boolean isNewDevice;
    private boolean upgradeOldDevice;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread and can touch views
     * and dialogs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isUpdate;
    /**
     * Set only by canUpgrade and passed on as the "remote_upgrade" extra. Once true it stays true
     * for the life of the activity.
     */
    private boolean remoteUpgrade = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasicNotificationManager.fullScreenAlert = false;
        setContentView(false, R.layout.check_version_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // The "deviceId" key matches the one UpgradeFirmwareActivity uses when it reopens this
        // screen on retry.
        mDeviceId = getIntent().getStringExtra("deviceId");
        isNewDevice = getIntent().getBooleanExtra(IntentKeys.intentIsNewDevice, false);
        isUpdate = getIntent().getBooleanExtra(IntentKeys.intentIsUpdateDevice, false);
        upgradeOldDevice = getIntent().getBooleanExtra("upgrade_old_device", false);
        // Runs after the extras are read because initView branches on isNewDevice.
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout so the no-update dialog cannot appear after destruction, then
        // releases the device held by DeviceManager.
        handler.removeCallbacks(timeout);
        DeviceManager.getInstance().releaseDevice(mDeviceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, not only on creation, so coming back to this screen
        // re-checks the version and re-arms the timeout.
        checkVersion();
    }

    /**
     * 　　* 检测设备版本是否是最新，非新版本则只支持同wifi升级
     */
    private boolean canUpgrade() {
        // Remote upgrade needs both network and firmware SDK support, and only that branch sets
        // remoteUpgrade. A same-LAN device returns true with the flag left as it was.
        boolean netSupport = DeviceManager.getInstance().isRemoteUpgradeSupported(mDeviceId);
        boolean fwSupport = StringUtils.isSdkVersionSupported(ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getSdkVersion());
        //网络支持, 固件支持
        if (netSupport && fwSupport) {
            remoteUpgrade = true;
            return true;
        }
        //同局域网
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).checkSameLan()){
            return true;
        }
        // When neither route is open, the screen shows the confirm button, which finishes the
        // activity. The tip is chosen by fwSupport: firmware supported but the network not gives
        // tips2, otherwise tips1.
        confirmKnowBtn.setVisibility(View.VISIBLE);
        welcomeToUpdate.setText(R.string.upgrade_firmware);
        downLoadStatusImg.setImageResource(R.mipmap.firmware_cannot_upgrade);
        if(fwSupport){
            pleaseFollowTheSteps.setText(R.string.cant_upgrade_firmware_tips2);
        }else{
            pleaseFollowTheSteps.setText(R.string.cant_upgrade_firmware_tips1);
        }
        return false;
    }

    private void checkVersion() {
        handler.removeCallbacks(timeout);
        // 100000 ms is 100 seconds. Removing first keeps a single pending timeout when onResume
        // runs again.
        handler.postDelayed(timeout, 100000L);
        checkVersionRequest(mDeviceId);
    }

    private void checkVersionRequest(String deviceId) {
        // With isUpdate set, no request is made and the timeout is only cancelled, so the screen
        // waits for the start-download button.
        if (!isUpdate) {
            progressDialogs(true);
            DeviceManager.getInstance().checkDeviceReady(deviceId, new DeviceReadyCallback() {
                @Override
                public void onDeviceReady() {
                    // Nested so the version check only starts once the device reports ready.
                    DeviceManager.getInstance().checkDeviceVersion(deviceId, new VersionCheckCallback() {
                        @Override
                        public void onVersionChecked(boolean success, int status, boolean needUpgrade) {
                            dismissDialog();
                            handler.removeCallbacks(timeout);
                            // NO_UPDATE is handled whatever success says. UPDATING only counts
                            // when success is true. Any other result just dismisses the spinner
                            // and leaves the screen open.
                            if (status == UpdateModeEnum.NO_UPDATE.intValue()) {
                                showNoUpdateDialog();
                            } else {
                                if (success && status == UpdateModeEnum.UPDATING.intValue()) {
                                    startUpgradeActivity();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            handler.removeCallbacks(timeout);
        }

    }

    /**
     * Fires 100 s after checkVersion if no version result cancelled it first, and treats silence
     * the same as "no update".
     */
    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            showNoUpdateDialog();
        }
    };

    private void initView() {
        startDownloadBtn = findViewById(R.id.start_download_btn);
        confirmKnowBtn = findViewById(R.id.confirm_know_btn);
        confirmKnowBtn.setOnClickListener(this);
        startDownloadBtn.setOnClickListener(this);
        downLoadStatusImg = findViewById(R.id.download_status_img);
        pleaseFollowTheSteps = findViewById(R.id.please_follow_the_steps);
        welcomeToUpdate = findViewById(R.id.welcome_to_update);
        View updateTv = findViewById(R.id.update_log);
        // Only new devices get a clickable update log. Others hide it with INVISIBLE, so it still
        // keeps its place in the layout.
        if (isNewDevice) {
            updateTv.setOnClickListener(v -> {
                progressDialogs();
                FirmwareInfoManager.getInstance().getFirmwareInfo(mDeviceId, new ResultCallback<UpdateFirmwareInfoResp>() {
                    // A new callback, and so an empty builder, is made on every click, so text
                    // from earlier taps does not build up.
                    public StringBuffer contentBuilder = new StringBuffer();

                    @Override
                    public void onSuccess(@Nullable UpdateFirmwareInfoResp updateFirmwareInfoResp) {
                        dismissDialog();
                        DialogHelper dialogHelper = DialogHelper.getInstance();
                        DialogHelper.DeviceUpdateInfo deviceUpdateInfo = new DialogHelper.DeviceUpdateInfo();
                        deviceUpdateInfo.setDeviceId(mDeviceId);
                        // Marked updatable so the dialog offers an update, and its onUpdate
                        // callback leads to startUpgradeActivity.
                        deviceUpdateInfo.setCanUpdate(true);
                        deviceUpdateInfo.setUpdateVersion(updateFirmwareInfoResp.getData().getVersion());
                        List<Updateinfo> updateinfo = updateFirmwareInfoResp.getData().getUpdateinfo();
                        // Each entry's content gets its own trailing newline. For example, entries
                        // "A" and "B" give "A\nB\n". A null or empty list gives an empty string.
                        if (updateinfo != null && updateinfo.size() > 0) {
                            for (Updateinfo updateinfo1 : updateinfo) {
                                contentBuilder.append(updateinfo1.getContent() + "\n");
                            }
                        }
                        deviceUpdateInfo.setUpdateInfo(contentBuilder.toString());
                        dialogHelper.showDeviceUpdateDialog(CheckVersionActivity.this, deviceUpdateInfo, new UpdateCallback() {
                            @Override
                            public void onUpdate() {
                                startUpgradeActivity();
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        // On error the spinner is dismissed and nothing else is shown.
                        dismissDialog();
                    }
                });
            });
        } else {
            updateTv.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoUpdateDialog() {
        // Both the version result and the timeout reach this dialog, so the timeout is cancelled
        // here as well.
        handler.removeCallbacks(timeout);
        DialogHelper dialogHelper = DialogHelper.getInstance();
        // OK finishes the activity and cancel does nothing. The text and button setters run on the
        // same DialogHelper instance after the show call, and the left button is hidden so only OK
        // remains.
        dialogHelper.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        dialogHelper.setRightText(getString(R.string.ok_btn));
        dialogHelper.setRightTextColor(R.color.theme_color);
        dialogHelper.setContent(getString(R.string.check_version_no_update_tips));
        dialogHelper.setTitle(getString(R.string.prompt));
        dialogHelper.setLeftButtonVisible(false);
    }

    private void startUpgradeActivity() {
        // New devices skip the canUpgrade check and pass upgrade_old_device on unchanged.
        if (isNewDevice) {
            Intent intent = new Intent(this, UpgradeFirmwareActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("upgrade_old_device", upgradeOldDevice);
            startActivity(intent);
            finish();
        } else {
            // If canUpgrade returns false, the activity stays open showing the explanation that
            // canUpgrade set up.
            if (canUpgrade()) {
                Intent intent = new Intent(this, OldDownLoadFirmwareActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("remote_upgrade", remoteUpgrade);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.start_download_btn) {
            startUpgradeActivity();
        } else if (id == R.id.confirm_know_btn) {
            finish();
        }
    }

    /**
     * Returns silently when VersionNoticeManager has no notice. Otherwise it sends the device's
     * current version and the notice's version and brief to ReleaseNoteActivity, using the keys
     * that screen reads.
     */
    public void viewReleaseNote(View v) {
        DeviceVersionNotice notice = VersionNoticeManager.getInstance().getNotice();
        if (notice == null) {
            return;
        }
        String curVersion = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceVersion();
        Intent intent = new Intent(this, ReleaseNoteActivity.class);
        intent.putExtra("old_version", curVersion);
        intent.putExtra("new_version", notice.getVersion());
        intent.putExtra("release_note", notice.getContent().getBrief());
        startActivity(intent);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
