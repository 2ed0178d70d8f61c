/*
 * Parcelable holding an appid, a version and an Updateinfo list; the list is parceled as a typed
 * list between the two strings.
 */
package com.torrelia.framwork.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DataModel(
        val appid: String,
        val updateinfo: List<Updateinfo>,
        val version: String
) : Parcelable {

    override fun toString(): String {
        return "DataModel(appid='$appid', updateinfo=$updateinfo, version='$version')"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appid)
        // Position matters: createFromParcel reads the list second.
        out.writeTypedList(updateinfo)
        out.writeString(version)
    }

    companion object CREATOR : Parcelable.Creator<DataModel> {
        /**
         * Reads in write order: appid, the list rebuilt through Updateinfo.CREATOR, then version;
         * nulls become an empty string or an empty list.
         */
        override fun createFromParcel(parcel: Parcel): DataModel = DataModel(
            parcel.readString() ?: "",
            parcel.createTypedArrayList(Updateinfo.CREATOR) ?: emptyList(),
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
    }
}
