/*
 * A plain holder for one ad's settings, filled and read only through its getters and setters. It
 * implements Serializable, so a whole bean can be written out with Java serialization. It declares
 * no serialVersionUID, so the runtime derives one from the class's shape, and adding or removing a
 * field changes it. No field has a default beyond Java's own: ints start at 0, the boolean at
 * false and strings at null.
 */
package com.torrelia.carepro.model;

import java.io.Serializable;

/**
 * One ad as the screens show it: the placement (adcode), who serves it (adsource, adsourcecode),
 * and for the app's own ads ("zzy") the picture and where a tap leads.
 */
public class ImageTitleBean implements Serializable {
    private int imageId;
    private String imageUrl;
    private String adsource;
    private String adsourcecode;
    private String adcode;
    private int click;
    private String clickUrl;
    private String jumpType;
    private int skip;
    private int adtype;
    private int skip_type;
    private int show_time_length;
    private boolean dowload;
    private int req_ad_timeout;

    /**
     * Each accessor only reads or writes its field; nothing is checked, trimmed or defaulted, so a
     * missing string stays null.
     */
    public int getImageId() { return imageId; }
    public void setImageId(int imageId) { this.imageId = imageId; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getAdsource() { return adsource; }
    public void setAdsource(String adsource) { this.adsource = adsource; }
    public String getAdsourcecode() { return adsourcecode; }
    public void setAdsourcecode(String adsourcecode) { this.adsourcecode = adsourcecode; }
    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public int getClick() { return click; }
    public void setClick(int click) { this.click = click; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
    public String getJumpType() { return jumpType; }
    public void setJumpType(String jumpType) { this.jumpType = jumpType; }
    public int getSkip() { return skip; }
    public void setSkip(int skip) { this.skip = skip; }
    public int getAdtype() { return adtype; }
    public void setAdtype(int adtype) { this.adtype = adtype; }
    public int getSkip_type() { return skip_type; }
    public void setSkip_type(int skip_type) { this.skip_type = skip_type; }
    public int getShow_time_length() { return show_time_length; }
    public void setShow_time_length(int show_time_length) { this.show_time_length = show_time_length; }
    /**
     * The boolean getter uses the "is" prefix, so the JavaBean property name is dowload.
     */
    public boolean isDowload() { return dowload; }
    public void setDowload(boolean dowload) { this.dowload = dowload; }
    public int getReq_ad_timeout() { return req_ad_timeout; }
    public void setReq_ad_timeout(int req_ad_timeout) { this.req_ad_timeout = req_ad_timeout; }

    @Override
    public String toString() {
        // Only the placement, the source, its code, the ad type and the picture URL appear in the
        // text. The click, jump, skip, timing and download fields are left out.
        return "ImageTitleBean{adcode=" + adcode + ", adsource=" + adsource + ", adsourcecode=" + adsourcecode
                + ", adtype=" + adtype + ", imageUrl=" + imageUrl + "}";
    }
}
