package com.torrelia.framwork.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import sg.c_2

// Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @c_2
@Keep
@c_2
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
