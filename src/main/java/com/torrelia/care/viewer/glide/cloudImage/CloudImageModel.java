package com.torrelia.care.viewer.glide.cloudImage;

/**
 * Glide model of an event picture stored in the cloud: the device and the picture's cloud eid.
 */
public class CloudImageModel {
    private String deviceId;
    private String cloudEid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCloudEid() {
        return cloudEid;
    }

    public void setCloudEid(String cloudEid) {
        this.cloudEid = cloudEid;
    }
}
