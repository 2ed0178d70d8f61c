/*
 * Carries one prepaid-card payment request. All seven fields can be set, but only did, coupon and
 * verifycode have getters. Language is sent as text, and the card pair goes with the device and
 * user ids it pays for.
 */
package com.torrelia.care.network.bean;

/** Pays a device's service with a prepaid card (coupon and its verification code). */
public class PayforCardReq {
    private String did;
    private String uid;
    private String app_id;
    private String company_id;
    private String language;
    private String coupon;
    private String verifycode;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public void setUid(String uid) { this.uid = uid; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public void setLanguage(String language) { this.language = language; }
    public String getCoupon() { return coupon; }
    public void setCoupon(String coupon) { this.coupon = coupon; }
    public String getVerifycode() { return verifycode; }
    public void setVerifycode(String verifycode) { this.verifycode = verifycode; }
}
