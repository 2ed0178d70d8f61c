package com.torrelia.framwork.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import sg.c_2

// Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @c_2
@Keep
@c_2
data class BODY(
        val Points: Int,
        val Uid: String
) : Parcelable
