/*
 * Collects a device's fence settings: a region id, whether fences are supported, the mode and
 * direction codes, and a list of fences that starts empty.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class FenceInfoBean {
    private int regionId;
    /**
     * Defaults to false, so an unfilled bean reports no fence support.
     */
    private boolean fenceAbility;
    /** How the device watches its fences (FenceDetectAbilityEnum value). */
    private int fenceMode;
    /** The directions (into, out of the area) the device can tell apart. */
    private int directAbility;
    /**
     * Each FenceBean carries its own regionId next to this bean's regionId; nothing here keeps the
     * two in agreement.
     */
    private ArrayList<FenceBean> fenceList = new ArrayList<>();

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public boolean isFenceAbility() {
        return fenceAbility;
    }

    public void setFenceAbility(boolean fenceAbility) {
        this.fenceAbility = fenceAbility;
    }

    public ArrayList<FenceBean> getFenceList() {
        return fenceList;
    }

    public void setFenceList(ArrayList<FenceBean> fenceList) {
        this.fenceList = fenceList;
    }

    public int getFenceMode() {
        return fenceMode;
    }

    public void setFenceMode(int fenceMode) {
        this.fenceMode = fenceMode;
    }

    public int getDirectAbility() {
        return directAbility;
    }

    public void setDirectAbility(int directAbility) {
        this.directAbility = directAbility;
    }
}
