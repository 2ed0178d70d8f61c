package com.torrelia.care.network.bean;

/** Reply of the take-over: code 1000 is success. */
public class HumanOwnerChangeResp {
    private int code;
    private String desc;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
}
