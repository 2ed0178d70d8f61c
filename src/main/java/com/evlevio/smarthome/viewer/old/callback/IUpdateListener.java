package com.evlevio.smarthome.viewer.old.callback;

import com.evlevio.smarthome.viewer.callback.IBaseListener;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

public interface IUpdateListener extends IBaseListener {
    /** The update level of firmware the user may take when he likes, and of firmware the device must take. */
    int LEVEL_OPTIONAL = 1;
    int LEVEL_FORCED = 2;

    /** A version check: the mode, the newest version and its update level (0 with none waiting). */
    void onCheckVersion(String deviceId, OldUpdateModeEnum updateMode, String newVersion, int updateLevel, int error);
    void onDownloadStatus(String deviceId, int percent, int error);
    void onUpdateStatus(String deviceId, UpdateStatus updateStatus, int value, int error);
}
