/*
 * Holds one device found by a local-network search: id, license, OS type, IP address and device
 * type. Equality and hashing use only license and deviceId, so two instances with the same pair
 * match whatever their IP or type. It can be passed in a Parcel, but the Creator rebuilds it with
 * every property null.
 */
package com.torrelia.care.modelBean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.OSTypeEnum

@Keep
class LanSearchDevice:Parcelable {
    var deviceId: String? = null
    var license : String? =null
    var osType:OSTypeEnum? =null
    var deviceIp :String ?=null
    var deviceType : DeviceTypeEnum ?=null


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LanSearchDevice) {
            return false
        }
        if (license != other.license) {
            return false
        }

        if (deviceId != other.deviceId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = license?.hashCode() ?: 0
        // deviceId is nullable, and Kotlin's hashCode on a null receiver gives 0, the same as the
        // elvis fallback for license.
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is written; no field is parcelled
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator: Parcelable.Creator<LanSearchDevice> {
        override fun createFromParcel(parcel: Parcel): LanSearchDevice {
            // Reads back the marker int so the parcel position stays in step with writeToParcel.
            parcel.readInt()
            return LanSearchDevice()
        }

        override fun newArray(size: Int): Array<LanSearchDevice?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LanSearchDevice> =Creator()
    }
}
