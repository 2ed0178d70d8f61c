package com.torrelia.framwork.bean.prop

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The white light's state (its IoT item's buss): the mode in use ("0" is set by hand, with the
 * brightness and colour temperature here), and the saved scenes.
 */
@Keep
class LightControlBuss {
    @SerializedName("CurModeId")
    var curModeId: String = "0"

    @SerializedName("Brightness")
    var brightness: String = ""

    @SerializedName("ColorTemperature")
    var colorTemperature: String = ""

    @SerializedName("ModeList")
    var modeList: MutableList<LightControlItemData> = ArrayList()
}
