/*
 * Pairs a group's id with its display name; both are null until their setters are called.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class AIGroupBean {
    private String groupId;
    private String groupName;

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
}
