/*
 * Holds one bought service package: the events it opens, when it was bought, its status and type,
 * an auto-pay flag, a duration, order and buyer ids, info texts, remaining days and its expiry and
 * activation times. Status and type start as ChargeStatusEnum.UNUSED and
 * ChargePackageTypeEnum.UNKNOWN on a new instance. Status can be set from the enum or from a raw
 * int mapped through ChargeStatusEnum.valueOfInt. Expiry is kept twice, as a long timestamp and as
 * a string, and nothing here keeps the two in agreement.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;

import java.util.ArrayList;

public class ChargePackageBean {
    /** The events (smart services) this package opens. */
    private ArrayList<EventIdBean> eventIdList = new ArrayList<>();
    /** When the package was bought, in ms. */
    private long buyTime;

    public ArrayList<EventIdBean> getEventIdList() {
        return eventIdList;
    }

    public void setEventIdList(ArrayList<EventIdBean> eventIdList) {
        this.eventIdList = eventIdList;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * These field initializers run at construction like any others, so their place after the
     * methods does not matter.
     */
    private ChargeStatusEnum status = ChargeStatusEnum.UNUSED;
    private ChargePackageTypeEnum packageType = ChargePackageTypeEnum.UNKNOWN;
    /**
     * False unless set.
     */
    private boolean autoPayFlag;
    private int duration;

    public ChargeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(ChargeStatusEnum status) {
        this.status = status;
    }

    /**
     * Overload for raw codes; what an unrecognised code becomes depends on
     * ChargeStatusEnum.valueOfInt.
     */
    public void setStatus(int status) {
        this.status = ChargeStatusEnum.valueOfInt(status);
    }

    public ChargePackageTypeEnum getPackageType() {
        return packageType;
    }

    public void setPackageType(ChargePackageTypeEnum packageType) {
        this.packageType = packageType;
    }

    public boolean isAutoPayFlag() {
        return autoPayFlag;
    }

    public void setAutoPayFlag(boolean autoPayFlag) {
        this.autoPayFlag = autoPayFlag;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private String poId;
    /**
     * 0 unless set; it is not derived from the expiry fields.
     */
    private int leftDay;
    private String packageBuyUID;
    private String packageInfo;
    private String albumInfo;
    /**
     * The numeric and string forms of the expiry are set separately, so a caller updating one must
     * update the other.
     */
    private long expireTimeStamp;
    private String expireTime;
    /**
     * Kept as a string, unlike buyTime, which is a long.
     */
    private String activeTime;
    private String packageId;

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }

    public String getPackageBuyUID() {
        return packageBuyUID;
    }

    public void setPackageBuyUID(String packageBuyUID) {
        this.packageBuyUID = packageBuyUID;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(String albumInfo) {
        this.albumInfo = albumInfo;
    }

    public long getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
