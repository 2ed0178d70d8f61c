package com.torrelia.grouping.data.entity;

import org.litepal.crud.LitePalSupport;

/** A saved screen group (LitePal row) of an account: its uuid; its cameras are LocalDataGroupBean rows. */
public class DeviceGroup extends LitePalSupport {
    private String userName;
    private String uuid;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
