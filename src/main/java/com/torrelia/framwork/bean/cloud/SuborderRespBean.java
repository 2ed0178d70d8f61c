package com.torrelia.framwork.bean.cloud;

import com.torrelia.care.pay.model.SuborderRespData;

/** Reply of the order request: code 1000 carries the order. */
public class SuborderRespBean {
    private int code;
    private String desc;
    private SuborderRespData data;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
    public SuborderRespData getData() { return data; }
}
