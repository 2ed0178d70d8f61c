/*
 * Holds a device's AI face settings: whether face recognition is supported, whether faces are
 * added automatically, the timerbuzzer flag, a stay time and the face labels deployed to the
 * device.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class AIInfoBean {
    /**
     * All three flags default to false, so a new bean reports no face support until set.
     */
    private boolean supportAIFace;
    private boolean autoInputFaceFlag;
    private boolean timerbuzzer;
    /**
     * 0 unless set; its unit is not fixed here.
     */
    private int stayTime;
    /**
     * Starts empty rather than null. The getter returns the live list, so changes made through it
     * change this bean.
     */
    private ArrayList<DeployFaceLabelBean> deployFaceLabelList = new ArrayList<>();

    public boolean isSupportAIFace() {
        return supportAIFace;
    }

    public void setSupportAIFace(boolean supportAIFace) {
        this.supportAIFace = supportAIFace;
    }

    public boolean isAutoInputFaceFlag() {
        return autoInputFaceFlag;
    }

    public void setAutoInputFaceFlag(boolean autoInputFaceFlag) {
        this.autoInputFaceFlag = autoInputFaceFlag;
    }

    public boolean isTimerbuzzer() {
        return timerbuzzer;
    }

    public void setTimerbuzzer(boolean timerbuzzer) {
        this.timerbuzzer = timerbuzzer;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public ArrayList<DeployFaceLabelBean> getDeployFaceLabelList() {
        return deployFaceLabelList;
    }

    public void setDeployFaceLabelList(ArrayList<DeployFaceLabelBean> deployFaceLabelList) {
        this.deployFaceLabelList = deployFaceLabelList;
    }
}
