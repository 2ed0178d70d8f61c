/*
 * Models a camera preset that LitePal can store and that can be passed between Android components
 * as a Parcelable. Equality and hashing use only fileID and deviceID, so two presets with the same
 * file and device are equal even when their name, preset number or watch settings differ.
 * writeToParcel and PresetCreator read and write the fields in one fixed order, and that order
 * must stay the same on both sides.
 */
package com.torrelia.hubiotmodule.camera_device.setting.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.litepal.crud.LitePalSupport


/*
 * 预置位实体
 * */
@Keep
data class PresetModel(
    var fileID: String = "",
    var deviceID: String = "",
    var name: String = "",
    var isBeingPerformed: Boolean = false,
    var presetID: Int = 0,
    var focalLength: String = "",
    var isWatched: Boolean = false,
    var watchedPollTime: Int = 0
) : LitePalSupport(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // The exact class check means an instance of a subclass never equals a PresetModel.
        if (other == null || other.javaClass != PresetModel::class.java) {
            return false
        }
        other as PresetModel
        if (fileID != other.fileID) {
            return false
        }
        if (deviceID != other.deviceID) {
            return false
        }
        return true
    }

    //将对象写入流中
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(fileID)
            writeString(deviceID)
            writeString(name)
            // Booleans are written as 1 or 0 and read back as true for any nonzero int.
            writeInt(if (isBeingPerformed) 1 else 0)
            writeInt(presetID)
            writeString(focalLength)
            writeInt(if (isWatched) 1 else 0)
            writeInt(watchedPollTime)
        }
    }

    //将对象从流中取出
    class PresetCreator : Parcelable.Creator<PresetModel> {
        /**
         * The arguments must follow the order that writeToParcel writes. Each string uses !!, so a
         * null string in the parcel makes this throw.
         */
        override fun createFromParcel(source: Parcel): PresetModel {
            return PresetModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<PresetModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetModel> = PresetCreator()
    }

    override fun hashCode(): Int {
        // This uses the same two fields as equals, so equal presets always get equal hashes.
        return 31 * fileID.hashCode() + deviceID.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }
}
