/*
 * Runs the firmware version check screen for the device whose id arrives in the "deviceId" extra.
 * Each resume shows a progress dialog, asks the OldDeviceUpgrader singleton whether an update
 * exists, and arms a 100-second timeout. The listener's answer, or the timeout, either reveals the
 * new-version marker or shows a modal dialog that ends the screen. Tapping the download button
 * runs canUpgrade, which picks a remote or same-LAN upgrade and passes the id and flag to
 * OldDownLoadFirmwareActivity. One main-looper handler holds the timeout, and every exit path
 * removes it.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.shopping.VersionNoticeManager;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.torrelia.care.modelBean.DeviceVersionNotice;
import androidx.appcompat.app.AlertDialog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.ReleaseNoteActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.StringUtils;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class OldCheckVersionActivity extends BaseActivity {
    private String mDeviceId;
    private ImageView new_version_iv;
    private TextView release_note_tv;
    private Group start_download_group, unable_upgrade_group;
    private TextView unable_upgrade_tips_tv;
    /**
     * Bound to the main looper, so the timeout runnable touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private IZJViewerDevice izjViewerDevice;
    // Falls back to the no-update dialog when the version check does not answer in time
    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            showNoUpdateDialog();
        }
    };
    /**
     * Set only by canUpgrade's remote branch and never cleared, so once true it stays true for
     * this activity. It is sent as the "remote_upgrade" extra.
     */
    private boolean remoteUpgrade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.old_check_version_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        initView();
        // Created after initView, and read later by canUpgrade and viewReleaseNote through its
        // device info.
        izjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen repeats the whole check and
        // re-arms the timeout.
        checkVersion();
    }

    /**
     * Remote upgrade needs both flags. Otherwise the same LAN alone is enough. For example, remote
     * supported but SDK not supported, on another network, shows tips1. SDK supported without
     * remote support, on another network, shows tips2.
     */
    private boolean canUpgrade() {
        boolean remoteUpgradeSupported = DeviceManager.getInstance().isRemoteUpgradeSupported(mDeviceId);
        boolean sdkVersionSupported = StringUtils.isSdkVersionSupported(izjViewerDevice.getDeviceInfo().getSdkVersion());

        if (remoteUpgradeSupported && sdkVersionSupported) {
            remoteUpgrade = true;
            return true;
        }

        if (izjViewerDevice.checkSameLan()) {
            return true;
        }
        start_download_group.setVisibility(View.GONE);
        unable_upgrade_group.setVisibility(View.VISIBLE);

        if (sdkVersionSupported) {
            unable_upgrade_tips_tv.setText(R.string.cant_upgrade_firmware_tips2);
        } else {
            unable_upgrade_tips_tv.setText(R.string.cant_upgrade_firmware_tips1);
        }

        return false;
    }

    private void checkVersion() {
        progressDialogs(true);
        // Restores the download group, since an earlier failed canUpgrade may have swapped it for
        // the unable-upgrade group.
        start_download_group.setVisibility(View.VISIBLE);
        unable_upgrade_group.setVisibility(View.GONE);
        OldDeviceUpgrader.getInstance().checkVersion(mDeviceId, new OldDeviceUpgrader.VersionCheckListener() {
            @Override
            public void onVersionChecked(String deviceId, int updateMode, String updateDetail, int updateLevel, int errorCode) {
                // The upgrader is a shared singleton, so answers for other device ids are dropped.
                if (!mDeviceId.equals(deviceId)) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // UPDATING is handled like NEED_UPDATE, so a device already updating still
                    // gets the download offer.
                    if (updateMode == UpdateModeEnum.NEED_UPDATE.intValue()
                            || updateMode == UpdateModeEnum.UPDATING.intValue()) {
                        dismissDialog();
                        handler.removeCallbacks(timeout);
                        new_version_iv.setVisibility(View.VISIBLE);
                        DeviceVersionNotice versionNotice = VersionNoticeManager.getInstance().getNotice();
                        // The release-note link appears only when a notice is cached, and
                        // viewReleaseNote checks for it again.
                        release_note_tv.setVisibility(versionNotice != null ? View.VISIBLE : View.GONE);
                    } else {
                        new_version_iv.setVisibility(View.GONE);
                        dismissDialog();
                        showNoUpdateDialog();
                    }
                } else {
                    new_version_iv.setVisibility(View.GONE);
                    dismissDialog();
                    showNoUpdateDialog();
                }
            }
        });
        // Removing before posting keeps repeated resumes from stacking timeouts. 100000 ms is 100
        // seconds.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, 100000);
    }

    private void initView() {
        start_download_group = findViewById(R.id.start_download_group);
        unable_upgrade_group = findViewById(R.id.unable_upgrade_group);
        unable_upgrade_tips_tv = findViewById(R.id.unable_upgrade_tips_tv);

        new_version_iv = findViewById(R.id.new_version_iv);
        release_note_tv = findViewById(R.id.release_note_tv);
        findViewById(R.id.start_download_btn).setOnClickListener(this);
        findViewById(R.id.confirm_know_btn).setOnClickListener(this);
    }

    /**
     * Cancels the timeout first, so a late timeout cannot open a second dialog. The dialog cannot
     * be cancelled, so OK and finish are the only way out.
     */
    private void showNoUpdateDialog() {
        handler.removeCallbacks(timeout);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.check_version_no_update_tips));
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }


    @Override
    public void onDestroy() {
        // Drops a pending timeout so it cannot open a dialog on a destroyed activity.
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.confirm_know_btn) {
            finish();
        } else if (id == R.id.start_download_btn) {
            if (canUpgrade()){
                Intent downloadIntent = new Intent(this, OldDownLoadFirmwareActivity.class);
                downloadIntent.putExtra("deviceId", mDeviceId);
                // False here means the next screens take the same-LAN path chosen in canUpgrade.
                downloadIntent.putExtra("remote_upgrade", remoteUpgrade);
                startActivity(downloadIntent);
                // Finishing removes this screen from the back stack, so going back does not rerun
                // the check.
                finish();
            }
        }
    }

    /**
     * Does nothing when no notice is cached. Otherwise it opens release notes with the device's
     * current version as old_version, and the notice's version and brief.
     */
    public void viewReleaseNote(View view) {
        DeviceVersionNotice notice = VersionNoticeManager.getInstance().getNotice();
        if (notice == null) {
            return;
        }
        String filePath = izjViewerDevice.getDeviceInfo().getDeviceVersion();
        Intent intent = new Intent(this, ReleaseNoteActivity.class);
        intent.putExtra("old_version", filePath);
        intent.putExtra("new_version", notice.getVersion());
        intent.putExtra("release_note", notice.getContent().getBrief());
        startActivity(intent);
    }
}
