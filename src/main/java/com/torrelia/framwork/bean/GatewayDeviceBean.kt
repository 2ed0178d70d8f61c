package com.torrelia.framwork.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A gateway, or one IoT accessory behind it (hubIotId, hubIotType), as the gateway lists show it.
 * Two beans are the same entry when device, accessory id and accessory type are the same.
 */
class GatewayDeviceBean() : Parcelable {
    var deviceId: String = ""
    var deviceName: String? = null
    var groupID: String? = null
    var deviceType: Int = 0
    var hubIotId: Long = 0
    var hubIotType: Int = 0
    /** Reachable (online); runningStatus is the accessory's own state value. */
    var deviceStatus: Boolean = false
    var runningStatus: Int = 0
    /** Battery level of an accessory, in percent. */
    var powerLevel: Int = 0

    override fun equals(other: Any?): Boolean =
        other is GatewayDeviceBean && other.deviceId == deviceId &&
            other.hubIotId == hubIotId && other.hubIotType == hubIotType

    override fun hashCode(): Int = deviceId.hashCode() * 31 + hubIotId.hashCode() * 7 + hubIotType

    /** Handed between the gateway screens as the "intent_device" extra. */
    constructor(parcel: Parcel) : this() {
        deviceId = parcel.readString() ?: ""
        deviceName = parcel.readString()
        groupID = parcel.readString()
        deviceType = parcel.readInt()
        hubIotId = parcel.readLong()
        hubIotType = parcel.readInt()
        deviceStatus = parcel.readInt() == 1
        runningStatus = parcel.readInt()
        powerLevel = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(groupID)
        parcel.writeInt(deviceType)
        parcel.writeLong(hubIotId)
        parcel.writeInt(hubIotType)
        parcel.writeInt(if (deviceStatus) 1 else 0)
        parcel.writeInt(runningStatus)
        parcel.writeInt(powerLevel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GatewayDeviceBean> {
        override fun createFromParcel(parcel: Parcel): GatewayDeviceBean = GatewayDeviceBean(parcel)

        override fun newArray(size: Int): Array<GatewayDeviceBean?> = arrayOfNulls(size)
    }
}
