package com.torrelia.framwork.bean.output

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a timed broadcast plays (the buzzer output of its time policy): on ("1"), the pause between
 * plays in seconds, the play count, and the sound (empty for the device's default).
 */
@Keep
class TimedBroadcastOutputParam(
    @SerializedName("CtrlType") var ctrlType: String = "1",
    @SerializedName("DelayTime") var delayTime: String = "",
    @SerializedName("LoopCnt") var loopCnt: String = "1",
    @SerializedName("SoundName") var soundName: String = ""
)
