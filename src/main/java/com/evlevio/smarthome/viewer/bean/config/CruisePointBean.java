/*
 * Pairs a preset id with a stay time for one cruise stop; both are plain ints stored without
 * checks.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class CruisePointBean {
    private int presetId;
    private int stayTime;

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }
}
