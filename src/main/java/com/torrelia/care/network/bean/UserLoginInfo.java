/*
 * Holds the signed-in user's details, which a cloud page asks for. The object is filled only
 * through its setters: each of its eleven fields has a setter and none has a getter. Language and
 * proType are numbers, and the remaining fields are text, including the separate uToken and
 * passToken and the platform address.
 */
package com.torrelia.care.network.bean;

/**
 * The signed-in user as a cloud page asks for it: ids, name, picture, language and tokens.
 */
public class UserLoginInfo {
    private String uid;
    private String name;
    private String face;
    private int language;
    private String uToken;
    private String passToken;
    private String paasAddr;
    private String appVersion;
    private String company_id;
    private String app_id;
    private int proType;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setUToken(String uToken) {
        this.uToken = uToken;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public void setPaasAddr(String paasAddr) {
        this.paasAddr = paasAddr;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }
}
