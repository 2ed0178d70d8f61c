package com.torrelia.framwork.bean.prop

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A saved light scene: its id, name, brightness and colour temperature (0 to 100). */
@Keep
class LightControlItemData {
    @SerializedName("ModeId")
    var modeId: String = ""

    @SerializedName("Name")
    var name: String = ""

    @SerializedName("Brightness")
    var brightness: String = "100"

    @SerializedName("ColorTemperature")
    var colorTemperature: String = "100"
}
