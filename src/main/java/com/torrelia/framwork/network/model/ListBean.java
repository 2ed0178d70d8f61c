package com.torrelia.framwork.network.model;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One ad placement as the web service lists it (getadlist) and as the ListBean table keeps it.
 * rate_times is "startHour-endHour", rate_week a list of weekdays 1 (Monday) to 7.
 */
public class ListBean extends LitePalSupport {
    public String adcode;
    public String adsource;
    public String adsourcecode;
    public int adtype;
    public int click;
    public String click_url;
    public String jumpType;
    public String name;
    public String rate_times;
    public String rate_week;
    public String show_time_start;
    public String show_time_end;
    public int show_time_length;
    public int show_time_type;
    public int skip;
    public int skip_type;
    public int req_ad_timeout;
    public List<Imglist> imglist;

    @Override
    public String toString() {
        return "ListBean{adcode=" + adcode + ", adsource=" + adsource + ", adsourcecode=" + adsourcecode
                + ", adtype=" + adtype + ", rate_times=" + rate_times + ", rate_week=" + rate_week + "}";
    }
}
