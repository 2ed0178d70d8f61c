package com.torrelia.framwork.network.model;

/**
 * Reply of the account-linking requests: CODE "0" is success; BODY.linkStatus "1" means linked.
 */
public class NetWrokRequestResp {
    public String CODE;
    public String DESC;
    public BodyBean BODY;

    public String getCODE() {
        return CODE;
    }

    public BodyBean getBODY() {
        return BODY;
    }

    public static class BodyBean {
        public String linkStatus;

        public String getLinkStatus() {
            return linkStatus;
        }
    }
}
