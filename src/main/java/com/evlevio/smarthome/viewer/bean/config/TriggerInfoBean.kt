/*
 * Holds an alarm trigger's on/off flag, trigger type and event id, which default to open, 0 and 0,
 * and parcels them as three ints.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


/**
 * 告警触发类型
 */
@Keep
data class TriggerInfoBean(
    var openFlag: Int = 1,//开启状态 0关闭   1开启
    var triggerType: Int = 0,//用来指定触发类型
    var eventId: Int = 0//事件id
) : Parcelable {

    /**
     * Reads the same three ints in the same order as CREATOR does.
     */
    constructor(parcel: Parcel) : this() {
        openFlag = parcel.readInt()
        triggerType = parcel.readInt()
        eventId = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriggerInfoBean> =
            object : Parcelable.Creator<TriggerInfoBean> {
                // Builds a default bean first, so openFlag starts at 1 before the parcel value
                // overwrites it.
                override fun createFromParcel(parcel: Parcel): TriggerInfoBean {
                    val bean =
                        TriggerInfoBean()
                    bean.openFlag = parcel.readInt()
                    bean.triggerType = parcel.readInt()
                    bean.eventId = parcel.readInt()
                    return bean
                }

                override fun newArray(size: Int): Array<TriggerInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match both the Parcel constructor and createFromParcel; reordering
        // breaks unparceling.
        out.writeInt(openFlag)
        out.writeInt(triggerType)
        out.writeInt(eventId)
    }
}
