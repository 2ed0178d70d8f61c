package com.torrelia.care.network.bean;

/** Asks the web service for a temporary link that brings another account into a device group. */
public class GenerateUrlReq {
    private String company_id;
    private String type;
    private String mode;
    private BringBean bring;

    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public void setType(String type) { this.type = type; }
    public void setMode(String mode) { this.mode = mode; }
    public void setBring(BringBean bring) { this.bring = bring; }

    public class BringBean {
        private String gid;
        private String gtoken;

        public void setGid(String gid) { this.gid = gid; }
        public void setGtoken(String gtoken) { this.gtoken = gtoken; }
    }
}
