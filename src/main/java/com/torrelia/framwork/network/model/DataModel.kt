package com.torrelia.framwork.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

// Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @Parcelize
@Keep
@Parcelize
data class DataModel(
        val appid: String,
        val updateinfo: List<Updateinfo>,
        val version: String
) : Parcelable {

    /**
     * Replaces the generated toString to single-quote the strings; updateinfo prints through the
     * list's own toString.
     */
    override fun toString(): String {
        return "DataModel(appid='$appid', updateinfo=$updateinfo, version='$version')"
    }
}
