package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

/** One identification of a recognised subject (e.g. a bird): how sure it is (0..1) and its name per language. */
public class AiIdentifyBean implements java.io.Serializable {
    private double confidence;
    private ArrayList<AiNameBean> nameList = new ArrayList<>();

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public ArrayList<AiNameBean> getNameList() {
        return nameList;
    }

    public void setNameList(ArrayList<AiNameBean> nameList) {
        this.nameList = nameList;
    }
}
