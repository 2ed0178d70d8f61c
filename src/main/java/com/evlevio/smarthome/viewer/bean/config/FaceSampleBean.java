/*
 * Holds one face sample (its own id, the label it belongs to, its picture file id and its creation
 * time) and carries it between screens as a Parcelable whose write and read sides handle the four
 * strings in the same order.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceSampleBean implements Parcelable {
    private String faceID;
    private String faceLabelID;
    private String faceFileID;
    /** When the sample was taken, as the platform writes it ("yyyy-MM-dd HH:mm:ss"). */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFaceID() {
        return faceID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public String getFaceFileID() {
        return faceFileID;
    }

    public void setFaceFileID(String faceFileID) {
        this.faceFileID = faceFileID;
    }

    public FaceSampleBean() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them; since all four are strings, a
     * swapped order would not fail but would quietly put values into the wrong fields.
     */
    protected FaceSampleBean(Parcel in) {
        faceID = in.readString();
        faceLabelID = in.readString();
        faceFileID = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faceID);
        dest.writeString(faceLabelID);
        dest.writeString(faceFileID);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds each bean through the protected Parcel constructor.
     */
    public static final Creator<FaceSampleBean> CREATOR = new Creator<FaceSampleBean>() {
        @Override
        public FaceSampleBean createFromParcel(Parcel in) {
            return new FaceSampleBean(in);
        }

        @Override
        public FaceSampleBean[] newArray(int size) {
            return new FaceSampleBean[size];
        }
    };
}
