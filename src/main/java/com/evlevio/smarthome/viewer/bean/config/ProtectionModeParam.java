package com.evlevio.smarthome.viewer.bean.config;

public class ProtectionModeParam {
    private int openFlag;
    private int home;
    private int away;
    private int removal;

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getAway() {
        return away;
    }

    public void setAway(int away) {
        this.away = away;
    }

    public int getRemoval() {
        return removal;
    }

    public void setRemoval(int removal) {
        this.removal = removal;
    }
}
