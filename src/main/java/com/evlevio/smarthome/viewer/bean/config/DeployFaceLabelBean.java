/*
 * Groups a face label id with the face samples deployed under it. The sample list starts empty;
 * its getter returns the live list, and its setter swaps in the given list uncopied, so null from
 * the setter makes the getter return null.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class DeployFaceLabelBean {
    private String faceLabelId;
    private ArrayList<DeployFaceSampleBean> deploySampleList = new ArrayList<>();

    public String getFaceLabelId() {
        return faceLabelId;
    }

    public void setFaceLabelId(String faceLabelId) {
        this.faceLabelId = faceLabelId;
    }

    public ArrayList<DeployFaceSampleBean> getDeploySampleList() {
        return deploySampleList;
    }

    public void setDeploySampleList(ArrayList<DeployFaceSampleBean> deploySampleList) {
        this.deploySampleList = deploySampleList;
    }
}
