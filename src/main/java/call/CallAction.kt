package call

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * What the live page asks of the video-call view model. Each of the page's names is a kind of the
 * action it stands for (Request is a Respond, HangUp and StopTalk are a Hangup, StartCall sets the
 * call's info, Voice dials an audio call, Video accepts an audio and video call), so the view
 * model handles them under those names.
 */
interface CallAction {
    open class SetCallInfo(val deviceId: String, val remoteStreamId: Int, val isCloudCall: Boolean) : CallAction
    class StartCall(deviceId: String, isAutoVideoCall: Int, playAudio: Boolean) : SetCallInfo(deviceId, isAutoVideoCall, playAudio)
    open class Respond(val type: Int, val bean: EventBean) : CallAction
    class Request(type: Int, bean: EventBean) : Respond(type, bean)
    open class Hangup : CallAction
    object HangUp : Hangup()
    object Decline : CallAction
    object Cancel : CallAction
    open class Accept : CallAction
    open class Dial : CallAction
    object ToggleAudio : CallAction
    object ToggleVideo : CallAction
    object OpenCall : CallAction
    object StopTalk : Hangup()
    object Default : CallAction
    object Voice : Dial()
    object Video : Accept()
    object ActivateVoice : CallAction
    object DeactivateVoice : CallAction

    enum class CallEvent : CallAction {
        RELEASE
    }
}
