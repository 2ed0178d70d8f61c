/*
 * Holds a flattened view of one device for display. The two-argument constructor copies the id,
 * name, type, group and owner id out of a DeviceBean, keeps the bean itself, and works out whether
 * the given user owns the device. After construction the copies and the kept bean are independent.
 * Each setter changes only its own field, so the copied fields and deviceInfo can drift apart if
 * either side is changed.
 */
package com.evlevio.smarthome.viewer.bean;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;

/** One device in the user's list: its id, kind, group and owner, with its stored info. */
public class Device {
    private String deviceId;
    private String deviceName;
    private DeviceTypeEnum deviceType;
    private String groupId;
    private String ownerId;
    /**
     * True only when the user passed to the two-argument constructor equals the bean's owner id;
     * the no-argument constructor leaves it false until setOwner is called.
     */
    private boolean owner;
    private DeviceBean deviceInfo;

    public Device() {
    }

    /**
     * info must not be null, since every field is read from it; a null userId is allowed and
     * simply makes owner false.
     */
    public Device(DeviceBean info, String userId) {
        this.deviceInfo = info;
        this.deviceId = info.getDeviceId();
        this.deviceName = info.getDeviceName();
        this.deviceType = info.getDeviceType();
        this.groupId = info.getGroupId();
        this.ownerId = info.getOwnerId();
        // If the bean's owner id is null and userId is not, equals returns false, so owner is also
        // false then.
        this.owner = userId != null && userId.equals(info.getOwnerId());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public DeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public DeviceBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
