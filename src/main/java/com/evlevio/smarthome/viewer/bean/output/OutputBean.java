/*
 * Mutable record of one output action: its id, type, IoT type and id, IoT name, a JSON parameter
 * string, a policy id and a power level. It is passed as a Parcelable, including inside
 * TimePolicyBean's output list. The parameter stays a raw string, and getParamObj parses it on
 * each call into whatever class the caller names. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.evlevio.smarthome.viewer.bean.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrelia.framwork.network.JsonSerializer;

public class OutputBean implements Parcelable {
    private int id;
    private int type;
    private int ioTType;
    private long ioTId;
    private String ioTName;
    /**
     * Kept as unparsed JSON text so one class can carry parameters for any output type; each
     * caller picks the target class when calling getParamObj.
     */
    private String param;
    private int policyId;
    private int powerLevel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public String getIoTName() {
        return ioTName;
    }

    public void setIoTName(String ioTName) {
        this.ioTName = ioTName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    /** The output's parameter (JSON) read as the given type. */
    public <T> T getParamObj(Class<T> type) {
        // A null or empty string returns null without calling JsonSerializer.fromJson. Changing
        // the returned object does not change param until it is serialised again and passed to
        // setParam.
        return param == null || param.isEmpty() ? null : JsonSerializer.fromJson(param, type);
    }

    public OutputBean() {
    }

    /**
     * Reads in the order writeToParcel writes. ioTId is the only long, so it must stay
     * readLong/writeLong, or every field after it misaligns.
     */
    protected OutputBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        ioTType = in.readInt();
        ioTId = in.readLong();
        ioTName = in.readString();
        param = in.readString();
        policyId = in.readInt();
        powerLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(ioTType);
        dest.writeLong(ioTId);
        dest.writeString(ioTName);
        dest.writeString(param);
        dest.writeInt(policyId);
        dest.writeInt(powerLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * TimePolicyBean also uses this creator to rebuild its output list, so any change to this
     * parcel layout affects that class as well.
     */
    public static final Creator<OutputBean> CREATOR = new Creator<OutputBean>() {
        @Override
        public OutputBean createFromParcel(Parcel in) {
            return new OutputBean(in);
        }

        @Override
        public OutputBean[] newArray(int size) {
            return new OutputBean[size];
        }
    };
}
