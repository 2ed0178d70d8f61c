package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class AlgorithmEventBean {
    private ArrayList<EventIdBean> eventIdList = new ArrayList<>();
    private ArrayList<AlgorithmServiceBean> serviceList = new ArrayList<>();

    public ArrayList<EventIdBean> getEventIdList() {
        return eventIdList;
    }

    public void setEventIdList(ArrayList<EventIdBean> eventIdList) {
        this.eventIdList = eventIdList;
    }

    public ArrayList<AlgorithmServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<AlgorithmServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
