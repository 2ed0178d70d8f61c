/*
 * Holds a region's flag, id and list of FencePointBean points and flattens them into a Parcel;
 * writeToParcel emits two ints, a point count, then each point, and the Creator reads that same
 * sequence back.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PrivacyAreaBean(
    var useFlag: Int = 0,
    var regionId: Int = 0,
    var pointList: List<FencePointBean> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(useFlag)
        out.writeInt(regionId)
        // This count prefix tells createFromParcel how many points follow, so an empty list writes
        // 0 and reads back as an empty list.
        out.writeInt(pointList.size)
        pointList.forEach {
            out.writeParcelable(it, flags)
        }
    }

    class Creator : Parcelable.Creator<PrivacyAreaBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PrivacyAreaBean {
            val useFlag = parcel.readInt()
            val regionId = parcel.readInt()
            val size = parcel.readInt()
            val pointList = ArrayList<FencePointBean?>(size)
            for (i in 0 until size) {
                // The bean's own class loader is passed so that the FencePointBean class can be
                // found when the points are unparcelled.
                val point = parcel.readParcelable<FencePointBean>(PrivacyAreaBean::class.java.classLoader)
                pointList.add(point)
            }
            return PrivacyAreaBean(useFlag, regionId, pointList as List<FencePointBean>)
        }

        override fun newArray(size: Int): Array<PrivacyAreaBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyAreaBean> = Creator()
    }
}
