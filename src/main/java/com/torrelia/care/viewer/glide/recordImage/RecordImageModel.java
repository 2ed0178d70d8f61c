package com.torrelia.care.viewer.glide.recordImage;

/**
 * Glide model of a recording's picture: the device, the eid on the device (local) and the eid in
 * the cloud.
 */
public class RecordImageModel {
    private String deviceId;
    private String localEid;
    private String cloudEid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLocalEid() {
        return localEid;
    }

    public void setLocalEid(String localEid) {
        this.localEid = localEid;
    }

    public String getCloudEid() {
        return cloudEid;
    }

    public void setCloudEid(String cloudEid) {
        this.cloudEid = cloudEid;
    }
}
