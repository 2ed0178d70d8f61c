/*
 * Gson-mapped settings whose fields bind to capitalised JSON keys through @SerializedName.
 * Renaming a Java field leaves the JSON unchanged, but editing an annotation string changes the
 * wire format. Keys missing from the JSON keep the field initialisers, which gives non-zero
 * defaults for end time, week and push flag. equals and hashCode cover all seven fields, so two
 * props with the same settings compare equal and hash alike.
 */
package com.evlevio.smarthome.viewer.bean.prop;

import com.google.gson.annotations.SerializedName;

/** The prop of a device's event item: when events are reported and how the user is told. */
public class EventProp {
    @SerializedName("Interval")
    private int interval;
    @SerializedName("StartTime")
    private int startTime;
    /**
     * This default, and the 127 for Week below, survive whenever the JSON omits the key.
     */
    @SerializedName("EndTime")
    private int endTime = 86399;
    @SerializedName("Week")
    private int week = 127;
    @SerializedName("SpanFlag")
    private int spanFlag;
    @SerializedName("SMSFlag")
    private boolean smsFlag;
    /**
     * The default 7 sets the low three bits. The getter for this field is getSystemPushFlag, while
     * the setter is setPushFlag.
     */
    @SerializedName("PushFlag")
    private int pushFlag = 7;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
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

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getSpanFlag() {
        return spanFlag;
    }

    public void setSpanFlag(int spanFlag) {
        this.spanFlag = spanFlag;
    }

    public boolean getSmsFlag() {
        return smsFlag;
    }

    public void setSmsFlag(boolean smsFlag) {
        this.smsFlag = smsFlag;
    }

    /**
     * Same action as setSmsFlag under the all-caps spelling, so callers using either name update
     * the same field.
     */
    public void setSMSFlag(boolean smsFlag) {
        setSmsFlag(smsFlag);
    }

    public int getSystemPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    /** Same settings (NoticeHelp replaces a policy output that differs from the defaults). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EventProp other = (EventProp) o;
        // Every field is compared, including defaulted ones. For example, a prop parsed from JSON
        // holding only "Interval": 0 equals new EventProp().
        return interval == other.interval && startTime == other.startTime && endTime == other.endTime
                && week == other.week && spanFlag == other.spanFlag && smsFlag == other.smsFlag
                && pushFlag == other.pushFlag;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal props always produce equal
        // hash codes.
        return java.util.Objects.hash(interval, startTime, endTime, week, spanFlag, smsFlag, pushFlag);
    }
}
