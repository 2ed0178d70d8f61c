/*
 * Parcelable pair of a point count and an Uid string, written and read field by field in a fixed
 * order.
 */
package com.torrelia.framwork.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BODY(
        val Points: Int,
        val Uid: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(Points)
        out.writeString(Uid)
    }

    companion object CREATOR : Parcelable.Creator<BODY> {
        /**
         * Reads Points and then Uid, matching the write order; a null Uid becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): BODY = BODY(parcel.readInt(), parcel.readString() ?: "")

        override fun newArray(size: Int): Array<BODY?> = arrayOfNulls(size)
    }
}
