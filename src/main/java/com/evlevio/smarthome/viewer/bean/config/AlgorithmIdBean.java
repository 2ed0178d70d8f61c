package com.evlevio.smarthome.viewer.bean.config;

public class AlgorithmIdBean {
    private int algorithmId;

    public int getAlgorithmId() {
        return algorithmId;
    }

    public void setAlgorithmId(int algorithmId) {
        this.algorithmId = algorithmId;
    }
}
