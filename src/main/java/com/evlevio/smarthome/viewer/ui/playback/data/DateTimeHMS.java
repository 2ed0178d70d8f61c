/*
 * A mutable time of day in hours, minutes and seconds. It is compared, tested for equality and
 * hashed by its total seconds, and written as zero-padded HH:mm:ss.
 */
package com.evlevio.smarthome.viewer.ui.playback.data;

import java.util.Locale;

/** A time of day to the second; hours are not wrapped at 24. */
public class DateTimeHMS implements Comparable<DateTimeHMS> {
    private int hour;
    private int minute;
    private int second;

    public DateTimeHMS(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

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

    /** Seconds since midnight. */
    public int handleToSecond() {
        // No field is normalised, so 25:00:00 gives 90000, and 0:90:00 gives 5400, the same as
        // 1:30:00.
        return hour * 3600 + minute * 60 + second;
    }

    /** "HH:mm:ss". */
    public String getTimeText() {
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public int compareTo(DateTimeHMS other) {
        return Integer.compare(handleToSecond(), other.handleToSecond());
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by total seconds, so 1:00:00 and 0:60:00 are equal and sort together. A
        // setter changes the hash, so an instance held in a hash set must not be changed.
        return o instanceof DateTimeHMS && ((DateTimeHMS) o).handleToSecond() == handleToSecond();
    }

    @Override
    public int hashCode() {
        return handleToSecond();
    }

    @Override
    public String toString() {
        return getTimeText();
    }
}
