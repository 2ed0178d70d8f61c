/*
 * Describes one sub-device seen by an NVR: its channel, names and ids, state, firmware, IP,
 * offline time and several flags. Every field is parceled. Booleans are written as 1 or 0 and read
 * back as true only for 1. Equality and hashing use originSubDevId alone and ignore the channel,
 * subDevID and every other field, so contains or indexOf on lists of these beans matches by that
 * id alone.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class NvrSubDevInfoBean implements Parcelable {
    public NvrSubDevInfoBean() {
    }

    /**
     * Sets four fields; the ids, firmware, IP, offlineTime and flags stay at their defaults (null,
     * 0 or false).
     */
    public NvrSubDevInfoBean(int channelID, int subDevState, int channelCount, String subDevName) {
        this.channelID = channelID;
        this.subDevState = subDevState;
        this.channelCount = channelCount;
        this.subDevName = subDevName;
    }

    private int channelID;
    private String subDevName;
    private String subDevID;
    /**
     * The identity used by equals and hashCode; subDevID is a separate field that equality never
     * looks at.
     */
    private String originSubDevId;
    private int subDevState;
    private String firmwareVersion;
    private int channelCount;
    private boolean bind;
    private boolean select;
    private long offlineTime;
    private String subDevIP;
    private boolean needAuth;

    /**
     * Reads twelve values in the same order that writeToParcel writes them; the three booleans
     * come back true only when the stored int is exactly 1.
     */
    protected NvrSubDevInfoBean(Parcel in) {
        channelID = in.readInt();
        subDevName = in.readString();
        subDevID = in.readString();
        originSubDevId = in.readString();
        subDevState = in.readInt();
        firmwareVersion = in.readString();
        channelCount = in.readInt();
        bind = in.readInt() == 1;
        select = in.readInt() == 1;
        offlineTime = in.readLong();
        subDevIP = in.readString();
        needAuth = in.readInt() == 1;
    }

    public static final Creator<NvrSubDevInfoBean> CREATOR = new Creator<NvrSubDevInfoBean>() {
        @Override
        public NvrSubDevInfoBean createFromParcel(Parcel in) {
            return new NvrSubDevInfoBean(in);
        }

        @Override
        public NvrSubDevInfoBean[] newArray(int size) {
            return new NvrSubDevInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read at the same position in the
        // Parcel constructor, or every later value lands in the wrong field.
        dest.writeInt(channelID);
        dest.writeString(subDevName);
        dest.writeString(subDevID);
        dest.writeString(originSubDevId);
        dest.writeInt(subDevState);
        dest.writeString(firmwareVersion);
        dest.writeInt(channelCount);
        dest.writeInt(bind ? 1 : 0);
        dest.writeInt(select ? 1 : 0);
        dest.writeLong(offlineTime);
        dest.writeString(subDevIP);
        dest.writeInt(needAuth ? 1 : 0);
    }

    /** The same sub-device is the one with the same original id, whichever list holds it. */
    @Override
    public boolean equals(Object o) {
        // A bean with a null originSubDevId equals only itself: this identity check comes first,
        // and the null check below then returns false, so two distinct beans that both lack an id
        // are unequal.
        if (this == o) return true;
        // instanceof rejects null, so equals(null) gives false; it also admits subclasses.
        if (!(o instanceof NvrSubDevInfoBean)) return false;
        NvrSubDevInfoBean other = (NvrSubDevInfoBean) o;
        // Example: beans with originSubDevId "A" on channels 1 and 2 are equal even though their
        // channels differ.
        return originSubDevId != null && originSubDevId.equals(other.originSubDevId);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal beans hash alike; a null id hashes to 0
        // through Objects.hashCode.
        return Objects.hashCode(originSubDevId);
    }

    public long getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(long offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getSubDevIP() {
        return subDevIP;
    }

    public void setSubDevIP(String subDevIP) {
        this.subDevIP = subDevIP;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevName() {
        return subDevName;
    }

    public void setSubDevName(String subDevName) {
        this.subDevName = subDevName;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public void setSubDevID(String subDevID) {
        this.subDevID = subDevID;
    }

    public String getOriginSubDevId() {
        return originSubDevId;
    }

    public void setOriginSubDevId(String originSubDevId) {
        this.originSubDevId = originSubDevId;
    }

    public int getSubDevState() {
        return subDevState;
    }

    public void setSubDevState(int subDevState) {
        this.subDevState = subDevState;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
