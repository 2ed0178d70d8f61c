/*
 * Listener told which configuration item of which device was updated, given as a
 * DeviceCfgItemEnum.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;

public interface IDeviceCfgUpdateListener extends IBaseListener {
    void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum configItem);
}
