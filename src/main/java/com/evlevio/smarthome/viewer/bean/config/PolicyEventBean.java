/*
 * Describes one policy event: an id, a time window with week and span flags, an open flag, and
 * three lists (fences, triggers and outputs), each starting empty rather than null. The getters
 * return the held lists, so callers can add to them in place, while the list setters replace the
 * reference.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.ArrayList;

public class PolicyEventBean {
    private int eventId;
    private int startTime;
    /**
     * Unlike startTime and spanFlag, endTime and weekFlag start at nonzero values, so an event
     * whose setters for them are never called keeps 86399 and 127, not 0.
     */
    private int endTime = 86399;
    private int weekFlag = 127;
    private int spanFlag;
    /**
     * Starts true, so a newly made event is open until setOpenFlag(false).
     */
    private boolean openFlag = true;
    private ArrayList<FenceInfoBean> fenceList = new ArrayList<>();
    private ArrayList<TriggerInfoBean> triggerList = new ArrayList<>();
    private ArrayList<OutputBean> outputList = new ArrayList<>();

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public int getSpanFlag() {
        return spanFlag;
    }

    public void setSpanFlag(int spanFlag) {
        this.spanFlag = spanFlag;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public ArrayList<FenceInfoBean> getFenceList() {
        return fenceList;
    }

    public void setFenceList(ArrayList<FenceInfoBean> fenceList) {
        this.fenceList = fenceList;
    }

    public ArrayList<TriggerInfoBean> getTriggerList() {
        return triggerList;
    }

    public void setTriggerList(ArrayList<TriggerInfoBean> triggerList) {
        this.triggerList = triggerList;
    }

    public ArrayList<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(ArrayList<OutputBean> outputList) {
        this.outputList = outputList;
    }
}
