/*
 * Records a device's network state: connection type, signal values and address strings.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;

public class NetworkBean {
    /**
     * Stored raw, so an int with no matching enum constant is kept as is; how it maps is left to
     * valueOfInt.
     */
    private int netType;
    private int signalStrength;
    private int signalType;
    private String ipAddress;
    private String macAddress;
    private String wifiSSID;

    /**
     * Converts on every call through NetWorkTypeEnum.valueOfInt, so the getter and setter use
     * different types: setNetType takes an int, while getNetType returns the enum.
     */
    public NetWorkTypeEnum getNetType() {
        return NetWorkTypeEnum.valueOfInt(netType);
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getSignalType() {
        return signalType;
    }

    public void setSignalType(int signalType) {
        this.signalType = signalType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
