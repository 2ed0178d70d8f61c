package call

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * What the live page asks of the video-call view model. Request is a Respond and HangUp is a
 * Hangup, so the view model handles them under those names.
 */
interface CallAction {
    class SetCallInfo(val deviceId: String, val remoteStreamId: Int, val isCloudCall: Boolean) : CallAction
    class StartCall(val deviceId: String, val isAutoVideoCall: Int, val playAudio: Boolean) : CallAction
    open class Respond(val type: Int, val bean: EventBean) : CallAction
    class Request(type: Int, bean: EventBean) : Respond(type, bean)
    open class Hangup : CallAction
    object HangUp : Hangup()
    object Decline : CallAction
    object Cancel : CallAction
    object Accept : CallAction
    object Dial : CallAction
    object ToggleAudio : CallAction
    object ToggleVideo : CallAction
    object OpenCall : CallAction
    object StopTalk : CallAction
    object Default : CallAction
    object Voice : CallAction
    object Video : CallAction
    object ActivateVoice : CallAction
    object DeactivateVoice : CallAction

    enum class CallEvent : CallAction {
        RELEASE
    }
}
