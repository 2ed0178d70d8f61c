/*
 * Carries a firmware version's notes for one language between screens as a Parcelable, written as
 * two strings: lang, then content.
 */
package com.torrelia.framwork.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** One language's release notes of a firmware version. */
@Keep
@Parcelize
data class Updateinfo(
    val lang: String = "",
    val content: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lang)
        out.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<Updateinfo> {
        /**
         * Reads in the order writeToParcel wrote, lang first; a null string read back becomes
         * empty.
         */
        override fun createFromParcel(parcel: Parcel): Updateinfo =
            Updateinfo(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<Updateinfo?> = arrayOfNulls(size)
    }
}
