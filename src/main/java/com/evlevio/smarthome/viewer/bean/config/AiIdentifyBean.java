package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class AiIdentifyBean {
    private int confidence;
    private ArrayList<String> nameList = new ArrayList<>();

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public ArrayList<String> getNameList() {
        return nameList;
    }

    public void setNameList(ArrayList<String> nameList) {
        this.nameList = nameList;
    }
}
