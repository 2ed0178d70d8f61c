package com.torrelia.care.viewer.preset.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

/** Snapshot task: snapCnt pictures, interval seconds apart, at each point (pic: where they go). */
@Keep
class CruiseScreenshotsTaskModel(
    @SerializedName("Pic") val pic: String = "",
    @SerializedName("Interval") val interval: Int = 0,
    @SerializedName("SnapCnt") val snapCnt: Int = 0
) : BaseCruiseTaskModel()
