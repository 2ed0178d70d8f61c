/*
 * Holds one Bluetooth-discovered device entry for the add-device flow, including its add status,
 * progress and account data, and carries it between components through a Parcel. writeToParcel and
 * CREATOR must stay in the same field order. isShowEdit sits outside the constructor, so it is not
 * parcelled, compared or printed.
 */
package com.torrelia.care.viewer.addDevice.modle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import pridaza.BluetoothDeviceAdapter


@Keep
data class BluetoothDeviceModel(
    var bluetoothName: String? = "",
    var deviceType: Int = DeviceTypeEnum.CAMERA.intValue(),
    var addedStatus: Int = BluetoothDeviceAdapter.defaultAddedStatus(),
    var addedProgress: Int = 0,
    var isTitle: Boolean = false,
    var deviceNum: Int = 0,
    var deviceId: String = "",
    var macAddress: String? = "",
    var uuid: String? = "",
    var otherAccount :String ="",
    var lisence:String="",
):Parcelable{

    //是否可编辑
    var isShowEdit: Boolean = true

    /**
     * Only name, type, title flag, deviceId and macAddress are compared, so two entries that
     * differ only in status, progress, deviceNum, uuid, otherAccount or lisence are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothDeviceModel) return false

        if (bluetoothName != other.bluetoothName) return false
        if (deviceType != other.deviceType) return false
        if (isTitle != other.isTitle) return false
        if (deviceId!= other.deviceId) return false
        if (macAddress != other.macAddress) return false


        return true
    }

    /**
     * Hashes exactly the five fields equals compares, keeping equal objects' hashes equal; a null
     * name or MAC contributes 0.
     */
    override fun hashCode(): Int {
        var result = bluetoothName?.hashCode() ?: 0
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + isTitle.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + (macAddress?.hashCode() ?: 0)

        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BluetoothDeviceModel(bluetoothName=$bluetoothName, deviceType=$deviceType, addedStatus=$addedStatus, addedProgress=$addedProgress, isTitle=$isTitle, deviceNum=$deviceNum, deviceId=$deviceId, macAddress=$macAddress, uuid=$uuid, otherAccount=$otherAccount, lisence=$lisence)"
    }

    /**
     * The write order here is the read order in createFromParcel, and any new field must be added
     * at the same position in both. isTitle is stored as 1 or 0, and isShowEdit is not written, so
     * it comes back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bluetoothName)
        out.writeInt(deviceType)
        out.writeInt(addedStatus)
        out.writeInt(addedProgress)
        out.writeInt(if (isTitle) 1 else 0)
        out.writeInt(deviceNum)
        out.writeString(deviceId)
        out.writeString(macAddress)
        out.writeString(uuid)
        out.writeString(otherAccount)
        out.writeString(lisence)

    }

    companion object CREATOR : Parcelable.Creator<BluetoothDeviceModel> {
        override fun createFromParcel(parcel: Parcel): BluetoothDeviceModel {
            // Arguments are positional and match the write order; the fifth int becomes isTitle by
            // testing for non-zero, so a written 1 restores true.
            return BluetoothDeviceModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Gives Parcelable arrays of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<BluetoothDeviceModel?> {
            return arrayOfNulls(size)
        }
    }
}
