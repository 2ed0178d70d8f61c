/*
 * Pairs a user id with a nickname; both are plain mutable strings that stay null until their
 * setters run.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class GroupUserBean {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
