package call

/**
 * App-wide state of the device call: whether a call is running, which device is calling, which
 * device's live page is open and which device the call page is for. Audio is in use, and the call
 * is a video call, exactly while the call runs.
 */
object CallFlags {
    private var inCall = false
    private var callingDeviceId = ""
    private var currentDeviceId = ""
    private var callFlag = ""

    @JvmStatic
    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
    }

    @JvmStatic
    fun isInCall(): Boolean = inCall

    @JvmStatic
    fun isInVideoCall(): Boolean = inCall

    @JvmStatic
    fun isAudioInUse(): Boolean = inCall

    @JvmStatic
    fun setCallingDeviceId(deviceId: String) {
        callingDeviceId = deviceId
    }

    @JvmStatic
    fun setCurrentDeviceId(deviceId: String?) {
        currentDeviceId = deviceId ?: ""
    }

    @JvmStatic
    fun setCallFlag(deviceId: String?) {
        callFlag = deviceId ?: ""
    }
}
