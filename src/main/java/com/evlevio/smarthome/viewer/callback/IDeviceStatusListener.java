/*
 * Listener told the new DeviceStatusEnum of a device, together with the id of its group.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

public interface IDeviceStatusListener extends IBaseListener {
    void onDeviceStatusChange(String groupId, String deviceId, DeviceStatusEnum status);
}
