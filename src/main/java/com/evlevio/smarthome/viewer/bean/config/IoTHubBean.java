/*
 * Holds a hub's connection flag and its attached IoT items; hubConnect starts true and the list
 * starts empty, so a new bean reads as a connected hub with no items.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class IoTHubBean {
    private boolean hubConnect = true;
    private ArrayList<HubIoTBean> ioTList = new ArrayList<>();

    public boolean isHubConnect() {
        return hubConnect;
    }

    public void setHubConnect(boolean hubConnect) {
        this.hubConnect = hubConnect;
    }

    public ArrayList<HubIoTBean> getIoTList() {
        return ioTList;
    }

    public void setIoTList(ArrayList<HubIoTBean> ioTList) {
        this.ioTList = ioTList;
    }
}
