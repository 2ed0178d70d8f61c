/*
 * Mutable policy record: an id and name, start and end time values, week, loop and span flags, an
 * on/off switch and a list of OutputBean actions, passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. The boolean travels as 1 or 0, and the outputs go through
 * OutputBean's own parcel code. A newly built instance is enabled, has an empty output list and
 * has non-zero defaults for end time and week flag.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TimePolicyBean implements Parcelable {
    private int policyId;
    private String policyName;
    private int startTime;
    /**
     * This non-zero default applies only to instances made with the no-arg constructor; the Parcel
     * constructor overwrites it with whatever was written.
     */
    private int endTime = 86399;
    /**
     * 127 has its seven low bits set (binary 1111111). Like the end time, this default holds only
     * until the field is set or read from a parcel.
     */
    private int weekFlag = 127;
    private int loopType;
    private int spanFlag;
    /**
     * New policies start enabled; they are only turned off by setOpenFlag(false) or by a parcel
     * carrying 0.
     */
    private boolean openFlag = true;
    /**
     * Starts empty, not null. setOutputList and the parcel read can replace it, and the getter
     * exposes this same list for in-place edits.
     */
    private List<OutputBean> outputList = new ArrayList<>();

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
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

    public int getLoopType() {
        return loopType;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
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

    /** The same flag, in the form the Kotlin screens read it (openFlag). */
    public boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public List<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<OutputBean> outputList) {
        this.outputList = outputList;
    }

    public TimePolicyBean() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. A new field has to go
     * at the same position in both methods, or every later value shifts into the wrong field.
     */
    protected TimePolicyBean(Parcel in) {
        policyId = in.readInt();
        policyName = in.readString();
        startTime = in.readInt();
        endTime = in.readInt();
        weekFlag = in.readInt();
        loopType = in.readInt();
        spanFlag = in.readInt();
        // Reverses the 1/0 encoding in writeToParcel; any value other than 1 reads as false.
        openFlag = in.readInt() == 1;
        // Rebuilds each entry with OutputBean.CREATOR. This pairs with writeTypedList in
        // writeToParcel and relies on OutputBean keeping its own read and write order matched.
        outputList = in.createTypedArrayList(OutputBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(policyId);
        dest.writeString(policyName);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(weekFlag);
        dest.writeInt(loopType);
        dest.writeInt(spanFlag);
        dest.writeInt(openFlag ? 1 : 0);
        dest.writeTypedList(outputList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * from a Parcel, and newArray to allocate typed arrays.
     */
    public static final Creator<TimePolicyBean> CREATOR = new Creator<TimePolicyBean>() {
        @Override
        public TimePolicyBean createFromParcel(Parcel in) {
            return new TimePolicyBean(in);
        }

        @Override
        public TimePolicyBean[] newArray(int size) {
            return new TimePolicyBean[size];
        }
    };
}
