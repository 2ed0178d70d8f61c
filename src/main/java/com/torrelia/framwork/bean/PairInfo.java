package com.torrelia.framwork.bean;

/**
 * A pairing kept per hub device: an accessory (ring id) and the camera paired with it.
 */
public class PairInfo {
    private long ringId;
    private String deviceId;

    public long getRingId() {
        return ringId;
    }

    public void setRingId(long ringId) {
        this.ringId = ringId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
