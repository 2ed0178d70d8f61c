package com.torrelia.framwork.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import sg.c_2

// Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @c_2
@Keep
@c_2
data class GoogleHomeRequestBody(
    val DeepLinkUrl: String
) : Parcelable
