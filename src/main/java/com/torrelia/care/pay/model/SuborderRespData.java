package com.torrelia.care.pay.model;

/**
 * The order the web service made for a package (suborder): its number and what the chosen payment
 * way needs to start (packageValue for Alipay, noncestr and sign fields for WeChat, google_key for
 * Google Play).
 */
public class SuborderRespData {
    private String orderno;
    private String poid;
    private String platform;
    private String packageValue;
    private String subscriptionType;
    private String pay;
    private String google_key;
    private String noncestr;
    private String price;
    private String currency_symbol;
    private String show_url;
    private boolean adBuy;

    public String getOrderno() { return orderno; }
    public void setOrderno(String orderno) { this.orderno = orderno; }
    public String getPoid() { return poid; }
    public String getPlatform() { return platform; }
    public String getPackageValue() { return packageValue; }
    public String getSubscriptionType() { return subscriptionType; }
    public String getPay() { return pay; }
    public String getGoogle_key() { return google_key; }
    public String getNoncestr() { return noncestr; }
    public String getPrice() { return price; }
    public String getCurrency_symbol() { return currency_symbol; }
    public String getShow_url() { return show_url; }
    public boolean isAdBuy() { return adBuy; }
    public void setAdBuy(boolean adBuy) { this.adBuy = adBuy; }
}
