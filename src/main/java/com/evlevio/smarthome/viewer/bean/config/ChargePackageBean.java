package com.evlevio.smarthome.viewer.bean.config;

public class ChargePackageBean {
    private String poId;
    private int leftDay;
    private String packageBuyUID;
    private String packageInfo;
    private String albumInfo;
    private long expireTimeStamp;
    private String expireTime;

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
}
