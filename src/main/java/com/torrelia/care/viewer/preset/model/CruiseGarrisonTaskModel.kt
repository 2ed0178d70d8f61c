package com.torrelia.care.viewer.preset.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

/** Garrison task: the cruise stays dWell seconds at each point, as {"DWell":10}. */
@Keep
class CruiseGarrisonTaskModel(@SerializedName("DWell") val dWell: Int = 0) : BaseCruiseTaskModel()
