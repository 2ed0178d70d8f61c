package com.evlevio.smarthome.viewer.bean.config;

public class NvrSubDevInfoBean {
    public NvrSubDevInfoBean() {
    }

    public NvrSubDevInfoBean(int channelID, int subDevState, int channelCount, String subDevName) {
        this.channelID = channelID;
        this.subDevState = subDevState;
        this.channelCount = channelCount;
        this.subDevName = subDevName;
    }

    private int channelID;
    private String subDevName;
    private String subDevID;
    private String originSubDevId;
    private int subDevState;
    private String firmwareVersion;
    private int channelCount;
    private boolean bind;
    private boolean select;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevName() {
        return subDevName;
    }

    public void setSubDevName(String subDevName) {
        this.subDevName = subDevName;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public void setSubDevID(String subDevID) {
        this.subDevID = subDevID;
    }

    public String getOriginSubDevId() {
        return originSubDevId;
    }

    public void setOriginSubDevId(String originSubDevId) {
        this.originSubDevId = originSubDevId;
    }

    public int getSubDevState() {
        return subDevState;
    }

    public void setSubDevState(int subDevState) {
        this.subDevState = subDevState;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
