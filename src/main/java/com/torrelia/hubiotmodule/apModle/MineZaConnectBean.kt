/*
 * Holds one AP-direct device as a LitePal row: its id, its SSID and whether it is the device on
 * the current Wi-Fi. Equality and hashing use only deviceId and deviceSSID. Two beans with the
 * same id and SSID are therefore equal even when currentWifiDevice differs.
 */
package com.torrelia.hubiotmodule.apModle

import org.litepal.crud.LitePalSupport

class MineZaConnectBean : LitePalSupport() {
    /**
     * ap直连设备的id
     */
    var deviceId: String = ""
    /**
     * ap直连设备的ssid
     */
    var deviceSSID: String = ""
    /**
     * 是否为当前wifi连接的设备
     */
    var currentWifiDevice: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MineZaConnectBean) return false

        if (deviceId != other.deviceId) return false
        if (deviceSSID != other.deviceSSID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // The hash is 31 times the id's hash plus the SSID's hash, built from the same two fields
        // as equals so the two stay consistent.
        result = 31 * result + deviceSSID.hashCode()
        return result
    }

    override fun toString(): String {
        return "MineZaConnectBean(deviceId='$deviceId', deviceSSID='$deviceSSID')"
    }

}
