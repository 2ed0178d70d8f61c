/*
 * Listener interface receiving a device id, an UpdateStatusEnum and an int schedule value per
 * call.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;

public interface IUpgradeProgressListener extends IBaseListener {
    void onUpgrateProgress(String deviceId, UpdateStatusEnum updateStatus, int schedule);
}
