/*
 * Stores one lamp time slot and passes it between screens as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. A field added to one must be
 * added at the same place in the other, or every later field would be read wrongly.
 */
package com.torrelia.framwork.dataBase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One white-lamp time slot of a device: the lamp goes on at hourAndMinute ("HH:mm") for duration
 * hours on the days of weekCode (Monday = 1, Tuesday = 2 ... Sunday = 64). It is the device's
 * timed policy policyId; weekText is the days as shown to the user.
 */
public class MultilightTimeDataBase implements Parcelable {
    private String deviceID;
    private int policyId;
    private String hourAndMinute;
    private String duration;
    private int weekCode;
    private String weekText;
    private boolean openFlag;

    /**
     * Every field is left null, 0 or false; the setters fill them in.
     */
    public MultilightTimeDataBase() {
    }

    /**
     * Starts a slot tied to a device and a policy. Time, duration, days and the on flag are set
     * afterwards.
     */
    public MultilightTimeDataBase(String deviceID, int policyId) {
        this.deviceID = deviceID;
        this.policyId = policyId;
    }

    /**
     * Reads the fields in this order: deviceID, policyId, hourAndMinute, duration, weekCode,
     * weekText, openFlag.
     */
    protected MultilightTimeDataBase(Parcel in) {
        deviceID = in.readString();
        policyId = in.readInt();
        hourAndMinute = in.readString();
        duration = in.readString();
        weekCode = in.readInt();
        weekText = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        openFlag = in.readByte() != 0;
    }

    public static final Creator<MultilightTimeDataBase> CREATOR = new Creator<MultilightTimeDataBase>() {
        @Override
        public MultilightTimeDataBase createFromParcel(Parcel in) {
            return new MultilightTimeDataBase(in);
        }

        @Override
        public MultilightTimeDataBase[] newArray(int size) {
            return new MultilightTimeDataBase[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceID);
        dest.writeInt(policyId);
        dest.writeString(hourAndMinute);
        dest.writeString(duration);
        dest.writeInt(weekCode);
        dest.writeString(weekText);
        // openFlag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (openFlag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so it reports no content flags.
        return 0;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getHourAndMinute() {
        return hourAndMinute;
    }

    public void setHourAndMinute(String hourAndMinute) {
        this.hourAndMinute = hourAndMinute;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public void setWeekCode(int weekCode) {
        // The days add up as bits. Monday plus Wednesday is 1 + 4 = 5, and every day of the week
        // is 127.
        this.weekCode = weekCode;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    /** The same flag, in the form the Kotlin screens read it (openFlag). */
    public boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }
}
