/*
 * Runs one call with a device from a ViewModel. UI actions come in through handleAction, which
 * sets callMode and then calls checkRevStream. checkRevStream either starts the reverse push
 * stream through the SDK or pauses and resumes its video and audio parts. Results go out two ways:
 * one-shot CallEvent values on a shared flow that handleEvent consumers collect, and a
 * CallTypeState flow whose callTime, callType and showCallingTime fields are observed per
 * lifecycle owner. The SDK stream callback, a 10-second connect timeout and host pause events feed
 * back into the same callMode/checkRevStream path, while EventBus messages drive the incoming-call
 * events. release must run at the end to drop the EventBus registration, the collectors and the
 * timers.
 */
package com.torrelia.care.viewer.main.videoFun

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.business.impl.AudioDevice
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback
import com.evlevio.smarthome.viewer.constant.AVFlagEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.hm.base.BaseApplication
import com.evlevio.smarthome.viewer.util.startTimer
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.ToastUtils
import call.CallAction
import call.CallEvent
import call.CallFlags
import videocall.CallTimeFormatter
import h8.CallTypeState
import java.util.function.Consumer
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventMessage

/**
 * Implements LifecycleEventObserver so a host can add it as an observer; only ON_PAUSE and
 * ON_DESTROY are acted on.
 */
class VideoCallViewModel : ViewModel(), LifecycleEventObserver {
    // 通话类型: 0 挂断, 1 音频, 2 视频, 3 音视频, 4 全部关闭
    private var callMode = 0

    /**
     * Set by SetCallInfo; a positive value is consumed once, when the stream is created, and turns
     * into acceptCallPending.
     */
    private var remoteStreamId = 0

    // 挂断时需再次调用AcceptDevCallStatus 接口确认 accept=1 接受 accept=0 拒绝
    private var acceptCallPending = false

    private var isCloudCall = false

    //反向流
    private var revStreamId = 0
    /**
     * Connect timeout for the reverse stream; cancelled by either SDK callback and by
     * stopPushStream.
     */
    private var revStreamDelayJob: Job? = null

    // 反向流标志位，防止onSuccess多次被调用
    private var revStreamSucceeded = false

    //计时器
    private var callTimerJob: Job? = null
    /**
     * Counts timer ticks since the connection; it is kept after the timer stops so the delay
     * display can show the final duration.
     */
    private var callSeconds = 0
    /**
     * Hides the calling time 5 seconds after the call timer stops.
     */
    private var callDelayJob: Job? = null
    private val logTag = "VideoCallViewModel"

    /**
     * Single source of UI state; every change goes through update with copy, so observers always
     * see a new value.
     */
    private val mutableState = MutableStateFlow(CallTypeState())
    val state: StateFlow<CallTypeState> = mutableState.asStateFlow()

    /**
     * No replay and no buffer: emit waits for current collectors, and an event sent while nobody
     * collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<CallEvent>()
    val events: SharedFlow<CallEvent> = mutableEvents.asSharedFlow()

    /**
     * Holds the collector jobs from handleEvent and observeStateOn so that release can cancel them
     * all.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * 30-second wait after an incoming-call message; cancelled by Respond, by the refused message
     * and by release.
     */
    private var pushDialogJob: Job? = null
    /**
     * Empty until SetCallInfo arrives; startPushStream and setAcceptDevCallStatus both use it, so
     * SetCallInfo must come before Dial or Accept.
     */
    private var deviceId: String = ""

    init {
        // Pairs with the unregister in release; messages arrive in handleEventOnMainThread.
        EventBus.getDefault().register(this)
    }

    /**
     * Every branch that changes callMode then calls checkRevStream, which applies the new mode to
     * the stream and the UI.
     */
    fun handleAction(action: CallAction) {
        when (action) {
            is CallAction.SetCallInfo -> {
                deviceId = action.deviceId
                remoteStreamId = action.remoteStreamId
                isCloudCall = action.isCloudCall
            }

            is CallAction.Decline -> {
                // With no call mode set, declining only dismisses the page; otherwise mode 0 makes
                // checkRevStream tear down any open stream.
                if (callMode == 0) sendCallEvent(CallEvent.Dismiss)
                else {
                    callMode = 0
                    checkRevStream(false)
                }
            }

            is CallAction.Cancel -> {
                if (callMode == 0) sendCallEvent(CallEvent.Cancelled)
                else {
                    callMode = 0
                    checkRevStream(false)
                }
            }

            is CallAction.Accept -> {
                // Accept starts with audio and video (3) and Dial with audio only (1); with no
                // stream yet, checkRevStream passes 0 or -1 to startPushStream respectively.
                callMode = 3
                checkRevStream(false)
            }

            is CallAction.Dial -> {
                callMode = 1
                checkRevStream(false)
            }

            is CallAction.ToggleAudio -> {
                // Audio toggle trace: 1 goes to 4, 2 to 3, 3 to 2 and 4 to 1; in mode 0 no branch
                // matches and callMode stays 0.
                when (callMode) {
                    1 -> {
                        sendCallEvent(CallEvent.AudioChanged(false))
                        callMode = 4
                    }

                    2 -> {
                        sendCallEvent(CallEvent.AudioChanged(true))
                        callMode = 3
                    }

                    3 -> {
                        sendCallEvent(CallEvent.AudioChanged(false))
                        callMode = 2
                    }

                    4 -> {
                        sendCallEvent(CallEvent.AudioChanged(true))
                        callMode = 1
                    }
                }
                checkRevStream(false)
            }

            is CallAction.ToggleVideo -> {
                // Video toggle trace: 1 goes to 3, 2 to 4, 3 to 1 and 4 to 2.
                when (callMode) {
                    1 -> {
                        sendCallEvent(CallEvent.VideoChanged(true))
                        callMode = 3
                    }

                    2 -> {
                        callMode = 4
                        sendCallEvent(CallEvent.VideoChanged(false))
                    }

                    3 -> {
                        callMode = 1
                        sendCallEvent(CallEvent.VideoChanged(false))
                    }

                    4 -> {
                        sendCallEvent(CallEvent.VideoChanged(true))
                        callMode = 2
                    }
                }
                checkRevStream(false)
            }

            is CallAction.Hangup -> {
                // If a stream exists, checkRevStream has already stopped the timer and started the
                // delay display, so this second stop returns early in startCallDelayTimer.
                callMode = 0
                checkRevStream(false)
                stopCallTimer()
            }

            // The landscape mic asks for the call choices; the page shows them as its popup.
            is CallAction.OpenCall -> sendCallEvent(CallEvent.LandCallPopupEvent)

            is CallAction.Respond -> {
                // Stops the 30-second auto-refusal before the answer is reported.
                pushDialogJob?.cancel()
                respondToCloudEvent(action.type, action.bean)
            }
        }
    }

    /**
     * Runs in viewModelScope, not in a lifecycle, so it lives until release; each call adds one
     * more collector, and each collector receives every event.
     */
    fun handleEvent(consumer: Consumer<CallEvent>) {
        val job = viewModelScope.launch {
            events.collect { event ->
                consumer.accept(event)
            }
        }
        jobs.add(job)
    }

    /**
     * Each observer method picks one CallTypeState field and hands its changes to a Java-friendly
     * Consumer.
     */
    fun observeCallTimeOn(lifecycleOwner: LifecycleOwner, consumer: Consumer<String>) {
        observeStateOn(lifecycleOwner, CallTypeState::callTime) { consumer.accept(it) }
    }

    fun observeCallTypeOn(lifecycleOwner: LifecycleOwner, consumer: Consumer<Int>) {
        observeStateOn(lifecycleOwner, CallTypeState::callType) { consumer.accept(it) }
    }

    fun observeShowCallingTimeOn(lifecycleOwner: LifecycleOwner, consumer: Consumer<Boolean>) {
        observeStateOn(lifecycleOwner, CallTypeState::showCallingTime) { consumer.accept(it) }
    }

    // 监听状态中的单个字段，变化时回调
    private inline fun <T> observeStateOn(
        owner: LifecycleOwner,
        property: KProperty1<CallTypeState, T>,
        crossinline onChange: (T) -> Unit
    ): Job {
        // repeatOnLifecycle stops collecting below STARTED and restarts on return;
        // distinctUntilChanged drops updates of other fields, and each restart delivers the
        // current value again.
        val job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.map { property.get(it) }.distinctUntilChanged().collect { onChange(it) }
            }
        }
        jobs.add(job)
        return job
    }

    /**
     * Re-applies the current callMode as a user change (isFirst false), so pause/resume calls are
     * sent again.
     */
    fun recheckRevStream() {
        checkRevStream(false)
    }

    /**
     * isFirst is true only on calls from the stream callback and the timeout: then no
     * pauseStream/resumeStream is sent and stopPushStream skips the Stopped event. User paths pass
     * false.
     */
    private fun checkRevStream(isFirst: Boolean) {
        ZJLog.i(logTag, "0.checkRevStream isFirst = $isFirst")
        // No stream yet: modes 1 to 3 start one, while 0 and 4 do nothing. callType is published
        // later, when the CREATE callback re-enters with revStreamId set.
        if (revStreamId == 0) {
            if (callMode == 1 || callMode == 2 || callMode == 3) {
                val enforceStreamId = if (callMode == 1) -1 else 0
                startReverseStream(enforceStreamId, null)
            }
        } else {
            mutableState.update { it.copy(callType = callMode) }

            // Mode 0 reports both streams off, stops the push stream (revStreamId back to 0) and
            // sends the reject confirmation if one is pending.
            if (callMode == 0) {
                ZJLog.i(logTag, "挂断操作 stopPushStream")
                sendCallEvent(CallEvent.VideoStream(false))
                sendCallEvent(CallEvent.AudioStream(false, revStreamId))
                stopPushStream(isFirst)
                cancelAcceptCall()
            }

            // Until CallFlags reports a call, which the CREATE callback sets, no pause/resume is
            // sent and no stream events go out.
            if (!CallFlags.isInCall()) return

            // Each mode maps to SDK flags and a video/audio on-off pair for the page: 1 is video
            // off and audio on, 3 is both on, 2 is video on and audio off, 4 is both off.
            when (callMode) {
                1 -> {
                    if (!isFirst) {
                        ZJLog.i(logTag, "关闭视频对讲,开启音频对讲 pauseStream 1 && resumeStream 2")
                        ZJViewerSdk.getInstance().streamInstance.pauseStream(revStreamId, AVFlagEnum.VIDEO)
                        ZJViewerSdk.getInstance().streamInstance.resumeStream(revStreamId, AVFlagEnum.AUDIO)
                    }
                    sendCallEvent(CallEvent.VideoStream(false))
                    sendCallEvent(CallEvent.AudioStream(true, revStreamId))
                }

                3 -> {
                    if (!isFirst) {
                        ZJLog.i(logTag, "开启所有对讲 resumeStream 3")
                        ZJViewerSdk.getInstance().streamInstance.resumeStream(revStreamId, AVFlagEnum.VIDEO_AUDIO)
                    }
                    sendCallEvent(CallEvent.VideoStream(true))
                    sendCallEvent(CallEvent.AudioStream(true, revStreamId))
                }

                2 -> {
                    if (!isFirst) {
                        ZJLog.i(logTag, "关闭音频对讲,开启视频对讲 pauseStream 2 && resumeStream 1")
                        ZJViewerSdk.getInstance().streamInstance.pauseStream(revStreamId, AVFlagEnum.AUDIO)
                        ZJViewerSdk.getInstance().streamInstance.resumeStream(revStreamId, AVFlagEnum.VIDEO)
                    }
                    sendCallEvent(CallEvent.VideoStream(true))
                    sendCallEvent(CallEvent.AudioStream(false, revStreamId))
                }

                4 -> {
                    if (!isFirst) {
                        ZJLog.i(logTag, "关闭所有的对讲 pauseStream 3")
                        ZJViewerSdk.getInstance().streamInstance.pauseStream(revStreamId, AVFlagEnum.VIDEO_AUDIO)
                    }
                    sendCallEvent(CallEvent.VideoStream(false))
                    sendCallEvent(CallEvent.AudioStream(false, revStreamId))
                }
            }
        }
    }

    /**
     * Each event gets its own coroutine, so callers never suspend, including SDK callbacks and
     * timer code.
     */
    internal fun sendCallEvent(event: CallEvent) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    //根据传入的流id开启反向流
    private fun startReverseStream(streamId: Int, callback: IMediaStreamStateCallback?) {
        // Shows loading, clears the duplicate guard, gets a new stream id, starts the 10-second
        // timeout and then registers the state callback under that id.
        sendCallEvent(CallEvent.PushLoading(true))
        revStreamSucceeded = false
        // revStreamId must be set before the callback is registered, because the callback compares
        // every streamID against it.
        revStreamId = ZJViewerSdk.getInstance().streamInstance.startPushStream(deviceId, 0, streamId)
        startRevStreamDelayTimer()
        ZJLog.i(logTag, "1.开启逆向流 startPushStream 传递的streamId = " + streamId + " 逆向流revStreamId = " + revStreamId);
        // 监听反向流状态
        val task = BaseTask(
            revStreamId,
            BaseTask.TASK_TYPE_STREAM,
            object : IMediaStreamStateCallback {
                override fun onSuccess(
                    streamID: Int,
                    vodType: VODTypeEnum,
                    errorCode: Int
                ) {
                    // Every success cancels the timeout and hides loading, even for a duplicate
                    // that the next check ignores.
                    revStreamDelayJob?.cancel()
                    sendCallEvent(CallEvent.PushLoading(false))
                    // 防止onSuccess多次被调用
                    if (revStreamSucceeded && vodType === VODTypeEnum.CREATE) return
                    // After the first success a repeated CREATE is ignored; CLOSE and TEARDOWN
                    // still pass.
                    revStreamSucceeded = true
                    ZJLog.i(
                        logTag,
                        "2.MediaStreamState.onSuccess streamID = " + streamID + " vodType = " + vodType + " errorCode = " + errorCode
                    );
                    // CREATE for the current stream marks the call active, then
                    // checkRevStream(true) publishes callType and the stream events without
                    // sending pause/resume.
                    if (streamID == revStreamId && vodType === VODTypeEnum.CREATE) {
                        CallFlags.setInCall(true)
                        checkRevStream(true)
                        // A positive remoteStreamId is used once: it is reset to 0 and
                        // acceptCallPending is set, so the next teardown calls cancelAcceptCall.
                        if (remoteStreamId > 0) {
                            remoteStreamId = 0
                            acceptCallPending = true
                        }
                        sendCallEvent(CallEvent.Connected)
                        startCallTimer()
                    } else if (streamID == revStreamId && (vodType === VODTypeEnum.CLOSE || vodType === VODTypeEnum.TEARDOWN)) {
                        // The SDK closed the stream, so the call ends without a Stopped event.
                        callMode = 0
                        checkRevStream(true)
                    }
                    // Outside callback runs after the internal handling; this class only passes
                    // null.
                    callback?.onSuccess(streamID, vodType, errorCode)
                }

                override fun onError(
                    streamID: Int,
                    vodType: VODTypeEnum,
                    errorCode: Int
                ) {
                    revStreamDelayJob?.cancel()
                    sendCallEvent(CallEvent.PushLoading(false))
                    ZJLog.i(logTag, "onMediaStreamState errorCode:$errorCode");
                    callback?.onError(streamID, vodType, errorCode)
                    // ERR_FULL shows the someone_on_line toast, ends the call and returns, so the
                    // dropped-call toast below is not shown as well.
                    if (errorCode == ErrorEnum.ERR_FULL.intValue()) {
                        Toast.makeText(BaseApplication.getInstance(), R.string.someone_on_line, Toast.LENGTH_SHORT)
                            .show()
                        callMode = 0
                        checkRevStream(true)
                        return
                    }
                    // Any other error on close or teardown of the current stream ends the call and
                    // shows the dropped-call toast.
                    if (streamID == revStreamId && (vodType === VODTypeEnum.CLOSE || vodType === VODTypeEnum.TEARDOWN)) {
                        callMode = 0
                        checkRevStream(true)
                        ToastUtils.show(BaseApplication.getInstance().getString(R.string.curr_video_call_dropped))
                    }

                }

                override fun onError(errorCode: Int) {

                }
            })
        // Keyed by revStreamId and removed in stopPushStream when that id is cleared.
        NativeInternal.getInstance().addCallback(revStreamId, task)
    }

    /**
     * Called on ON_DESTROY. stopCallTimer starts the 5-second delay job and stopCallDelayTimer
     * cancels it at once, so no timer outlives release.
     */
    fun release() {
        revStreamDelayJob?.cancel()
        EventBus.getDefault().unregister(this)
        pushDialogJob?.cancel()
        jobs.forEach { it.cancel() }
        jobs.clear()
        stopCallTimer()
        stopCallDelayTimer()
        AudioDevice.getInstance().destroyAudio()
    }

    /**
     * Runs only while a confirmation is pending and clears the flag first, so the SDK gets status
     * 0 at most once per stream creation.
     */
    private fun cancelAcceptCall() {
        if (acceptCallPending) {
            acceptCallPending = false
            // 再次调用AcceptDevCallStatus 接口同意或拒绝确认 accept=1 反之则为拒绝 accept=0
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(0, null)
        }
    }

    /**
     * With revStreamId 0 it skips the SDK calls but still stops the timer and clears the in-call
     * flag.
     */
    private fun stopPushStream(isFirst: Boolean) {
        revStreamDelayJob?.cancel()
        if (revStreamId != 0) {
            ZJViewerSdk.getInstance().streamInstance.stopPushAudioStream(revStreamId)
            NativeInternal.getInstance().removeCallback(revStreamId)
            revStreamId = 0
        }
        stopCallTimer()
        CallFlags.setInCall(false) // 通话 停止
        if (!isFirst) sendCallEvent(CallEvent.Stopped)
    }

    /**
     * The active-job guard stops a repeated CREATE from resetting the count. Cancelling the delay
     * job keeps its pending hide from firing during the new call.
     */
    private fun startCallTimer() {
        if (callTimerJob?.isActive == true) return
        stopCallDelayTimer()
        callSeconds = 0
        mutableState.update {
            it.copy(callTime = CallTimeFormatter.format(callSeconds), showCallingTime = true)
        }
        callTimerJob?.cancel()
        callTimerJob = startTimer(CoroutineScope(Dispatchers.Default), 1000L) {
            // Each run of the timer block adds one second; after 65 runs callSeconds is 65 and
            // CallTimeFormatter.format(65) is published.
            callSeconds++
            mutableState.update { it.copy(callTime = CallTimeFormatter.format(callSeconds)) }
        }
    }

    /**
     * While a delay job is active it returns, so repeated stops do not restart the 5 seconds.
     * Otherwise it shows the duration label with the last count and hides it after 5000 ms.
     */
    private fun startCallDelayTimer() {
        if (callDelayJob?.isActive == true) return
        val formattedTime = CallTimeFormatter.format(callSeconds)
        val channelTime = BaseApplication.getInstance().getString(R.string.text_call_duration) + " $formattedTime"
        mutableState.update { it.copy(callTime = channelTime) }
        callDelayJob?.cancel()
        callDelayJob = CoroutineScope(Dispatchers.Default).async {
            delay(5000)
            mutableState.update { it.copy(showCallingTime = false) }
        }
    }

    /**
     * Every stop hands over to the delay display, even when no call was connected, in which case
     * it shows the last count.
     */
    private fun stopCallTimer() {
        callTimerJob?.cancel()
        startCallDelayTimer()
    }

    // 接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventOnMainThread(messageEvent: EventMessage<EventBean>) {
        // Only two message types are handled and any other type is ignored: 2078 emits
        // IncomingCall and starts the 30-second wait, while 2079 marks the event refused, uploads
        // it and emits Refused.
        when (messageEvent.type) {
            2078 -> {
                sendCallEvent(CallEvent.IncomingCall(messageEvent.data))
                startPushDialogTimer(messageEvent.data)
            }

            2079 -> {
                pushDialogJob?.cancel()
                val curEvent = messageEvent.data
                curEvent.setRefusedAnswer();
                ZJViewerSdk.getInstance().newMessageInstance(curEvent.deviceId)
                    .setCloudEventInfo(curEvent, null)
                sendCallEvent(CallEvent.Refused)
            }
        }
    }

    /**
     * A second incoming message does not restart a running wait; after 30000 ms without a cancel,
     * Refused is emitted.
     */
    private fun startPushDialogTimer(eventBean: EventBean) {
        if (pushDialogJob?.isActive == true) return
        pushDialogJob?.cancel()
        pushDialogJob = CoroutineScope(Dispatchers.Default).launch {
            delay(30000)
            sendCallEvent(CallEvent.Refused)
        }
    }

    /**
     * After 10000 ms with no callback, the call is ended on the main dispatcher with isFirst true,
     * so no Stopped event is sent.
     */
    private fun startRevStreamDelayTimer() {
        if (revStreamDelayJob?.isActive == true) return
        revStreamDelayJob?.cancel()
        revStreamDelayJob = CoroutineScope(Dispatchers.Default).async {
            delay(10000)
            launch(Dispatchers.Main) {
                // 反向流超时未响应，结束通话
                sendCallEvent(CallEvent.PushLoading(false))
                callMode = 0
                checkRevStream(true)
            }
        }
    }

    // 云端接听通话事件回复
    private fun respondToCloudEvent(eventType: Int, eventBean: EventBean) {
        // 再次调用AcceptDevCallStatus 接口同意或拒绝确认 accept=1 反之则为拒绝 accept=0
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(eventType, null);
        // eventType is sent as the accept status; 0 also marks the event refused and 1 marks it
        // answered, and both are uploaded. Any other value only sends the status.
        if (0 == eventType) { // 拒绝
            eventBean.setRefusedAnswer()
            ZJViewerSdk.getInstance().newMessageInstance(eventBean.deviceId).setCloudEventInfo(eventBean, null)
        } else if (1 == eventType) { // 接受
            eventBean.isAnswered(true)
            ZJViewerSdk.getInstance().newMessageInstance(eventBean.deviceId).setCloudEventInfo(eventBean, null)
        }
    }

    // 监听生命周期
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Pausing the host ends any call; destroying it releases everything.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> endCallOnPause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    /**
     * The hang-up path starts the 5-second duration display and the stopCallDelayTimer below
     * cancels it, so after a pause the duration is hidden at once.
     */
    private fun endCallOnPause() {
        if (CallFlags.isInCall()) {
            callMode = 0
            checkRevStream(false)
            ToastUtils.show(BaseApplication.getInstance().getString(R.string.call_has_ended))
        }
        stopCallDelayTimer()
    }

    /**
     * Cancels any pending hide and hides the calling time right away.
     */
    private fun stopCallDelayTimer() {
        callDelayJob?.cancel()
        mutableState.update { it.copy(showCallingTime = false) }
    }
}
