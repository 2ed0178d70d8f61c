package com.torrelia.care.network.bean;

/** Takes over a device group from a hand-over link. */
public class HumanOwnerChangeReq {
    private String gid;
    private String utoken;

    public void setGid(String gid) { this.gid = gid; }
    public void setUtoken(String utoken) { this.utoken = utoken; }
}
