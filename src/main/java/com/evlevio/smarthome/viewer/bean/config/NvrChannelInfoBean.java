/*
 * Describes one NVR channel: its number, the id of the bound sub-device and a bind marker. It can
 * be passed through an Android Parcel.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One NVR channel and the sub-device bound to it (none when subDevID is null). */
public class NvrChannelInfoBean implements Parcelable {
    private int channelID;
    private String subDevID;
    /**
     * Kept as an int rather than a boolean, and written to the parcel as that int.
     */
    private int isBind;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public void setSubDevID(String subDevID) {
        this.subDevID = subDevID;
    }

    /** 1 when a sub-device is bound to the channel, 0 when it is free. */
    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in createFromParcel (int, string, int); reordering
        // either side shifts every later value.
        dest.writeInt(channelID);
        dest.writeString(subDevID);
        dest.writeInt(isBind);
    }

    public static final Creator<NvrChannelInfoBean> CREATOR = new Creator<NvrChannelInfoBean>() {
        @Override
        public NvrChannelInfoBean createFromParcel(Parcel source) {
            // Fills the private fields directly instead of through setters, reading them in the
            // same order that writeToParcel wrote them.
            NvrChannelInfoBean bean = new NvrChannelInfoBean();
            bean.channelID = source.readInt();
            bean.subDevID = source.readString();
            bean.isBind = source.readInt();
            return bean;
        }

        @Override
        public NvrChannelInfoBean[] newArray(int size) {
            return new NvrChannelInfoBean[size];
        }
    };
}
