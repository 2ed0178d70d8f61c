/*
 * Describes one device as a flat set of fields read and written through getters and setters, with
 * no logic between them. Three fields start with non-zero defaults: deviceType is
 * DeviceTypeEnum.CAMERA, awakeAbility is AwakeAbilityEnum.NOT_SUPPORT and camCount is 1, so a
 * partly filled bean still reports those values. Every other int starts at 0, every boolean at
 * false and every String at null until its setter runs.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;

public class DeviceBean {
    /** The clock display of devices with a screen: 0 for 24 hours, 1 for 12 hours. */
    private int timeMode;

    public int getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    /**
     * The ids are kept as strings exactly as set; nothing here checks their form or that they are
     * present.
     */
    private String deviceId;
    /**
     * getCompanyId is the only accessor this class declares for companyId.
     */
    private String companyId;
    private String deviceName;
    /**
     * getDeviceType returns CAMERA rather than null until setDeviceType is called; passing null to
     * that setter does make the getter return null.
     */
    private DeviceTypeEnum deviceType = DeviceTypeEnum.CAMERA;
    private String deviceModel;
    private String deviceVersion;
    /**
     * sdkVersion and osType are stored by value, and an unset field reads as 0, which cannot be
     * told apart from a real 0.
     */
    private int sdkVersion;
    private int osType;
    /**
     * powerLevel is kept as given, with no clamping to any range.
     */
    private int powerLevel;
    /**
     * The boolean abilities from here on start false, so a device whose data never sets one is
     * reported false for it.
     */
    private boolean powerSupply;
    private boolean hasBattery;
    private boolean support4G;
    private boolean supportLogCollect;
    private boolean supportShowPowerAbility;
    private boolean supportAntiFlickerAbility;
    /**
     * curLedStatus, setWiFiAbility and dualFrequency are int codes kept as received; their setters
     * do no validation.
     */
    private int curLedStatus;
    private int setWiFiAbility;
    private int dualFrequency;
    /**
     * Starts as NOT_SUPPORT so getAwakeAbility has a value before any setter runs; null passed to
     * the setter replaces it.
     */
    private AwakeAbilityEnum awakeAbility = AwakeAbilityEnum.NOT_SUPPORT;
    /**
     * groupId and ownerId are held only as id strings; no referenced object is kept here.
     */
    private String groupId;
    private String ownerId;
    /**
     * dst and dstArea are strings stored exactly as set.
     */
    private String dst;
    private String dstArea;
    private String simCard;
    /**
     * watchPresetId and watchTime are plain ints whose unset value is 0.
     */
    private int watchPresetId;
    private int watchTime;
    /**
     * camCount starts at 1, so data that omits the count still reports one; the setter accepts any
     * int, including 0 or negatives.
     */
    private int camCount = 1;
    private int workType;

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

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public boolean isPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(boolean powerSupply) {
        this.powerSupply = powerSupply;
    }

    public boolean isHasBattery() {
        return hasBattery;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public boolean isSupport4G() {
        return support4G;
    }

    public void setSupport4G(boolean support4G) {
        this.support4G = support4G;
    }

    public boolean isSupportLogCollect() {
        return supportLogCollect;
    }

    public void setSupportLogCollect(boolean supportLogCollect) {
        this.supportLogCollect = supportLogCollect;
    }

    public boolean isSupportShowPowerAbility() {
        return supportShowPowerAbility;
    }

    public void setSupportShowPowerAbility(boolean supportShowPowerAbility) {
        this.supportShowPowerAbility = supportShowPowerAbility;
    }

    public boolean isSupportAntiFlickerAbility() {
        return supportAntiFlickerAbility;
    }

    public void setSupportAntiFlickerAbility(boolean supportAntiFlickerAbility) {
        this.supportAntiFlickerAbility = supportAntiFlickerAbility;
    }

    public int getCurLedStatus() {
        return curLedStatus;
    }

    public void setCurLedStatus(int curLedStatus) {
        this.curLedStatus = curLedStatus;
    }

    public int getSetWiFiAbility() {
        return setWiFiAbility;
    }

    /**
     * The setter reads setSetWiFiAbility because the field name itself begins with "set" and the
     * usual "set" prefix is added in front of it.
     */
    public void setSetWiFiAbility(int setWiFiAbility) {
        this.setWiFiAbility = setWiFiAbility;
    }

    public int getDualFrequency() {
        return dualFrequency;
    }

    public void setDualFrequency(int dualFrequency) {
        this.dualFrequency = dualFrequency;
    }

    public AwakeAbilityEnum getAwakeAbility() {
        return awakeAbility;
    }

    public void setAwakeAbility(AwakeAbilityEnum awakeAbility) {
        this.awakeAbility = awakeAbility;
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

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public String getDstArea() {
        return dstArea;
    }

    public void setDstArea(String dstArea) {
        this.dstArea = dstArea;
    }

    public String getSimCard() {
        return simCard;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    public int getWatchPresetId() {
        return watchPresetId;
    }

    public void setWatchPresetId(int watchPresetId) {
        this.watchPresetId = watchPresetId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public int getCamCount() {
        return camCount;
    }

    public void setCamCount(int camCount) {
        this.camCount = camCount;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getCompanyId() {
        return companyId;
    }
}
