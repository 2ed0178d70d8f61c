package com.torrelia.care.network.bean;

/** Reply of the prepaid card payment; the page that asked gets it whole. */
public class PayforCardResp {
    private int resultCode;
    private String desc;
    private Object data;

    public int getResultCode() { return resultCode; }
    public String getDesc() { return desc; }
    public Object getData() { return data; }
}
