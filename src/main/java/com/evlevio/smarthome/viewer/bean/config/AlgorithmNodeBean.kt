/*
 * Holds three int settings that travel through a Parcel as three consecutive ints, and each one
 * defaults to -1 when not supplied.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class AlgorithmNodeBean(
    var algorithmId: Int = -1,
    var workType: Int = -1,
    var baseAlgorithmId: Int = -1,
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(algorithmId)
        dest.writeInt(workType)
        dest.writeInt(baseAlgorithmId)
    }

    companion object CREATOR : Parcelable.Creator<AlgorithmNodeBean> {
        override fun createFromParcel(parcel: Parcel): AlgorithmNodeBean {
            // Named arguments are evaluated in source order, so the reads follow algorithmId,
            // workType, baseAlgorithmId exactly as writeToParcel wrote them.
            return AlgorithmNodeBean(
                algorithmId = parcel.readInt(),
                workType = parcel.readInt(),
                baseAlgorithmId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlgorithmNodeBean?> {
            return arrayOfNulls(size)
        }
    }
}
