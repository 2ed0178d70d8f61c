package com.torrelia.hubiotmodule.nvrDevice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the NVR storage screens: a storage device (its path) or a storage mode, with the
 * mode it stands for and whether the user has chosen it. Handed back to NVRLocalStorageActivity
 * as the "model" extra.
 */
class StorageDeviceBean(
    var isSelect: Boolean = false,
    var storageDeviceName: String? = null,
    var summary: String? = null,
    var mode: Int = 1
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeString(storageDeviceName)
        dest.writeString(summary)
        dest.writeInt(mode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StorageDeviceBean> {
        override fun createFromParcel(source: Parcel): StorageDeviceBean =
            StorageDeviceBean(source.readInt() == 1, source.readString(), source.readString(), source.readInt())

        override fun newArray(size: Int): Array<StorageDeviceBean?> = arrayOfNulls(size)
    }
}
