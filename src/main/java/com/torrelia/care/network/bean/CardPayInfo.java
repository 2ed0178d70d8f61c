package com.torrelia.care.network.bean;

/**
 * A cloud page's request to pay with a cloud card: the card's coupon and verify code, and the
 * device it is for.
 */
public class CardPayInfo {
    private String coupon;
    private String verifycode;
    private String did;

    public String getCoupon() {
        return coupon;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public String getDid() {
        return did;
    }
}
