/*
 * Carries one advertisement notice: a title, a short brief and a url, all null until set, with no
 * checks on any of them.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class AdNoticeBean {
    private String title;
    private String brief;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
