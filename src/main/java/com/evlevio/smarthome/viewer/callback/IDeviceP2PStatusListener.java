/*
 * Listener given a device's P2P outcome: a success flag plus the local and peer NatTypeEnum
 * values.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.NatTypeEnum;

public interface IDeviceP2PStatusListener extends IBaseListener {
    void onP2PStatus(String deviceId, boolean success, NatTypeEnum natType, NatTypeEnum peerNatType);
}
