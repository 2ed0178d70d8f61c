package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class FaceLabelBean {
    /** Labels merged into this one. */
    private ArrayList<String> subLabelIDList = new ArrayList<>();

    public ArrayList<String> getSubLabelIDList() {
        return subLabelIDList;
    }

    public void setSubLabelIDList(ArrayList<String> subLabelIDList) {
        this.subLabelIDList = subLabelIDList;
    }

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
