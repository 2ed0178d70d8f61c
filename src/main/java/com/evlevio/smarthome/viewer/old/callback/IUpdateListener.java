package com.evlevio.smarthome.viewer.old.callback;

import com.evlevio.smarthome.viewer.callback.IBaseListener;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

public interface IUpdateListener extends IBaseListener {
    void onCheckVersion(String deviceId, OldUpdateModeEnum updateMode, String newVersion, int packageSize, int error);
    void onDownloadStatus(String deviceId, int percent, int error);
    void onUpdateStatus(String deviceId, UpdateStatus updateStatus, int value, int error);
}
