/*
 * Carries the parameters of the order request as public fields. Each field also has a setter that
 * only assigns it, with no checks or defaults. Fields left unset stay null, except the two int
 * fields, frequency_interval and subscription, which stay 0. The snake_case names stand as
 * written, so renaming a field changes the name under which it is read or serialized.
 */
package com.torrelia.framwork.bean.cloud;

/** Asks the web service to open an order (suborder) for a package and a payment way. */
public class SuborderReqBean {
    public String did;
    public String uid;
    public String poid;
    public String app_id;
    public String company_id;
    public String language;
    public String platform;
    public String frequency;
    /**
     * This is an int, so when left unset it is 0, not null.
     */
    public int frequency_interval;
    public String show_price;
    /**
     * Also an int, so when left unset it is 0.
     */
    public int subscription;
    public String appver;
    public String utoken;
    /**
     * Amount, country code and currency are plain strings, kept apart from show_price. The bean
     * does not check them against each other.
     */
    public String actualAmount;
    public String actualCountryCode;
    public String actualCurrency;
    public String trade_type;
    public String show_url;
    public String iccid;

    /**
     * The setters return void, so calls cannot be chained and must be made one at a time.
     */
    public void setDid(String did) { this.did = did; }
    public void setUid(String uid) { this.uid = uid; }
    public void setPoid(String poid) { this.poid = poid; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public void setLanguage(String language) { this.language = language; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setFrequency(String frequency) { this.frequency = frequency; }
    public void setFrequency_interval(int frequency_interval) { this.frequency_interval = frequency_interval; }
    public void setShow_price(String show_price) { this.show_price = show_price; }
    public void setSubscription(int subscription) { this.subscription = subscription; }
    public void setAppver(String appver) { this.appver = appver; }
    public void setUtoken(String utoken) { this.utoken = utoken; }
    public void setActualAmount(String actualAmount) { this.actualAmount = actualAmount; }
    public void setActualCurrency(String actualCurrency) { this.actualCurrency = actualCurrency; }
    public void setActualCountryCode(String actualCountryCode) { this.actualCountryCode = actualCountryCode; }
    public void setTrade_type(String trade_type) { this.trade_type = trade_type; }
    public void setShow_url(String show_url) { this.show_url = show_url; }
    public void setIccid(String iccid) { this.iccid = iccid; }
}
