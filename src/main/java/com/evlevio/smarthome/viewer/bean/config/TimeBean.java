/*
 * Plain mutable holder for an hour, a minute and a second, kept as separate ints with no range
 * checks; each starts at 0 and keeps exactly the value set.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class TimeBean {
    private int hour;
    private int minute;
    private int second;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
