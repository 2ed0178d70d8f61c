/*
 * Holds one Wi-Fi entry: its SSID, a signal strength and a security value, all stored as given.
 * Both ints start at 0 and have no range checks here.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class WiFiBean {
    private String wifiSSID;
    private int signalStrength;
    private int security;

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }
}
