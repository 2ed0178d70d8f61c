package com.torrelia.framwork.network.bean;

/** Asks the web service to pay an open order again. */
public class CloudServiceByOrderReq {
    private String uid;
    private String orderno;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getOrderno() { return orderno; }
    public void setOrderno(String orderno) { this.orderno = orderno; }
}
