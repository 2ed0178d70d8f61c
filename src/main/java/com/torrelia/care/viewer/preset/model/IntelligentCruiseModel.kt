package com.torrelia.care.viewer.preset.model

import android.os.Parcel
import android.os.Parcelable
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One intelligent cruise of a device as the preset panel and the cruise editor show it: its preset
 * points, the task run at each point and the time policies that start it. Two models are the same
 * cruise when device and cruise id match. It travels between the screens as a Parcelable; the
 * SDK beans in its lists go as JSON.
 */
class IntelligentCruiseModel() : Parcelable {
    var cruiseId: Int = 0
    var isOpen: Boolean = false
    var autohome: Int = 0
    var deviceId: String? = null
    var cruiseType: Int = 0
    var delayTime: Int = 0
    var name: String? = null
    var speed: Int = 0
    var cruisePointList: ArrayList<CruisePointBean> = ArrayList()
    var cruiseActionList: ArrayList<OutputBean> = ArrayList()
    var timePolicyList: ArrayList<TimePolicyBean> = ArrayList()

    /** A switched-on cruise. */
    fun isEnabled(): Boolean = isOpen

    fun setEnabled(enabled: Boolean) {
        isOpen = enabled
    }

    override fun equals(other: Any?): Boolean =
        other is IntelligentCruiseModel && other.cruiseId == cruiseId && other.deviceId == deviceId

    override fun hashCode(): Int = 31 * cruiseId + (deviceId?.hashCode() ?: 0)

    private constructor(parcel: Parcel) : this() {
        cruiseId = parcel.readInt()
        isOpen = parcel.readInt() == 1
        autohome = parcel.readInt()
        deviceId = parcel.readString()
        cruiseType = parcel.readInt()
        delayTime = parcel.readInt()
        name = parcel.readString()
        speed = parcel.readInt()
        cruisePointList = fromJson(parcel.readString(), object : TypeToken<ArrayList<CruisePointBean>>() {})
        cruiseActionList = fromJson(parcel.readString(), object : TypeToken<ArrayList<OutputBean>>() {})
        timePolicyList = fromJson(parcel.readString(), object : TypeToken<ArrayList<TimePolicyBean>>() {})
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cruiseId)
        parcel.writeInt(if (isOpen) 1 else 0)
        parcel.writeInt(autohome)
        parcel.writeString(deviceId)
        parcel.writeInt(cruiseType)
        parcel.writeInt(delayTime)
        parcel.writeString(name)
        parcel.writeInt(speed)
        parcel.writeString(Gson().toJson(cruisePointList))
        parcel.writeString(Gson().toJson(cruiseActionList))
        parcel.writeString(Gson().toJson(timePolicyList))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntelligentCruiseModel> {
        override fun createFromParcel(parcel: Parcel) = IntelligentCruiseModel(parcel)

        override fun newArray(size: Int): Array<IntelligentCruiseModel?> = arrayOfNulls(size)

        private fun <T> fromJson(json: String?, type: TypeToken<ArrayList<T>>): ArrayList<T> =
            Gson().fromJson(json, type.type) ?: ArrayList()
    }
}
