/*
 * Holds one timed-recording slot for an older-line device: whether it is on, its start and end as
 * seconds of the day, and its week flag. A new slot is on and runs over the whole day.
 */
package com.evlevio.smarthome.viewer.old.bean;

public class ScheduleInfo {
    private boolean enable = true;
    private int startSecond;
    /**
     * 86399 is 24 × 3600 − 1, the last second of a day, so a default slot runs from 00:00:00 to
     * 23:59:59.
     */
    private int endSecond = 86399;
    /**
     * 127 is binary 1111111, which has seven bits set.
     */
    private int weekFlag = 127;

    public boolean isEnable() {
        return enable;
    }

    /** The same flag, in the form the Kotlin screens read it (enable). */
    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public int getEndSecond() {
        return endSecond;
    }

    public void setEndSecond(int endSecond) {
        this.endSecond = endSecond;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }
}
