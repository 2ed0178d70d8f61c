/*
 * Holds one face label with the ids of the labels merged into it, and carries it between screens
 * as a Parcelable. writeToParcel and the Parcel constructor handle the same seven fields in the
 * same order, starting with the id list, and CREATOR calls that constructor to rebuild the bean.
 * Every other member is a plain getter and setter pair with no logic.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FaceLabelBean implements Parcelable {
    /** Labels merged into this one. */
    private ArrayList<String> subLabelIDList = new ArrayList<>();

    public ArrayList<String> getSubLabelIDList() {
        return subLabelIDList;
    }

    public void setSubLabelIDList(ArrayList<String> subLabelIDList) {
        this.subLabelIDList = subLabelIDList;
    }

    private String faceLabelID;
    private String faceLabelName;
    /**
     * The field aIGroupId is reached through getAIGroupId and setAIGroupId, so the accessor names
     * carry an upper-case A.
     */
    private String aIGroupId;
    /** When the person was added, as the platform writes it ("yyyy-MM-dd HH:mm:ss"). */
    private String createTime;
    /** The picture shown for the person. */
    private String faceLabelFileId;
    /** How many face samples the person may have. */
    private int faceLabelCapacity;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFaceLabelFileId() {
        return faceLabelFileId;
    }

    public void setFaceLabelFileId(String faceLabelFileId) {
        this.faceLabelFileId = faceLabelFileId;
    }

    public int getFaceLabelCapacity() {
        return faceLabelCapacity;
    }

    public void setFaceLabelCapacity(int faceLabelCapacity) {
        this.faceLabelCapacity = faceLabelCapacity;
    }

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public String getFaceLabelName() {
        return faceLabelName;
    }

    public void setFaceLabelName(String faceLabelName) {
        this.faceLabelName = faceLabelName;
    }

    public String getAIGroupId() {
        return aIGroupId;
    }

    public void setAIGroupId(String aIGroupId) {
        this.aIGroupId = aIGroupId;
    }

    public FaceLabelBean() {
    }

    protected FaceLabelBean(Parcel in) {
        // createStringArrayList pairs with writeStringList on the write side; a list written as
        // null comes back null, replacing the empty default.
        subLabelIDList = in.createStringArrayList();
        faceLabelID = in.readString();
        faceLabelName = in.readString();
        aIGroupId = in.readString();
        createTime = in.readString();
        faceLabelFileId = in.readString();
        // faceLabelCapacity is last on both sides; a new field must go in at the same position
        // here and in writeToParcel.
        faceLabelCapacity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field.
        dest.writeStringList(subLabelIDList);
        dest.writeString(faceLabelID);
        dest.writeString(faceLabelName);
        dest.writeString(aIGroupId);
        dest.writeString(createTime);
        dest.writeString(faceLabelFileId);
        dest.writeInt(faceLabelCapacity);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a FaceLabelBean from a
     * parcel.
     */
    public static final Creator<FaceLabelBean> CREATOR = new Creator<FaceLabelBean>() {
        @Override
        public FaceLabelBean createFromParcel(Parcel in) {
            return new FaceLabelBean(in);
        }

        @Override
        public FaceLabelBean[] newArray(int size) {
            return new FaceLabelBean[size];
        }
    };
}
