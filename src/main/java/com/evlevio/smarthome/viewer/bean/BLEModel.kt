/*
 * A Bluetooth device model that can be passed in a Parcel. Two models count as the same only when
 * their name and macAddress match. writeToParcel writes the five constructor values in a fixed
 * order, and CREATOR reads them back in that same order. The extra body fields are not written, so
 * after a round trip they hold their defaults again.
 */
package com.evlevio.smarthome.viewer.bean

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import kotlinx.parcelize.Parcelize

/**
 * bluetoothDeviceName;      //蓝牙名
 * macAddress;               //蓝牙地址
 * uuid;                     //uuid
 * lisence;                  //许可码
 */
@Keep
@Parcelize
data class BLEModel(var bluetoothDeviceName : String? = null, var macAddress:String? = "",
                   var uuid:String? = "",  var lisence:String? = "",var status : BleDeviceStatus = BleDeviceStatus.NO_ADD) : Parcelable {
    /**
     * Not parceled, so this field comes back null after unparceling.
     */
    var blueDevice: BluetoothDevice ? = null
    var isLongTong = false
    var bindCode = ""
    var deviceId = ""
    var ownerId = ""
    /**
     * Two models with the same name and address but a different status, uuid or deviceId are
     * equal. This affects list lookups and sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BLEModel) return false

        if (bluetoothDeviceName != other.bluetoothDeviceName) return false
        if (macAddress != other.macAddress) return false

        return true
    }

    /**
     * Hashes the same two fields equals uses, and a null field counts as 0, so equal models get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = bluetoothDeviceName?.hashCode() ?: 0
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bluetoothDeviceName)
        out.writeString(macAddress)
        out.writeString(uuid)
        out.writeString(lisence)
        // Stored as the enum name. createFromParcel turns it back with valueOf, which throws if
        // the text is not a BleDeviceStatus constant.
        out.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<BLEModel> {
        override fun createFromParcel(parcel: Parcel): BLEModel {
            return BLEModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                BleDeviceStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<BLEModel?> {
            return arrayOfNulls(size)
        }
    }


}
