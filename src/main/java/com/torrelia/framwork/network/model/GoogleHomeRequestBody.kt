package com.torrelia.framwork.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

// Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @Parcelize
@Keep
@Parcelize
data class GoogleHomeRequestBody(
    val DeepLinkUrl: String
) : Parcelable
