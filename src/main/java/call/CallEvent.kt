package call

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * What the video-call view model reports to the live page. The view model's events are kinds of
 * the page's events: a video stream starts or stops the camera preview, an audio stream turns the
 * talk recording on or off, mic and camera changes are toggles, push loading shows progress, an
 * incoming call asks for the call dialog, a connected call is a started receive stream, a stopped
 * call a hang-up, and an unanswered or refused push a call timeout.
 */
abstract class CallEvent {
    object ImmCallDialogEvent : CallEvent()
    object LandCallPopupEvent : CallEvent()
    open class PreviewEvent(val isStart: Boolean) : CallEvent()
    open class AudioStreamEvent(val isNeedWrite: Boolean, val stream: Int) : CallEvent()
    open class CallHangUpEvent : CallEvent()
    open class RevStreamStartedEvent : CallEvent()
    open class CheckCallDialogEvent(val eventBean: EventBean?) : CallEvent()
    open class CallTimeoutEvent : CallEvent()
    object HangUpEvent : CallEvent()
    open class MicToggleEvent(val isOpen: Boolean) : CallEvent()
    open class CameraToggleEvent(val isOpen: Boolean) : CallEvent()
    open class ProgressEvent(val isShow: Boolean) : CallEvent()

    class VideoStream(start: Boolean) : PreviewEvent(start)
    class AudioStream(needWrite: Boolean, stream: Int) : AudioStreamEvent(needWrite, stream)
    class AudioChanged(open: Boolean) : MicToggleEvent(open)
    class VideoChanged(open: Boolean) : CameraToggleEvent(open)
    class PushLoading(show: Boolean) : ProgressEvent(show)
    class IncomingCall(bean: EventBean?) : CheckCallDialogEvent(bean)
    object Connected : RevStreamStartedEvent()
    object Stopped : CallHangUpEvent()
    object PushDialogTimeout : CallTimeoutEvent()
    object Refused : CallTimeoutEvent()
    object Dismiss : CallEvent()
    object Cancelled : CallEvent()
}
