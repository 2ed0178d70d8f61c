/*
 * Listener given one LAN search result: a license, device id, IP address, OS type and device type.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

public interface ILanSearchListener extends IBaseListener {
    void onLanSearchResult(String license, String deviceId, String ipAddress, OSTypeEnum osType, DeviceTypeEnum deviceType);
}
