package com.torrelia.framwork.bean.prop

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The day/night (IR-cut) item's prop: how the device switches its IR filter ("1" automatic). */
@Keep
class DNSetProp {
    @SerializedName("IrcutType")
    var ircutType: String = ""
}
