package com.torrelia.grouping.data.entity;

/** A slot of the group editor's preview: its number shown, the camera offline, a camera in it. */
public class DeviceVideoStatus {
    private boolean numVisisble = true;
    private boolean deviceOffline;
    private boolean deviceStatus;

    public boolean isNumVisisble() {
        return numVisisble;
    }

    public boolean isDeviceOffline() {
        return deviceOffline;
    }

    public boolean isDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(boolean deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
