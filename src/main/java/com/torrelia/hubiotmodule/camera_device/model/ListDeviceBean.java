/*
 * Holds one camera's place in the screen-group editor and lets it travel between Android
 * components as a Parcelable. The plain constructor plus setters build a bean. writeToParcel
 * flattens it into a Parcel, and CREATOR rebuilds it through the protected Parcel constructor.
 * Both must handle the same seven fields in the same order.
 */
package com.torrelia.hubiotmodule.camera_device.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A camera in the screen-group editor's device list: whether it is online (deviceStatus), chosen
 * (selectStatu) and, once chosen, its slot (selectNum, 1 to 4) and the slot's mark (imageUrl).
 */
public class ListDeviceBean implements Parcelable {
    private String deviceID;
    private String deviceName;
    private boolean deviceStatus;
    private boolean selectStatu;
    private String uuid;
    private int selectNum;
    /**
     * Starts at -1 on any bean made by the no-argument constructor and stays so until setImageUrl
     * is called; a parcelled copy keeps the value that was written.
     */
    private int imageUrl = -1;

    public ListDeviceBean() {
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(boolean deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isSelectStatu() {
        return selectStatu;
    }

    public void setSelectStatu(boolean selectStatu) {
        this.selectStatu = selectStatu;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later value, e.g. uuid would then be read into the wrong field.
     */
    protected ListDeviceBean(Parcel in) {
        deviceID = in.readString();
        deviceName = in.readString();
        // Booleans are carried as ints, so only a written 1 reads back as true.
        deviceStatus = in.readInt() == 1;
        selectStatu = in.readInt() == 1;
        uuid = in.readString();
        selectNum = in.readInt();
        imageUrl = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceID);
        dest.writeString(deviceName);
        dest.writeInt(deviceStatus ? 1 : 0);
        dest.writeInt(selectStatu ? 1 : 0);
        dest.writeString(uuid);
        dest.writeInt(selectNum);
        dest.writeInt(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable readers look up this field to rebuild beans; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<ListDeviceBean> CREATOR = new Creator<ListDeviceBean>() {
        @Override
        public ListDeviceBean createFromParcel(Parcel in) {
            return new ListDeviceBean(in);
        }

        @Override
        public ListDeviceBean[] newArray(int size) {
            return new ListDeviceBean[size];
        }
    };
}
