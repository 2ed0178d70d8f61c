/*
 * Carries a power reading, a time string and an integer level, across an Android Parcel; the
 * Creator reads the fields back in the order writeToParcel writes them.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PowerStatBean(
    var powerTime: String = "",
    var powerLevel: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(powerTime)
        out.writeInt(powerLevel)
    }

    class Creator : Parcelable.Creator<PowerStatBean> {
        override fun createFromParcel(parcel: Parcel): PowerStatBean {
            // The non-null assertion holds for parcels from writeToParcel, which never writes a
            // null string here.
            return PowerStatBean(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PowerStatBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerStatBean> = Creator()
    }
}
