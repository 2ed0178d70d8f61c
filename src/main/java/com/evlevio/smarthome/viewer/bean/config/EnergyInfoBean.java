package com.evlevio.smarthome.viewer.bean.config;

public class EnergyInfoBean {
    private boolean supportModeAbility;
    private int curModelId;
    private int workType;

    public boolean isSupportModeAbility() {
        return supportModeAbility;
    }

    public void setSupportModeAbility(boolean supportModeAbility) {
        this.supportModeAbility = supportModeAbility;
    }

    public int getCurModelId() {
        return curModelId;
    }

    public void setCurModelId(int curModelId) {
        this.curModelId = curModelId;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }
}
