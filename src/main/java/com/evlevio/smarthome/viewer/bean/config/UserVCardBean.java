/*
 * Plain mutable holder for a user's profile card: id, nickname, mobile, email, a photo value and
 * country, all strings kept exactly as set. No field is validated or given a default, so each
 * starts null. It repeats the id, mobile and email fields of UserBean, but nothing in the code
 * links the two classes.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class UserVCardBean {
    private String userId;
    private String nickName;
    private String mobile;
    private String email;
    private String photoProfile;
    private String country;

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

    public String getPhotoProfile() {
        return photoProfile;
    }

    public void setPhotoProfile(String photoProfile) {
        this.photoProfile = photoProfile;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
