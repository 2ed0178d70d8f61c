/*
 * Pairs a region id with the ordered corner points of one fence; the point list starts empty and
 * its setter keeps the given list uncopied.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class FenceBean {
    private int regionId;
    private ArrayList<FencePointBean> pointList = new ArrayList<>();

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public ArrayList<FencePointBean> getPointList() {
        return pointList;
    }

    public void setPointList(ArrayList<FencePointBean> pointList) {
        this.pointList = pointList;
    }
}
