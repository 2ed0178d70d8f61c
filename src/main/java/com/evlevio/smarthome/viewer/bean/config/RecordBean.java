/*
 * Describes one recording by start and end times, kept as unparsed strings, plus an int duration;
 * nothing ties the duration to the gap between the two times.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class RecordBean {
    private String startTime;
    private String endTime;
    private int duration;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
