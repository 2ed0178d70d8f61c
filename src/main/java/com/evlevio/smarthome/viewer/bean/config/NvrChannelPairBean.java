/*
 * Ties a device id to an NVR channel number, together with a user name, a password and an int
 * result.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class NvrChannelPairBean {
    private int channelID;
    private String deviceID;
    private String userName;
    private String passwd;
    private int result;

    /**
     * Leaves every field at its default: channel 0, null strings and result 0.
     */
    public NvrChannelPairBean() {
    }

    /**
     * Sets only the channel and the device; userName, passwd and result stay null, null and 0
     * until their setters run.
     */
    public NvrChannelPairBean(int channelID, String deviceID) {
        this.channelID = channelID;
        this.deviceID = deviceID;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
