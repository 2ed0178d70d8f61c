/*
 * Describes one preset point of a device, with its cloud sync flags and cruise settings, and
 * carries it between Android components as a Parcel. Equality rests on device, preset number and
 * name, not on the file id or the flags. writeToParcel and the nested Creator must keep the same
 * field order, and the static CREATOR field hands that Creator to the platform.
 */
package com.evlevio.smarthome.viewer.internal.dataModel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PresetModel(
    /**
     * 文件id
     */
    var fileID: String = "",
    /**
     * 设备id
     */
    var deviceID: String = "",
    /**
     * 预置点名称
     */
    var name: String = "",
    /**
     * 预置点id
     */
    var presetID: Int = 0,
    /**
     * 焦距
     */
    var focalLength: String = "1.0",
    /**
     * 是否同步到云端
     */
    var isSyncCloud: Int = 0,
    /**
     * 是否同步了文件列表中对应相应的预置点名字了
     */
    var isSyncDeviceFileIDFlag: Int = 0,
    /**
     * 是否需要删除云端上的预置点图片标记 1代表需要，其他代表不需要
     */
    var isDeleteCloudImagFlag: Int = 1,
    /**
     * 巡航组中是否被选中
     */
    var isWatched: Int = 0,
    /**
     * 巡航时间
     */
    var watchPointPollTime:Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two presets match when deviceID, presetID and name all agree; fileID, focalLength and every
     * flag are ignored. Otherwise it falls back to Any's identity check.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PresetModel) return false
        return if (deviceID == other.deviceID && presetID == other.presetID && name == other.name) {
            true
        } else {
            super.equals(other)
        }
    }

    /**
     * Mixes the same three fields that equals compares, so equal presets hash alike; for example,
     * presetID 2 gives 31*17+2 = 529 before deviceID and name are folded in.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + presetID
        result = 31 * result + deviceID.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "PresetModel(fileID='$fileID', deviceID='$deviceID', name='$name', presetID=$presetID, focalLength='$focalLength', isSyncCloud=$isSyncCloud, isSyncDeviceFileIDFlag=$isSyncDeviceFileIDFlag, isDeleteCloudImagFlag=$isDeleteCloudImagFlag)"
    }

    /**
     * The write order here is the read order in Creator, so adding or moving a field needs the
     * same change in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileID)
        parcel.writeString(deviceID)
        parcel.writeString(name)
        parcel.writeInt(presetID)
        parcel.writeString(focalLength)
        parcel.writeInt(isSyncCloud)
        parcel.writeInt(isSyncDeviceFileIDFlag)
        parcel.writeInt(isDeleteCloudImagFlag)
        parcel.writeInt(isWatched)
        parcel.writeInt(watchPointPollTime)
    }

    class Creator : Parcelable.Creator<PresetModel> {
        /**
         * Each string read is asserted non-null, so a Parcel without these strings throws instead
         * of building a preset.
         */
        override fun createFromParcel(parcel: Parcel): PresetModel = PresetModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<PresetModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetModel> = Creator()
    }

    /**
     * Only the value 1 means selected in the cruise group; 0 or any other number reads as false.
     */
    fun isWatchedFlag() : Boolean {
        return isWatched == 1
    }

}
