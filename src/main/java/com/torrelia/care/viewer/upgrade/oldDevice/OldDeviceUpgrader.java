/*
 * Wraps the SDK's old-device viewer in one shared instance that registers itself as the SDK's
 * update listener when built. It forwards check, download, update and cancel requests by device id
 * to the SDK. Each SDK callback is logged and then passed to the listener given with the latest
 * request of the same kind. A new request replaces the earlier listener of its kind, listeners are
 * never cleared, and callbacks for every device reach them, so filtering by device id is left to
 * the listener.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

public class OldDeviceUpgrader implements IUpdateListener {

    public final String TAG = OldDeviceUpgrader.class.getSimpleName();

    /**
     * Created lazily by getInstance, which is synchronized so two threads racing on first use
     * don't build two instances through it.
     */
    public static OldDeviceUpgrader instance;
    public VersionCheckListener checkVersionListener;
    public DownloadStatusListener downloadListener;
    public UpdateStatusListener updateStatusListener;
    public IZJViewerOld oldViewer;

    public static synchronized OldDeviceUpgrader getInstance() {
        if (instance == null) {
            instance = new OldDeviceUpgrader();
        }
        return instance;
    }

    /**
     * Each construction adds another listener to the SDK, so any instance built directly with this
     * public constructor also receives every callback.
     */
    public OldDeviceUpgrader() {
        oldViewer = ZJViewerSdk.getInstance().getOldInstance();
        oldViewer.addUpdateListener(this);
    }

    public void checkVersion(String deviceId, VersionCheckListener checkListener) {
        // The listener is stored before the SDK call, so a callback fired during the request
        // already finds it.
        this.checkVersionListener = checkListener;
        oldViewer.checkVersion(deviceId);
    }

    public void downloadVersion(String deviceId, DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
        oldViewer.downVersion(deviceId);
    }

    public void updateVersion(String deviceId, UpdateStatusListener updateStatusListener) {
        this.updateStatusListener = updateStatusListener;
        oldViewer.updateVersion(deviceId);
    }

    public void cancelDownload(String deviceId){
        oldViewer.cancelDownVersion(deviceId);
    }

    @Override
    public void onCheckVersion(String deviceId, OldUpdateModeEnum updateMode, String newVersion, int packageSize, int error) {
        ZJLog.i(TAG, "onCheckVersionNotice: deviceId:" + deviceId + ",updateMode:" + updateMode
                + ",newVersion:" + newVersion + ",packageSize:" + packageSize +",error:"+error);
        // Events that arrive before any check request, with no listener yet, are only logged.
        if(checkVersionListener != null) {
            // The enum is handed on as its int value, since VersionCheckListener takes an int
            // update mode.
            checkVersionListener.onVersionChecked(deviceId, updateMode.intValue(), newVersion, packageSize, error);
        }
    }

    @Override
    public void onDownloadStatus(String deviceId, int percent, int error) {
        ZJLog.i(TAG, "onDownloadVersionStatus: deviceId:" + deviceId + ",percent:" + percent + ",error:" + error);
        if(downloadListener != null) {
            downloadListener.onDownloadStatus(deviceId, percent, error);
        }
    }

    @Override
    public void onUpdateStatus(String deviceId, UpdateStatus updateStatus, int value, int error) {
        ZJLog.i(TAG, "onUpdateVersionStatus: deviceId:" + deviceId + ",status:" + updateStatus + ",value:" + value+",error:"+error);
        if(updateStatusListener != null) {
            updateStatusListener.onUpdateStatus(deviceId, updateStatus, value, error);
        }
    }

    /**
     * 版本检测
     */
    public interface VersionCheckListener {
        void onVersionChecked(String deviceId, int updateMode, String newVersion, int packageSize, int error);
    }

    public interface DownloadStatusListener {
        void onDownloadStatus(String deviceId, int percent, int error);
    }

    public interface UpdateStatusListener {
        void onUpdateStatus(String deviceId, UpdateStatus updateStatus, int value, int error);
    }
}
