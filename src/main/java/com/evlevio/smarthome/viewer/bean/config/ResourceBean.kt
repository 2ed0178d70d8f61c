/*
 * Carries an event id, a format code and a resource URL string through a Parcel, written and read
 * back in that order by writeToParcel and the Creator.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class ResourceBean(
    var eventid: Int = 0,
    var resourceFormat: Int = 0,
    var resourceUrl: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(eventid)
        out.writeInt(resourceFormat)
        out.writeString(resourceUrl)
    }

    class Creator : Parcelable.Creator<ResourceBean> {
        override fun createFromParcel(parcel: Parcel): ResourceBean {
            return ResourceBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResourceBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceBean> = Creator()
    }
}
