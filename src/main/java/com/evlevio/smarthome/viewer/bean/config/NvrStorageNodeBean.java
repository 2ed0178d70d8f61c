/*
 * Describes one NVR storage node and can pass through an Android Parcel; the selected marker is
 * kept as an int but is read back as a boolean.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One storage node (disk) of an NVR: its path, sizes in MB, and whether recording uses it (1) or not (0). */
public class NvrStorageNodeBean implements Parcelable {
    private String path;
    private int maxSize;
    private int usedSize;
    private int selected;

    public NvrStorageNodeBean() {
    }

    /**
     * Reads the four fields in exactly the order that writeToParcel writes them: string, int, int,
     * int.
     */
    protected NvrStorageNodeBean(Parcel in) {
        path = in.readString();
        maxSize = in.readInt();
        usedSize = in.readInt();
        selected = in.readInt();
    }

    public static final Creator<NvrStorageNodeBean> CREATOR = new Creator<NvrStorageNodeBean>() {
        @Override
        public NvrStorageNodeBean createFromParcel(Parcel in) {
            return new NvrStorageNodeBean(in);
        }

        @Override
        public NvrStorageNodeBean[] newArray(int size) {
            return new NvrStorageNodeBean[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(int usedSize) {
        this.usedSize = usedSize;
    }

    /**
     * Only the value 1 counts as selected; 0, 2 or -1 all give false, while the raw int is still
     * what gets parceled.
     */
    public boolean isSelected() {
        return selected == 1;
    }

    /**
     * Takes an int, not a boolean, so setSelected(1) is needed to make isSelected return true.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(maxSize);
        dest.writeInt(usedSize);
        dest.writeInt(selected);
    }
}
