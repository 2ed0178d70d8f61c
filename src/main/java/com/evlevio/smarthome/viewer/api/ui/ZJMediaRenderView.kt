/*
 * A View that plays one device's live, cloud or recorded stream through the SDK's stream instance
 * and draws each decoded frame as a single solid colour. A start method opens a stream and
 * registers a BaseTask with NativeInternal. When that task reports CREATE, a main-thread loop
 * (frameTick) polls the decoder about every 66 ms, updates frameColor, and fires the first-frame,
 * rate and timestamp callbacks. streamId is the shared state: zero means no stream, most control
 * methods check it, and stream callbacks that carry another id are dropped. Talk, mute and local
 * MP4 recording go through AudioDevice and the stream instance.
 */
package com.evlevio.smarthome.viewer.api.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.business.impl.AudioDevice
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IFailureLisener
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback
import com.evlevio.smarthome.viewer.callback.VideoRateLisener
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection

/**
 * Shows one device's stream. It opens the stream through the SDK, then shows each frame the
 * stream gives: here plain solid frames, drawn as their colour.
 */
open class ZJMediaRenderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface FirstVideoFrameShowCallback {
        fun onFirstVideoFrameShow()
    }

    fun interface TalkVolumeCallback {
        fun onProgressChange(progress: Int)
    }

    fun interface PlayCallback {
        fun onPlayState(vodType: VODTypeEnum?, error: Int)
    }

    fun interface TimeStampChangedCallback {
        fun onTimeStampChanged(timeStamp: Long)
    }

    fun interface StreamChannelCreatedCallback {
        fun onStreamChannelCreated()
    }

    fun interface LocalRecordCallback {
        fun onRecordResult(result: Int, path: String?)
    }

    enum class VideoRenderType { FIT_CENTER, CENTER_CROP, FIT_XY }

    /**
     * Bound to the main looper, so frameTick and the invalidate it calls run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var deviceId: String? = null
    private var vrMode: VRMode = VRMode.None
    private var firstFrameCallback: FirstVideoFrameShowCallback? = null
    private var streamCreatedCallback: StreamChannelCreatedCallback? = null
    private var playCallback: PlayCallback? = null
    private var timeStampCallback: TimeStampChangedCallback? = null
    private var videoRateListener: VideoRateLisener? = null
    private var failureListener: IFailureLisener? = null
    private var streamTask: BaseTask? = null
    /**
     * Id of the open stream, or 0 when there is none; it is cleared before the stream is closed so
     * that late callbacks for it are ignored.
     */
    private var streamId = 0
    private var streamIndex = 0
    /**
     * Reset on each start so that the first-frame callback fires once per stream.
     */
    private var firstShown = false
    private var frameColor = Color.BLACK
    private var recordPath: String? = null
    private var recordCallback: LocalRecordCallback? = null
    var renderType = VideoRenderType.FIT_CENTER
        private set
    var isMute = false
        private set
    var isTalking = false
        private set

    /**
     * The Y, U and V planes for the decoder start empty; frameTick grows them when a decode fails
     * and wh reports a larger frame.
     */
    private var y = ByteArray(0)
    private var u = ByteArray(0)
    private var v = ByteArray(0)
    private val wh = IntArray(2)
    /**
     * Filled by the decoder: wh holds width and height, and frameTick reads info[0] as the
     * timestamp and info[1] for the rate.
     */
    private val info = IntArray(4)

    private val frameTick = object : Runnable {
        override fun run() {
            // A stopped stream ends the loop here, because the next tick is posted only further
            // down.
            if (streamId == 0) return
            if (ZJViewerSdk.getInstance().streamInstance.getVideoDecodedFrame(0, streamId, y, u, v, wh, info) == 0) {
                // Only the first sample of each plane is used, which is why a frame draws as one
                // colour.
                frameColor = yuvToColor(y[0], u[0], v[0])
                invalidate()
                // The reported rate is info[1] times FPS; for example, an info[1] of 4 gives 60.
                videoRateListener?.onVideoRate(info[1].toLong() * FPS)
                // The 32-bit stamp is read as unsigned, so an int of -1 becomes 4294967295.
                timeStampCallback?.onTimeStampChanged(info[0].toLong() and 0xFFFFFFFFL)
                if (!firstShown) {
                    firstShown = true
                    firstFrameCallback?.onFirstVideoFrameShow()
                }
            } else if (wh[0] * wh[1] > y.size) {
                // The frame is bigger than the planes: size them to it for the next tick.
                y = ByteArray(wh[0] * wh[1])
                // Example: a 640x360 frame needs 230400 bytes of Y and 57600 bytes each of U and
                // V, the quarter-size chroma of 4:2:0 sampling.
                u = ByteArray(wh[0] * wh[1] / 4)
                v = ByteArray(wh[0] * wh[1] / 4)
            }
            // Runs about every 66 ms (1000 / 15 in integer maths), failed decodes included.
            handler.postDelayed(this, 1000L / FPS)
        }
    }

    /**
     * Sets only the device id; the callbacks are set separately through initStream.
     */
    constructor(context: Context, deviceId: String?) : this(context) {
        this.deviceId = deviceId
    }

    /**
     * Only stores the device and callbacks; nothing is opened until a start method runs.
     */
    fun initStream(deviceId: String?, vrMode: VRMode?, streamCreated: StreamChannelCreatedCallback?,
                   firstFrame: FirstVideoFrameShowCallback?, play: PlayCallback?) {
        this.deviceId = deviceId
        this.vrMode = vrMode ?: VRMode.None
        firstFrameCallback = firstFrame
        streamCreatedCallback = streamCreated
        playCallback = play
    }

    fun initStream(deviceId: String?, vrMode: VRMode?, hasMultipleCamera: Boolean?, streamCreated: StreamChannelCreatedCallback?,
                   firstFrame: FirstVideoFrameShowCallback?, play: PlayCallback?) =
        initStream(deviceId, vrMode, streamCreated, firstFrame, play)

    /** Drops the stream and every callback, as when the view is handed to another device. */
    fun clearDataAndCallback() {
        // destroy stops the stream and clears the stream callbacks; the rate and failure
        // listeners, which destroy keeps, are cleared here as well.
        destroy()
        videoRateListener = null
        failureListener = null
    }

    fun setOnVideoClickListener(onClick: Runnable?) {
        // A null Runnable removes the click listener.
        setOnClickListener(onClick?.let { run -> OnClickListener { run.run() } })
    }

    /** Smooth mode favours a steady frame rate; the solid frames come at one rate anyway. */
    var isSmoothMode = false
        private set

    fun setSmoothMode(smooth: Boolean) {
        isSmoothMode = smooth
    }

    /** Which channel of a stereo stream is heard: 0 both, 1 left, 2 right. */
    var soundType = 0
        private set

    fun setSoundType(type: Int) {
        soundType = type
    }

    var isPtzMoving = false
        private set

    fun setVideoRateLisener(listener: VideoRateLisener?) {
        videoRateListener = listener
    }

    fun setFailureLisener(listener: IFailureLisener?) {
        failureListener = listener
    }

    /**
     * Hooks the talk-volume callback for this device into AudioDevice before the stream is opened;
     * streamIndex is kept for switchStream and getStreamIndex.
     */
    @JvmOverloads
    fun startRealTimeStream(streamIndex: Int, talkVolumeCallback: TalkVolumeCallback? = null) {
        this.streamIndex = streamIndex
        AudioDevice.getInstance().setTalkVolumeCallback(deviceId, talkVolumeCallback)
        start { ZJViewerSdk.getInstance().streamInstance.openLiveStreamEx(deviceId, 1, 0, streamIndex) }
    }

    fun startCloudStream(startTime: String?, callback: TimeStampChangedCallback?) {
        timeStampCallback = callback
        start { ZJViewerSdk.getInstance().streamInstance.openCloudStream(deviceId, 0, startTime) }
    }

    fun startRecordStream(startTime: String?, callback: TimeStampChangedCallback?) {
        timeStampCallback = callback
        start { ZJViewerSdk.getInstance().streamInstance.openRecordStream(deviceId, 0, startTime) }
    }

    /**
     * Shared by all three start methods. It closes any open stream first, so one view holds at
     * most one stream. It then opens the new stream and registers its task under the returned id
     * with NativeInternal and AudioDevice.
     */
    private fun start(open: () -> Int) {
        stopStream()
        firstShown = false
        val id = open()
        streamId = id
        val task = BaseTask(id, BaseTask.TASK_TYPE_STREAM, object : IMediaStreamStateCallback {
            override fun onSuccess(streamId: Int, vodType: VODTypeEnum, code: Int) {
                // Drops callbacks left over from an earlier stream whose id no longer matches.
                if (streamId != this@ZJMediaRenderView.streamId) return
                if (vodType == VODTypeEnum.CREATE) {
                    streamCreatedCallback?.onStreamChannelCreated()
                    // Removing before posting keeps a repeated CREATE from starting a second
                    // polling loop.
                    handler.removeCallbacks(frameTick)
                    handler.post(frameTick)
                }
                playCallback?.onPlayState(vodType, code)
            }

            override fun onError(streamId: Int, vodType: VODTypeEnum, errorCode: Int) {
                if (streamId != this@ZJMediaRenderView.streamId) return
                // A failed stream is closed and its id cleared before the caller hears of the
                // failure.
                stopStream()
                playCallback?.onPlayState(vodType, errorCode)
            }

            // Errors that carry no stream id are passed on as CREATE failures, without an id
            // check.
            override fun onError(errorCode: Int) {
                playCallback?.onPlayState(VODTypeEnum.CREATE, errorCode)
            }
        })
        streamTask = task
        NativeInternal.getInstance().addCallback(id, task)
        AudioDevice.getInstance().addStreamId(id)
    }

    fun switchStream(streamIndex: Int) {
        // Reopens only when a stream is open and the index differs; otherwise the index is only
        // stored and returned by getStreamIndex.
        if (this.streamIndex != streamIndex && streamId != 0) startRealTimeStream(streamIndex)
        this.streamIndex = streamIndex
    }

    fun getStreamIndex(): Int = streamIndex

    fun pauseRecordStream() {
        if (streamId != 0) ZJViewerSdk.getInstance().streamInstance.pauseStream(streamId)
    }

    fun resumeRecordStream() {
        if (streamId != 0) ZJViewerSdk.getInstance().streamInstance.resumeStream(streamId)
    }

    fun stopStream() {
        handler.removeCallbacks(frameTick)
        // Stopping a recording comes first, while streamId still names the stream that
        // stopRecordMP4 needs.
        stopLocalRecord()
        val id = streamId
        // Calling again with no stream open does nothing further.
        if (id == 0) return
        // Zeroed before cancel and close, so callbacks racing with the close fail the id check.
        streamId = 0
        streamTask?.cancelRequest()
        streamTask = null
        AudioDevice.getInstance().removeStreamId(id)
        ZJViewerSdk.getInstance().streamInstance.closeStream(id)
    }

    fun destroy() {
        stopStream()
        firstFrameCallback = null
        streamCreatedCallback = null
        playCallback = null
        timeStampCallback = null
    }

    fun activateVoice() {
        AudioDevice.getInstance().activateVoice(null, deviceId, streamId)
    }

    fun startMute() {
        isMute = true
        AudioDevice.getInstance().pauseAudioPlay()
    }

    fun stopMute() {
        isMute = false
        AudioDevice.getInstance().resumeAudioPlay()
    }

    fun startTalk() {
        // Talk is tied to streamId; with no stream open the call is ignored and isTalking stays
        // false.
        if (streamId == 0) return
        isTalking = true
        AudioDevice.getInstance().resumeAudioRecordRevStream(streamId)
    }

    fun stopTalk() {
        isTalking = false
        AudioDevice.getInstance().pauseAudioRecord()
    }

    /** The frame on screen as a picture of this view's size (at least one pixel). */
    fun captureVideoImage(): Bitmap =
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { it.eraseColor(frameColor) }

    /**
     * Always a one-element list holding the same solid-colour capture.
     */
    fun captureVideoImages(): List<Bitmap> = listOf(captureVideoImage())

    fun startLocalRecord(path: String?, callback: LocalRecordCallback?) {
        // Reports result -1 with no path when no stream is open or startRecordMP4 returns
        // non-zero; the path and callback are kept only on success.
        if (streamId == 0 || ZJViewerSdk.getInstance().streamInstance.startRecordMP4(streamId, path) != 0) {
            callback?.onRecordResult(-1, null)
            return
        }
        recordPath = path
        recordCallback = callback
    }

    fun stopLocalRecord() {
        // A no-op when no recording is running; the path is cleared before stopping, so a second
        // call does nothing.
        val path = recordPath ?: return
        recordPath = null
        val result = ZJViewerSdk.getInstance().streamInstance.stopRecordMP4(streamId)
        // The path is passed on only for result 0; any other result reports null.
        recordCallback?.onRecordResult(result, if (result == 0) path else null)
        recordCallback = null
    }

    fun setVideoRenderType(type: VideoRenderType?) {
        // A null type falls back to FIT_CENTER; onDraw fills the whole canvas with one colour for
        // every render type.
        renderType = type ?: VideoRenderType.FIT_CENTER
        invalidate()
    }

    fun switchVRMode(mode: VRMode?) {
        vrMode = mode ?: VRMode.None
    }

    fun startPtzMove(type: PTZCtrlTypeEnum?, angle: Int, speed: Int, secondCamera: Boolean) {
        // Manual PTZ is refused while auto PTZ is on, and the refusal is reported to the failure
        // listener as IN_CRUISE.
        if (isOpenAutoPtzMove) {
            failureListener?.failureAlert(FunctionFailureEnum.IN_CRUISE)
            return
        }
        isPtzMoving = true
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).startCtrlPtz(type, angle, speed, null)
    }

    fun stopPtzMove() {
        isPtzMoving = false
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).stopCtrlPtz(null)
    }

    // Gesture, zoom and screen settings of the renderer: kept, as there is no picture to move.
    var isGestureZoom = false
        private set
    var screenMode = 0
        private set
    var zoomScale = 1.0
        private set

    fun enableGestureZoom(enable: Boolean) {
        isGestureZoom = enable
    }

    fun setSupportGestureDetector(support: Boolean) {
        isGestureZoom = support
    }

    fun setVideoScreenMode(mode: Int) {
        screenMode = mode
        invalidate()
    }

    fun setZoomUseBottomGLRenderer(bottom: Boolean) {}

    fun setZoomScale(enable: Boolean, scale: Double) {
        // Turning zoom off resets the scale to 1.0 whatever scale is given.
        zoomScale = if (enable) scale else 1.0
    }

    fun setElectronicZoom(scale: Double) {
        // With 3D positioning on, any change of scale is refused with an alert; setting the
        // current value again passes.
        if (is3DPosition && scale != zoomScale) {
            failureListener?.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM)
            return
        }
        zoomScale = scale
    }

    fun getElectronicZoom(): Double = zoomScale

    fun setLenFocalLenth(deviceId: String?, camId: Int, lensId: Int, type: Int, zoomType: Int, zoom: Double) {
        // Stores the zoom and passes it to the device zoom callback as a Float.
        zoomScale = zoom
        deviceZoomCallback?.onDeviceZoomChanged(zoom.toFloat())
    }

    fun resetGLRenderCamId() {}

    @JvmOverloads
    fun orientationChanged(orientation: Int, animate: Boolean = false) {
        requestLayout()
    }

    fun setLayoutParam(params: ViewGroup.LayoutParams?) {
        if (params != null) layoutParams = params
    }

    fun showLand3DPosition(show: Boolean) {}

    // Live-screen settings: auto pan (electronic cruise), virtual joystick, 3D positioning, gesture
    // pan/tilt, the inner picture of a two-lens camera and the time OSD. Kept as state; a change
    // that the screen listens to is reported to its listener.
    fun interface AutoPtzListener {
        fun onAutoPtzChanged(isOpen: Boolean)
    }

    fun interface InnerGLSurfaceViewChangedListener {
        fun onInnerGLSurfaceViewChanged(status: Int)
    }

    fun interface DeviceZoomCallback {
        fun onDeviceZoomChanged(zoom: Float)
    }

    /**
     * Checked by startPtzMove: while true, manual PTZ is blocked.
     */
    var isOpenAutoPtzMove = false
        private set
    var isGesturePtz = false
        private set
    var isInnerVideoShown = false
        private set
    var is3DPosition = false
        private set
    var isGunAndBallCamera = false
        private set
    var isStream16to18 = false
        private set
    var isInterceptEvent = false
        private set
    var timeOSDSize = 0
        private set
    var joystickDirection: VRVirtualJoysticDirection? = null
        private set
    private var autoPtzListener: AutoPtzListener? = null
    private var innerViewListener: InnerGLSurfaceViewChangedListener? = null
    private var deviceZoomCallback: DeviceZoomCallback? = null

    fun setOnAutoPtzListener(listener: AutoPtzListener?) {
        autoPtzListener = listener
    }

    fun startAutoPtzMove(secondCamera: Boolean) {
        // Sets the flag before notifying, so a listener reading isOpenAutoPtzMove sees the new
        // value.
        isOpenAutoPtzMove = true
        autoPtzListener?.onAutoPtzChanged(true)
    }

    fun stopAutoPtzMove() {
        isOpenAutoPtzMove = false
        autoPtzListener?.onAutoPtzChanged(false)
    }

    /** Fisheye pictures are panned in the renderer; ScalePlus/ScaleSub zoom it by 0.1. */
    fun simulatorVirtualJoysticControl(direction: VRVirtualJoysticDirection?) {
        joystickDirection = direction
        when (direction) {
            // ScalePlus has no upper bound; ScaleSub never goes below 1.0, so 1.05 becomes 1.0
            // rather than 0.95.
            VRVirtualJoysticDirection.ScalePlus -> zoomScale += 0.1
            VRVirtualJoysticDirection.ScaleSub -> zoomScale = maxOf(1.0, zoomScale - 0.1)
            else -> Unit
        }
    }

    fun set3DPositionSwitch(on: Boolean) {
        is3DPosition = on
    }

    fun enableGesturePtz(enable: Boolean) {
        isGesturePtz = enable
    }

    fun setGunAndBallCamera(gunAndBall: Boolean) {
        isGunAndBallCamera = gunAndBall
    }

    fun setStream16_18(stream16to18: Boolean) {
        isStream16to18 = stream16to18
    }

    fun setOnInnerGLSurfaceViewChangedListener(listener: InnerGLSurfaceViewChangedListener?) {
        innerViewListener = listener
    }

    /** Shows or hides the second lens' inner picture and reports it (1 shown, 0 hidden). */
    fun showInnerVideo(show: Boolean) {
        isInnerVideoShown = show
        innerViewListener?.onInnerGLSurfaceViewChanged(if (show) 1 else 0)
    }

    fun setDeviceZoomCallback(callback: DeviceZoomCallback?) {
        deviceZoomCallback = callback
    }

    fun setInterceptEvent(intercept: Boolean) {
        isInterceptEvent = intercept
    }

    fun changeTimeOSDSize(size: Int) {
        timeOSDSize = size
    }

    /** Play speed of a recorded stream (1 normal). */
    var playScale = 1
        private set

    fun startStreamPlayScale(type: Int, speed: Int) {
        playScale = speed
    }

    /** Hardware decoding is asked for; the stream's frames come decoded either way. */
    var isHardDecoder = false
        private set

    fun userHardDecoder(hard: Boolean) {
        isHardDecoder = hard
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Black until a stream is open and its first frame has been shown, then the last frame's
        // colour.
        canvas.drawColor(if (streamId != 0 && firstShown) frameColor else Color.BLACK)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removes the loop, and reattaching restarts it if a stream is still open;
        // removing first ensures only one loop runs.
        if (streamId != 0) {
            handler.removeCallbacks(frameTick)
            handler.post(frameTick)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(frameTick)
        super.onDetachedFromWindow()
    }

    /**
     * BT.601 studio-range YUV to RGB: Y is offset by 16 and U and V by 128, and each channel is
     * clamped to 0..255. Example: Y 16, U 128, V 128 gives black, and Y 235 with neutral chroma
     * gives 254 in each channel.
     */
    private fun yuvToColor(yb: Byte, ub: Byte, vb: Byte): Int {
        val yv = (yb.toInt() and 0xff) - 16
        val uv = (ub.toInt() and 0xff) - 128
        val vv = (vb.toInt() and 0xff) - 128
        fun clamp(x: Double) = x.toInt().coerceIn(0, 255)
        return Color.rgb(clamp(1.164 * yv + 1.596 * vv), clamp(1.164 * yv - 0.392 * uv - 0.813 * vv), clamp(1.164 * yv + 2.017 * uv))
    }

    companion object {
        /**
         * Sets both the polling interval and the factor in the reported rate.
         */
        private const val FPS = 15
    }
}
