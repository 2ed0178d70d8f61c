/*
 * Wraps the single face id of one deployed face sample.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class DeployFaceSampleBean {
    private String faceId;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
}
