/*
 * Holds an NVR's storage mode and its list of storage nodes, and can travel through an Android
 * Parcel. It writes the mode first, then the node list, using NvrStorageNodeBean's own parceling
 * for each node.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** An NVR's storage configuration: the mode (1 loop recording, 0 stop when full) and its storage nodes. */
public class NvrStorageBean implements Parcelable {
    private int mode;
    private ArrayList<NvrStorageNodeBean> storageNodes = new ArrayList<>();

    public NvrStorageBean() {
    }

    /**
     * storageNodes is already a new empty list when this body runs, because field initializers
     * come first, so readTypedList has a list to fill; the mode is read first, matching
     * writeToParcel.
     */
    protected NvrStorageBean(Parcel in) {
        mode = in.readInt();
        in.readTypedList(storageNodes, NvrStorageNodeBean.CREATOR);
    }

    public static final Creator<NvrStorageBean> CREATOR = new Creator<NvrStorageBean>() {
        @Override
        public NvrStorageBean createFromParcel(Parcel in) {
            return new NvrStorageBean(in);
        }

        @Override
        public NvrStorageBean[] newArray(int size) {
            return new NvrStorageBean[size];
        }
    };

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ArrayList<NvrStorageNodeBean> getStorageNodes() {
        return storageNodes;
    }

    public void setStorageNodes(ArrayList<NvrStorageNodeBean> storageNodes) {
        this.storageNodes = storageNodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        // Writes each node with its own writeToParcel; the receiving side must read the list with
        // NvrStorageNodeBean.CREATOR, as the Parcel constructor does.
        dest.writeTypedList(storageNodes);
    }
}
