/*
 * Wraps a single alarm event id, which defaults to -1, and makes it Parcelable by writing and
 * reading that one Int.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 报警事件响应实体
 */
@Keep
data class EventIdBean(
    /**
     * 事件id
     */
    var eventId: Int = -1
) : Parcelable {

    /**
     * This single Int is the only value createFromParcel reads back, so both sides must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EventIdBean> {
        override fun createFromParcel(parcel: Parcel): EventIdBean {
            return EventIdBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<EventIdBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventIdBean> = Creator()
    }
}
