/*
 * Describes a camera preset: a name, a numeric id, a picture id string, a position point and a
 * list of cruise entries. The point and the list are created with the bean, so getPresetPoint and
 * getCruiseList return non-null unless null is set; both return the held objects, so edits through
 * them change this preset.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class PresetBean {
    private String name;
    private int presetId;
    private String picId;
    private PresetPointBean presetPoint = new PresetPointBean();
    private ArrayList<CruiseBean> cruiseList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public PresetPointBean getPresetPoint() {
        return presetPoint;
    }

    public void setPresetPoint(PresetPointBean presetPoint) {
        this.presetPoint = presetPoint;
    }

    public ArrayList<CruiseBean> getCruiseList() {
        return cruiseList;
    }

    public void setCruiseList(ArrayList<CruiseBean> cruiseList) {
        this.cruiseList = cruiseList;
    }
}
