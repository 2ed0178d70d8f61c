package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class FenceInfoBean {
    private int regionId;
    private boolean fenceAbility;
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
}
