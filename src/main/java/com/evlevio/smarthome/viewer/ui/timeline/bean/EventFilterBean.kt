/*
 * Holds one event filter's display resources, name, id and checked state, which the filter
 * adapters read for drawing and toggle in place.
 */
package com.evlevio.smarthome.viewer.ui.timeline.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
class EventFilterBean : Parcelable {

    var colorRes: Int = 0
    var eventName: String = ""
    var eventId: Int = 0
    var isChecked: Boolean = false

    var selectEventBGRes: Int = 0
    var selectTextColorRes: Int = 0
    var selectCloseImgRes: Int = 0

    var timeLineColorRes = 0


    /**
     * Two beans are equal when their eventId matches, whatever their name, colours or checked
     * state, and hashCode returns that id to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFilterBean) return false

        return eventId == other.eventId
    }

    override fun hashCode(): Int {
        return eventId
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is written; the fields are not parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<EventFilterBean> {
        override fun createFromParcel(parcel: Parcel): EventFilterBean {
            // Consumes the marker int and returns a bean with every field at its default.
            parcel.readInt()
            return EventFilterBean()
        }

        override fun newArray(size: Int): Array<EventFilterBean?> {
            return arrayOfNulls(size)
        }
    }
}
