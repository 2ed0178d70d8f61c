/*
 * Holds one group (its id, name, owner id and token) plus the lists of its users and devices. Both
 * lists start empty, so they can be iterated at once. The getters return the live lists, and the
 * setters store the passed list itself, so a null passed to a setter removes that guarantee.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class GroupBean {
    private String groupId;
    private String groupName;
    private String ownerId;
    /**
     * groupToken is a plain string stored exactly as set.
     */
    private String groupToken;
    private ArrayList<GroupUserBean> userList = new ArrayList<>();
    private ArrayList<GroupDeviceBean> deviceList = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public ArrayList<GroupUserBean> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<GroupUserBean> userList) {
        this.userList = userList;
    }

    public ArrayList<GroupDeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(ArrayList<GroupDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }
}
