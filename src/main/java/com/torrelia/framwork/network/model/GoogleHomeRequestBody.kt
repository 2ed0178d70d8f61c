/*
 * Parcelable wrapper around a single DeepLinkUrl string.
 */
package com.torrelia.framwork.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GoogleHomeRequestBody(
    val DeepLinkUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This is the only value written, so createFromParcel reads exactly one string back.
        out.writeString(DeepLinkUrl)
    }

    companion object CREATOR : Parcelable.Creator<GoogleHomeRequestBody> {
        /**
         * A null string read from the parcel becomes an empty DeepLinkUrl rather than null.
         */
        override fun createFromParcel(parcel: Parcel): GoogleHomeRequestBody =
            GoogleHomeRequestBody(parcel.readString() ?: "")

        override fun newArray(size: Int): Array<GoogleHomeRequestBody?> = arrayOfNulls(size)
    }
}
