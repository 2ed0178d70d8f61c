/*
 * Pairs a service id with an open flag and parcels them as two ints, with openFlag first.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class AlgorithmServiceBean(
    var openFlag: Int = 0,
    var serviceId: Int = 0,
) : Parcelable {

    // Equality and hash depend on serviceId only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlgorithmServiceBean) return false

        // openFlag is never compared, so (openFlag=1, serviceId=5) equals (openFlag=0,
        // serviceId=5), and a set keeps only one of them.
        if (serviceId != other.serviceId) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Returning serviceId itself keeps hashCode consistent with equals, since equal beans
        // share the id.
        return serviceId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(openFlag)
        dest.writeInt(serviceId)
    }

    companion object CREATOR : Parcelable.Creator<AlgorithmServiceBean> {
        override fun createFromParcel(parcel: Parcel): AlgorithmServiceBean {
            // Reads openFlag and then serviceId, matching the write order.
            return AlgorithmServiceBean(
                openFlag = parcel.readInt(),
                serviceId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlgorithmServiceBean?> {
            return arrayOfNulls(size)
        }
    }
}
