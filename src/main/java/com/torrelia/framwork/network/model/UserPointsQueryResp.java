package com.torrelia.framwork.network.model;

/** Reply of the points query: CODE "0" carries the points in BODY. */
public class UserPointsQueryResp {
    private String CODE;
    private BODY BODY;

    public String getCODE() { return CODE; }
    public BODY getBODY() { return BODY; }
}
