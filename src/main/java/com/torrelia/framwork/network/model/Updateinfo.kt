package com.torrelia.framwork.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** One language's release notes of a firmware version. */
@Keep
@Parcelize
data class Updateinfo(
    val lang: String = "",
    val content: String = ""
) : Parcelable
