/*
 * Holds one device id as a mutable string, null until setDeviceId is called.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class GroupDeviceBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
