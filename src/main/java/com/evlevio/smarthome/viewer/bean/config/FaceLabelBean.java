package com.evlevio.smarthome.viewer.bean.config;

public class FaceLabelBean {
    private String faceLabelID;
    private String faceLabelName;
    private String aIGroupId;

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public String getFaceLabelName() {
        return faceLabelName;
    }

    public void setFaceLabelName(String faceLabelName) {
        this.faceLabelName = faceLabelName;
    }

    public String getAIGroupId() {
        return aIGroupId;
    }

    public void setAIGroupId(String aIGroupId) {
        this.aIGroupId = aIGroupId;
    }
}
