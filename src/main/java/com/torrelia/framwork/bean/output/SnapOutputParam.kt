package com.torrelia.framwork.bean.output

import com.google.gson.annotations.SerializedName

/**
 * The param of a policy's CLOUD_SNAP output, read as JSON: the snap interval in seconds. NoticeHelp
 * puts a freshly constructed one in place of any that differs from it.
 */
data class SnapOutputParam(
    @SerializedName("Interval")
    var interval: Int = 0
)
