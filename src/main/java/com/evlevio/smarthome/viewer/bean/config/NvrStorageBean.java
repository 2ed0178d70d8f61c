package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class NvrStorageBean {
    private int mode;
    private ArrayList<NvrStorageNodeBean> storageNodes = new ArrayList<>();

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ArrayList<NvrStorageNodeBean> getStorageNodes() {
        return storageNodes;
    }

    public void setStorageNodes(ArrayList<NvrStorageNodeBean> storageNodes) {
        this.storageNodes = storageNodes;
    }
}
