package h8

/**
 * State of the video call shown on the live page: the call duration text, the call mode and
 * whether the duration is shown.
 */
data class CallTypeState(
    val callTime: String = "",
    val callType: Int = 0,
    val showCallingTime: Boolean = false
) {
    val isShowCallingTime: Boolean
        get() = showCallingTime
}
