/*
 * Plain mutable holder for a user's id, mobile number, email and area code. All four are strings
 * kept exactly as set, with no validation or formatting, and each starts null.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class UserBean {
    private String userId;
    private String mobile;
    private String email;
    private String areaCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
