/*
 * Describes a ring sound file (file name, display name, uuid, sound type, URL and byte size) that
 * can travel through an Android Parcel. Three of the getters are aliases over existing fields
 * rather than separate data, so setting uuid, fileUrl or soundType changes what they return too.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public class RingFileBn implements Parcelable {
    private String fileName;
    private String showName;
    private String uuid;
    private int soundType;
    private String fileUrl;
    /** Size of the sound file in bytes. */
    private long fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Leaves all strings null and the numbers at 0; the Parcel constructor below is the other way
     * to build one.
     */
    public RingFileBn() {
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** The platform's id of the sound file (its uuid). */
    public String getSoundFileId() {
        return uuid;
    }

    /** Where the sound file is downloaded from (its url). */
    public String getSoundDownUrl() {
        return fileUrl;
    }

    /** The sound's SoundType value. */
    public int getSoundfiletype() {
        return soundType;
    }

    /**
     * Reads six values in the order that writeToParcel writes them: three strings, an int, a
     * string, then a long.
     */
    protected RingFileBn(Parcel in) {
        fileName = in.readString();
        showName = in.readString();
        uuid = in.readString();
        soundType = in.readInt();
        fileUrl = in.readString();
        fileSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor field by field; fileSize uses writeLong,
        // which is matched by readLong there.
        dest.writeString(fileName);
        dest.writeString(showName);
        dest.writeString(uuid);
        dest.writeInt(soundType);
        dest.writeString(fileUrl);
        dest.writeLong(fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RingFileBn> CREATOR = new Creator<RingFileBn>() {
        @Override
        public RingFileBn createFromParcel(Parcel in) {
            return new RingFileBn(in);
        }

        @Override
        public RingFileBn[] newArray(int size) {
            return new RingFileBn[size];
        }
    };
}
