/*
 * Parcelable data class holding one alert event's name, switch-text flag, on/off state and service
 * flag for a device. writeToParcel and CREATOR.createFromParcel handle the six fields in the same
 * fixed order, with booleans as 1/0 ints. Identity is reduced to eventId plus deviceId, so copies
 * that differ only in name or flags count as the same event.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class AlertEventModel(
    var eventName: String = "",
    var isShowSwitchText: Boolean = true,
    var isOpen: Boolean = false,
    var isServiceOpenFlag: Boolean = false,
    var eventId: Int = -1,
    var deviceId: String = "",
    ) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly, or every later field is read from the
     * wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventName)
        out.writeInt(if (isShowSwitchText) 1 else 0)
        out.writeInt(if (isOpen) 1 else 0)
        out.writeInt(if (isServiceOpenFlag) 1 else 0)
        out.writeInt(eventId)
        out.writeString(deviceId)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertEventModel) return false
        // Name and the three flags are ignored, so (eventId 3, deviceId "A", isOpen true) equals
        // (3, "A", isOpen false).
        return eventId == other.eventId && deviceId == other.deviceId// 最关键的判断字段
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, keeping equal objects' hashes equal: eventId 2 gives
        // 62 plus deviceId's hash.
        var result = eventId.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlertEventModel(eventName='" + eventName + "', isShowSwitchText=" + isShowSwitchText + ", isOpen=" +
            isOpen + ", isServiceOpenFlag=" + isServiceOpenFlag + ", eventId=" + eventId + ", deviceId='" +
            deviceId + "')"
    }

    companion object CREATOR : Parcelable.Creator<AlertEventModel> {
        /**
         * readString()!! throws on a null string slot; the non-null String fields written above
         * make a round trip succeed.
         */
        override fun createFromParcel(parcel: Parcel): AlertEventModel {
            return AlertEventModel(
                parcel.readString()!!,                  // eventName
                parcel.readInt() != 0,                  // isShowSwitchText
                parcel.readInt() != 0,                  // isOpen
                parcel.readInt() != 0,                  // isServiceOpenFlag
                parcel.readInt(),                       // eventId
                parcel.readString()!!                   // deviceId
            )
        }

        override fun newArray(size: Int): Array<AlertEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
