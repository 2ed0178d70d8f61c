/*
 * Parcelable, LitePal-backed time window for a cruise: type, start time, duration, weekdays,
 * checked flag, id and interval. writeToParcel flattens the weekday list into a count plus
 * entries. Creator rebuilds the object by reading fields in the same order.
 */
package com.torrelia.care.viewer.main.cruise.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.litepal.crud.LitePalSupport

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CruiseTimeSetBean(
    var timeType: Int = 0,
    var startTime: String = "",
    var duration: Int = 0,
    var weekList: ArrayList<Int>,
    var isCheck: Boolean = true,
    var timeId: Int = 0,
    var cruiseInterval: Int = 0

) : LitePalSupport(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(timeType)
        writeString(startTime)
        writeInt(duration)
        // The count goes first so the reader knows how many entries follow. For [1,5] the parcel
        // gets 2, 1, 5.
        writeInt(weekList.size)
        weekList.forEach { writeInt(it) }
        // The Boolean is stored as 1 or 0; the reader treats any nonzero value as true.
        writeInt(if (isCheck) 1 else 0)
        writeInt(timeId)
        writeInt(cruiseInterval)
    }


    class Creator : Parcelable.Creator<CruiseTimeSetBean> {
        override fun createFromParcel(source: Parcel): CruiseTimeSetBean = source.run {
            val timeType = readInt()
            // startTime is never null when written, so this read gives back a string.
            val startTime = readString()!!
            val duration = readInt()
            val size = readInt()
            val weekList = ArrayList<Int>(size)
            // Reads exactly the written count of weekday ints before moving on to isCheck.
            repeat(size) { weekList.add(readInt()) }
            val isCheck = readInt() != 0
            val timeId = readInt()
            val cruiseInterval: Int = readInt()
            CruiseTimeSetBean(
                timeType,
                startTime,
                duration,
                weekList,
                isCheck,
                timeId,
                cruiseInterval
            )
        }

        override fun newArray(size: Int): Array<CruiseTimeSetBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CruiseTimeSetBean> = Creator()
    }
}
