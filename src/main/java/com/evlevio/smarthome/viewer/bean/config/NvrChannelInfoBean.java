package com.evlevio.smarthome.viewer.bean.config;

public class NvrChannelInfoBean {
    private int channelID;
    private String subDevID;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public void setSubDevID(String subDevID) {
        this.subDevID = subDevID;
    }
}
