package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

/**
 * A device's protection (arming) scenes: whether protection is on (openFlag 1), which scene is in
 * force (mode, a ProtectionModeEnum value: 1 home, 2 away, 3 removal), and for each scene the hub
 * accessories it arms.
 */
public class ProtectionModeParam {
    private int openFlag;
    private int mode;
    private ModeBean home = new ModeBean();
    private ModeBean away = new ModeBean();
    private ModeBean removal = new ModeBean();

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ModeBean getHome() {
        return home;
    }

    public void setHome(ModeBean home) {
        this.home = home;
    }

    public ModeBean getAway() {
        return away;
    }

    public void setAway(ModeBean away) {
        this.away = away;
    }

    public ModeBean getRemoval() {
        return removal;
    }

    public void setRemoval(ModeBean removal) {
        this.removal = removal;
    }

    /** One scene: the hub accessories it arms. */
    public static class ModeBean {
        private ArrayList<HubBean> hubList = new ArrayList<>();

        public ArrayList<HubBean> getHubList() {
            return hubList;
        }

        public void setHubList(ArrayList<HubBean> hubList) {
            this.hubList = hubList;
        }
    }

    /** A hub accessory in a scene: its IoT id and IoT type. */
    public static class HubBean {
        private long id;
        private int type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
