/*
 * Holds one weekday choice (index, name, checked flag) that LitePal can store and that Android can
 * pass between components as a Parcelable.
 */
package com.torrelia.care.viewer.main.cruise.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.litepal.crud.LitePalSupport

@Keep
data class WeekBean(val index: Int, val weekName: String, var isCheck: Boolean):LitePalSupport(),
    Parcelable {
    companion object CREATOR : Parcelable.Creator<WeekBean> {
        override fun createFromParcel(parcel: Parcel): WeekBean {
            return WeekBean(parcel)
        }

        override fun newArray(size: Int): Array<WeekBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (int, string, int flag), so
     * changing one order without the other scrambles decoding.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(weekName)
        parcel.writeInt(if(isCheck) 1 else 0)
    }
}
