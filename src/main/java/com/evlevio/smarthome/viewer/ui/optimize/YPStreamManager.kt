/*
 * Runs one video stream session for a single device. It opens a live, recorded-playback or cloud
 * stream through the viewer SDK and registers a BaseTask so the SDK reports stream events to
 * mediaStreamStateCallback. The first CREATE success for a new stream id builds or reuses a
 * hardware decoder and starts a repeating timer that pulls frames from the SDK into the decoder. A
 * timeout job closes the stream and reports TIME_OUT unless the first decoded frame cancels it
 * first. Callers run initStream before any start method, give a Surface through
 * hardDecodeConfigure once hardDecodeBeReady fires, and end with release.
 */
package com.evlevio.smarthome.viewer.ui.optimize

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.Surface

import androidx.annotation.RequiresApi

import com.evlevio.smarthome.viewer.api.IZJViewerStream
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.StreamBean
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean
import com.evlevio.smarthome.viewer.business.impl.AudioDevice
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.business.impl.NativeMedia
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.evlevio.smarthome.viewer.util.startTimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds at most one open stream, in mStreamId; each start method closes the previous stream
 * through stopStream before opening another.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class YPStreamManager {

    /**
     * Set only by initStream and used by every open call and by the device-status filter, so
     * initStream must run first.
     */
    private var deviceId = ""
    private val TAG = "YPStream"

    //最大等待超时时间
    private var timeoutMillSec = 15 * 1000L
    /**
     * Holds one of the companion constants and decides which paths apply: reopen on TEARDOWN or on
     * coming online and local recording only for realtime, pause and resume only for the other two
     * types.
     */
    private var streamType = 0
    /**
     * Remembered so the TEARDOWN, device-online and retry paths reopen the live stream with the
     * same index.
     */
    private var streamIndex = 0

    //异步OpenStream的mStreamId
    private var currStreamId = 0

    //同步OpenStream对接收的mStreamId
    private var mStreamId = 0

    /**
     * Target decode rate in ticks per second, capped at 60 by initStream; startDecode turns it
     * into a timer period of 1000 / threadSpeed milliseconds.
     */
    private var threadSpeed = 40
    /**
     * Cached codec; UNKNOWN means not yet learned, and checkEncType only queries the SDK while it
     * is UNKNOWN.
     */
    private var videoEncType: VideoEncTypeEnum = VideoEncTypeEnum.UNKNOWN
    private var decodeTimer: Job? = null
    private var openStreamTimeOut: Job? = null
    /**
     * Reset by startDecode and set on the first frame the decoder accepts, so the first-frame
     * callback and the timeout cancel happen once per decode run.
     */
    private var isFirstShow = false

    /**
     * Device status captured when a live stream starts; the status listener reopens the stream
     * only when this was OFFLINE.
     */
    private var initStatus = DeviceStatusEnum.OFFLINE.intValue()

    var playCB: ZJMediaRenderView.PlayCallback? = null
    var talkVolumeCB: ZJMediaRenderView.TalkVolumeCallback? = null
    var streamCreateCB: ZJMediaRenderView.StreamChannelCreatedCallback? = null
    var firstFrameShowCB: ZJMediaRenderView.FirstVideoFrameShowCallback? = null
    var hardDecoderBeReadyCallback: OnHardDecodeBeReadyCallback? = null
    /**
     * Set by the record and cloud start methods; it receives the decode loop's per-frame value as
     * an unsigned number.
     */
    internal var timeStampChangedCallback: ZJMediaRenderView.TimeStampChangedCallback? = null
    private var recordMP4Listener: IRecordMP4Listener? = null


    //前端监听
    private val sdkRecordMp4Listener = IRecordMP4Listener { streamID, filePath ->
        recordMP4Listener?.onRecordResult(streamID, filePath)
    }

    /**
     * Kept across streams and replaced only when the codec switches between H265 and another type,
     * or dropped by release.
     */
    private var hardDecoder: YHardDecoder? = null

    /**
     * Delayed retry jobs launched by openStream; only release cancels and clears them.
     */
    private val mJobs = mutableListOf<Job>()

    init {
        // The forwarding listener is registered once per instance, so later startLocalRecord calls
        // only swap recordMP4Listener; release unregisters it.
        NativeInternal.getInstance().addRecordMP4Listener(sdkRecordMp4Listener)
    }

    //监听播放状态
    private val mediaStreamStateCallback = object : IMediaStreamStateCallback {
        override fun onError(errorCode: Int) {}

        // Success events on the talk stream (AudioDevice's revStreamId) skip the create and
        // teardown handling; all others drive decoder setup and live-stream recovery.
        override fun onSuccess(streamId: Int, vodType: VODTypeEnum, code: Int) {
            ZJLog.i(
                TAG,
                "onMediaStreamState onSuccess code:$code vodType = $vodType streamId = $streamId currStreamId = $currStreamId"
            )
            val revStreamId = AudioDevice.getInstance().revStreamId
            val isRevStream = streamId == revStreamId
            ZJLog.i(
                TAG,
                "onMediaStreamState onSuccess mStreamId = $mStreamId streamID = $streamId" +
                        " revStreamId = $revStreamId isRevStream = $isRevStream"
            )
            getVideoEncType()
            // currStreamId makes setup run once per new stream id: the first CREATE for id 5 sets
            // it to 5 and calls readyDecode, and a repeated event for id 5 skips this block.
            if (currStreamId != streamId && !isRevStream) {
                currStreamId = streamId
                if (vodType == VODTypeEnum.CREATE) {
                    streamCreateCB?.onStreamChannelCreated()
                    readyDecode()
                } else {
                    playCB?.onPlayState(vodType, ErrorEnum.SUCCESS.intValue())
                }
            }
            // When the current live stream is torn down, it is closed if still held and reopened
            // with the same index and talk volume callback.
            if (vodType == VODTypeEnum.TEARDOWN && streamType == STREAM_TYPE_REALTIME && currStreamId == streamId && !isRevStream) {
                if (mStreamId > 0) {
                    stopStream()
                }
                startRealTimeStream(streamIndex, talkVolumeCB)
            }
            if (isRevStream && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == code || ErrorEnum.ERR_FULL.intValue() == code)) {
                playCB?.onPlayState(vodType, code)
            } else {
                playCB?.onPlayState(vodType, code)
            }
        }

        // Only speak-limit and full errors on the talk stream reach playCB; every other error
        // event is dropped here.
        override fun onError(streamId: Int, vodType: VODTypeEnum, errorCode: Int) {
            ZJLog.i(
                TAG,
                "onMediaStreamState onError errorCode:$errorCode vodType = $vodType streamId = $streamId"
            )
            if (streamId == AudioDevice.getInstance().revStreamId && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode || ErrorEnum.ERR_FULL.intValue() == errorCode)) {
                playCB?.onPlayState(vodType, errorCode)
            }
        }

    }
    /**
     * Registered by startRealTimeStream and removed by stopStream and release. It reopens the live
     * stream for this device when the stream began while the device was OFFLINE and it now reports
     * ONLINE or CANUSE.
     */
    private val deviceStatusListener =
        IDeviceStatusListener { prodId, devId, status ->
            if (!TextUtils.isEmpty(devId) && devId == deviceId) {
                //初始状态为OFFLINE
                if (streamType == STREAM_TYPE_REALTIME && initStatus == DeviceStatusEnum.OFFLINE.intValue() &&
                    (status == DeviceStatusEnum.ONLINE || status == DeviceStatusEnum.CANUSE)
                ) {
                    if (mStreamId > 0) {
                        stopStream()
                    }
                    if (streamType == STREAM_TYPE_REALTIME) {
                        startRealTimeStream(streamIndex, talkVolumeCB)
                    }
                }
            }
        }

    /**
     * Asks NativeMedia for the stream description first, then falls back to the first streamer in
     * the device's camera info; returns true once a codec is known, after which the cached value
     * is reused.
     */
    private fun checkEncType(streamID: Int, camID: Int): Boolean {
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            val streamDescBean = StreamDescBean()
            val nativeMedia = NativeMedia.getInstance()
            nativeMedia.getStreamDesc(camID, streamID, streamDescBean)
            videoEncType = streamDescBean.videoParam.encodeType
            if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                videoEncType = getVideoEncType()
            }
        }
        return videoEncType != VideoEncTypeEnum.UNKNOWN
    }

    /**
     * Called from readyDecode with the stream's video parameters.
     */
    private fun createHardDecoder(videoParamBean: VideoParamBean) {
        val yuvSize = videoParamBean.videoWidth * videoParamBean.videoHeight
        // The buffer holds one YUV 4:2:0 frame, 1.5 bytes per pixel, at least 1920x1080: 1280x720
        // still gets 3,110,400 bytes, while 3840x2160 gets 12,441,600.
        frameData = ByteArray(3 * (if (yuvSize > 1920 * 1080) yuvSize else 1920 * 1080) / 2)
        val oldIsH265 = hardDecoder?.isH265 ?: false
        val isH265 = videoParamBean.encodeType == VideoEncTypeEnum.H265
        // Only a codec change releases the old decoder; a resolution change with the same codec
        // keeps it.
        if (null != hardDecoder && oldIsH265 != isH265) {
            hardDecoder?.release()
            hardDecoder = null
        }
        if (hardDecoder == null) {
            hardDecoder =
                YHardDecoder(isH265, videoParamBean.videoWidth, videoParamBean.videoHeight)
            // The owner answers this by passing a Surface to hardDecodeConfigure, which starts the
            // decoder.
            hardDecoderBeReadyCallback?.hardDecodeBeReady(hardDecoder!!)
        }
    }

    /**
     * Filled by getVideoFrame; slots 0, 1 and 3 are read as width, height and frame type, and slot
     * 2 is not read.
     */
    private var frameInfo = IntArray(4)
    private var frameData = byteArrayOf()

    /**
     * Called on each decode timer tick on the Default dispatcher. It returns frameInfo[0] when the
     * SDK returns 0 and the height is positive, otherwise -1.
     */
    private fun decodeData(): Int {
        val nRet: Int = ZJViewerSdk.getInstance().streamInstance
            .getVideoFrame(0, mStreamId, frameData, frameInfo)
        val frameWidth = frameInfo[0]
        val frameHeight = frameInfo[1]
        val frameType = frameInfo[3]
        if (frameHeight > 0 && nRet == 0) {
            val ret = hardDecoder?.decodeFrameX(frameData, frameHeight)
            // A null decoder yields null, not 0, so the first-frame callback and the timeout
            // cancel wait until a decoder exists and accepts a frame.
            if (!isFirstShow && ret == 0) {
                isFirstShow = true
                CoroutineScope(Dispatchers.Main).launch {
                    firstFrameShowCB?.onFirstVideoFrameShow()
                }
                openStreamTimeOut?.cancel()
            }
            return frameWidth
        }
        return -1
    }

    /**
     * Reads the encode type of the first streamer in the device's camera info; returns UNKNOWN
     * when the list is null or empty or its first entry is null.
     */
    private fun getVideoEncType(): VideoEncTypeEnum {
        val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val camInfo = deviceInstance.camInfo
        val streamerList: List<StreamBean>? = camInfo.streamerList
        return if (streamerList.isNullOrEmpty()) {
            VideoEncTypeEnum.UNKNOWN
        } else {
            val streamBean = streamerList[0] ?: return VideoEncTypeEnum.UNKNOWN
            streamBean.videoParam.encodeType
        }
    }

    /**
     * Opens a live stream only when none is held; a failed open (-1) leaves mStreamId at or below
     * 0, so a later call tries again. With tryMore, one retry runs after 1 second on Main with
     * tryMore false, so at most one retry follows each first call.
     */
    internal fun openStream(streamIndex: Int, tryMore: Boolean) {
        if (mStreamId <= 0) {
            mStreamId = ZJViewerSdk.getInstance().streamInstance
                .openLiveStreamEx(deviceId, 1, 0, streamIndex)
            ZJLog.i(TAG, "openStream streamId = $mStreamId")
        }
        val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val camID = deviceInstance.getCameraID(true)
        if (mStreamId == -1 || !checkEncType(mStreamId, camID)) {
            if (tryMore && (mStreamId == -1 || videoEncType == VideoEncTypeEnum.UNKNOWN)) {
                val job = CoroutineScope(Dispatchers.Default).launch {
                    delay(1000)
                    launch(Dispatchers.Main) {
                        openStream(streamIndex, false)
                        // The retry may yield a new stream id; a callback task is registered for
                        // it unless liveStreamTask already carries that id.
                        if (streamType == STREAM_TYPE_REALTIME && mStreamId > 0 && liveStreamTask?.taskId != mStreamId) {
                            setLiveStream()
                        }
                    }
                }
                mJobs += job
            }
        }
    }

    /**
     * Runs on the first CREATE success. If the SDK returns no stream description, no decoder or
     * timer starts and the open timeout later reports TIME_OUT.
     */
    private fun readyDecode() {
        val streamInstance: IZJViewerStream = ZJViewerSdk.getInstance().streamInstance
        streamInstance.setVideoEncType(videoEncType)
        val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val camID = deviceInstance.getCameraID(true)
        val streamDesc = streamInstance.getStreamDesc(mStreamId, camID)
        ZJLog.i(TAG, "readyDecode videoEncType:$videoEncType  streamDesc = $streamDesc  mStreamId = $mStreamId")
        if (null != streamDesc) {
            val videoParam = streamDesc.videoParam
            createHardDecoder(videoParam)
            val audioParam = streamDesc.audioParam
            ZJLog.i(TAG, "readyDecode videoParam = " + streamDesc.videoParam)
            ZJLog.i(TAG, "readyDecode audioParam = $audioParam")
            AudioDevice.getInstance().setAudioParam(audioParam)
            startDecode()
        }
    }

    /**
     * Only the live stream's task is kept here; record and cloud tasks are registered but not
     * stored.
     */
    private var liveStreamTask: BaseTask? = null
    private fun setLiveStream() {
        // The previous task is cancelled and its stream id removed from AudioDevice before the
        // current mStreamId is registered, so only one live task stays active.
        if (null != liveStreamTask) {
            AudioDevice.getInstance().removeStreamId(liveStreamTask!!.taskId)
            liveStreamTask!!.cancelRequest()
        }
        liveStreamTask = BaseTask(
            mStreamId,
            BaseTask.TASK_TYPE_STREAM,
            mediaStreamStateCallback
        )

        NativeInternal.getInstance().addCallback(mStreamId, liveStreamTask)
        AudioDevice.getInstance().addStreamId(mStreamId)
    }

    private fun startDecode() {
        // Cancelling any running timer first keeps one decode loop reading frameData at a time.
        if (null != decodeTimer && decodeTimer?.isActive == true) {
            decodeTimer?.cancel()
            decodeTimer = null
        }
        isFirstShow = false
        // Integer division: 40 gives 25 ms, 60 gives 16 ms.
        val repeatMill = 1000 / threadSpeed
        ZJLog.i(TAG, "startDecode thread repeatMill = $repeatMill")
        decodeTimer = startTimer(CoroutineScope(Dispatchers.Default), repeatMill.toLong()) {
            val timeStamp = decodeData()
            // The value is delivered on Main; -1 (no frame this tick) is not reported.
            CoroutineScope(Dispatchers.Main).launch {
                if (timeStamp != -1) {
                    timeStampChangedCallback?.onTimeStampChanged(getUnsignedInt(timeStamp))
                }
            }
        }
    }

    /**
     * Keeps the low 32 bits as a non-negative Long, so -1 becomes 4294967295.
     */
    internal fun getUnsignedInt(data: Int): Long {
        return data.toLong() and 0x0FFFFFFFFL
    }

    /**
     * An active countdown is left running, so restarting a stream during it keeps the original
     * deadline.
     */
    private fun startTimeOut() {
        if (openStreamTimeOut?.isActive == true) {
            return
        }
        openStreamTimeOut?.cancel()
        openStreamTimeOut = CoroutineScope(Dispatchers.Default).launch {
            delay(timeoutMillSec)
            // Runs on the Default dispatcher, so stopStream and playCB are called off the main
            // thread here.
            stopStream()
            playCB?.onPlayState(VODTypeEnum.CREATE, ErrorEnum.TIME_OUT.intValue())
        }
    }

    fun activateVoice(application: Application) {
        ZJLog.i(TAG, "activateVoice")
        // Uses the current mStreamId, so it is meant to follow a successful open.
        AudioDevice.getInstance().activateVoice(application, deviceId, mStreamId)
        AudioDevice.getInstance().setTalkVolumeCallbackToFiled(talkVolumeCB)
    }

    fun hardDecodeConfigure(surface: Surface) {
        // Does nothing until createHardDecoder has built a decoder.
        hardDecoder?.startDecode(surface)
    }

    fun initStream(
        deviceId: String,
        timeoutMillSec: Long,
        threadSpeed: Int,
        streamCreateCB: ZJMediaRenderView.StreamChannelCreatedCallback?,
        firstFrameShowCB: ZJMediaRenderView.FirstVideoFrameShowCallback?,
        playCB: ZJMediaRenderView.PlayCallback?
    ) {
        this.deviceId = deviceId
        this.timeoutMillSec = timeoutMillSec
        this.threadSpeed = threadSpeed
        this.streamCreateCB = streamCreateCB
        this.firstFrameShowCB = firstFrameShowCB
        this.playCB = playCB
        // Caps the decode rate at 60 so the timer period never drops below 16 ms.
        if (threadSpeed > 60) {
            this.threadSpeed = 60
        }
        // Caches the codec here, so checkEncType skips its SDK query later if it is already known;
        // JPEG streams are rejected with an exception.
        videoEncType = getVideoEncType()
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            throw IllegalArgumentException("此播放器现在不支持JPEG流")
        }
    }

    /**
     * 暂停录像回放
     */
    fun pauseRecordStream() {
        // Pause and resume apply only to record and cloud streams; for realtime they only log.
        if (streamType == STREAM_TYPE_REALTIME) {
            ZJLog.i(TAG, "pauseRecordStream only support record streaming & cloud streaming")
            return
        }
        ZJLog.i(TAG, "pauseRecordStream mStreamId:$mStreamId")
        if (mStreamId > 0) {
            ZJViewerSdk.getInstance().streamInstance.pauseStream(mStreamId)
        }
    }

    fun release() {
        ZJLog.i(TAG, "release start")
        // stopStream runs first so the stream's callback, audio id and timers are torn down before
        // the shared listeners are removed.
        stopStream()
        NativeInternal.getInstance().removeRecordMP4Listener(sdkRecordMp4Listener)
        NativeInternal.getInstance().removeCallback(mStreamId)
        NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener)
        AudioDevice.getInstance().removeStreamId(mStreamId)
        AudioDevice.getInstance().releaseAudio()
        AudioDevice.getInstance().destroyAudio()
        // Cancels pending openStream retries so none reopens a stream after release.
        val iterator = mJobs.listIterator()
        while (iterator.hasNext()) {
            iterator.next()?.cancel()
            iterator.remove()
        }
        // Clearing the callbacks makes late coroutines from the decode timer or timeout find null
        // and report nothing.
        streamCreateCB = null
        firstFrameShowCB = null
        playCB = null
        talkVolumeCB = null
        hardDecoderBeReadyCallback = null
        timeStampChangedCallback = null
        recordMP4Listener = null
        // The decoder is flushed and released asynchronously, so hardDecoder can still be set
        // briefly after release returns.
        CoroutineScope(Dispatchers.Default).launch {
            hardDecoder?.flush()
            hardDecoder?.release()
            hardDecoder = null
        }
        ZJLog.i(TAG, "release end")
    }

    /**
     * 重新开始录像回放
     */
    fun resumeRecordStream() {
        if (streamType == STREAM_TYPE_REALTIME) {
            ZJLog.i(TAG, "resumeRecordStream only support record streaming & cloud streaming")
            return
        }
        ZJLog.i(TAG, "resumeRecordStream mStreamId:$mStreamId")
        if (mStreamId > 0) {
            ZJViewerSdk.getInstance().streamInstance.resumeStream(mStreamId)

        }
    }

    /**
     * 打开云录播放
     */
    fun startCloudStream(
        startTime: String,
        timeStampChangedCallback: ZJMediaRenderView.TimeStampChangedCallback?
    ) {
        ZJLog.i(TAG, "startCloudStream deviceId = $deviceId startTime = $startTime")
        // Any previous stream is closed before the cloud stream opens; the open result is not
        // checked before registering the task.
        stopStream()
        startTimeOut()
        this.timeStampChangedCallback = timeStampChangedCallback
        streamType = STREAM_TYPE_CLOUD
        mStreamId =
            ZJViewerSdk.getInstance().streamInstance.openCloudStream(deviceId, 0, startTime)
        // Learns the codec before the CREATE event so readyDecode can pass it to the SDK.
        checkEncType(mStreamId, 0)
        val cloudStreamTask = BaseTask(
            mStreamId,
            BaseTask.TASK_TYPE_STREAM,
            mediaStreamStateCallback
        )
        NativeInternal.getInstance().addCallback(mStreamId, cloudStreamTask)
        AudioDevice.getInstance().addStreamId(mStreamId)
    }

    /**
     * 开启录制
     *
     * @param filePath 文件保存路径
     * @param listener 开启录制成功或者失败的结果回调
     */
    fun startLocalRecord(
        filePath: String?,
        listener: IRecordMP4Listener?,
        lastOperation: Runnable?
    ) {
        // Local recording applies only to live streams; lastOperation runs only on this rejection
        // path.
        if (streamType != STREAM_TYPE_REALTIME) {
            lastOperation?.run()
            ZJLog.e(TAG, "startRecord fail streamType:$streamType")
            return
        }
        // The recording result arrives through sdkRecordMp4Listener, which forwards it to this
        // listener.
        recordMP4Listener = listener
        ZJLog.i(TAG, "startRecord streamId:$mStreamId,filePath:$filePath")
        ZJViewerSdk.getInstance().streamInstance.startRecordMP4(mStreamId, filePath)
    }

    fun startMute() {
        ZJLog.i(TAG, "startMute")
        AudioDevice.getInstance().pauseAudioPlay()
    }

    fun startRealTimeStream(
        streamIndex: Int,
        talkVolumeCB: ZJMediaRenderView.TalkVolumeCallback?
    ) {
        if (mStreamId > 0) {
            ZJLog.i(TAG, "stopStream in startRealTimeStream")
            stopStream()
        }
        startTimeOut()
        this.streamIndex = streamIndex
        this.talkVolumeCB = talkVolumeCB
        AudioDevice.getInstance().setTalkVolumeCallback(deviceId, talkVolumeCB)
        val deviceStatusMap = NativeInternal.getInstance().deviceStatusMap
        // Reads the status from the SDK's map: a present key with a null value counts as ONLINE, a
        // missing key or empty deviceId as OFFLINE.
        initStatus = if ((!TextUtils.isEmpty(deviceId) && null != deviceStatusMap && deviceStatusMap.containsKey(
                deviceId
            ))
        ) {
            deviceStatusMap[deviceId] ?: DeviceStatusEnum.ONLINE.intValue()
        } else {
            DeviceStatusEnum.OFFLINE.intValue()
        }
        ZJLog.i(TAG, "startRealTimeStream deviceId = $deviceId streamIndex = $streamIndex initStatus = $initStatus")
        streamType = STREAM_TYPE_REALTIME
        // Registered even when the device is offline, so the listener can open the stream once it
        // comes online.
        NativeInternal.getInstance().addDeviceStatusListener(deviceStatusListener)
        // Opens only when the device is ONLINE, CANUSE or SLEEP; otherwise the stream waits for
        // the status listener while the timeout started above keeps running.
        if (initStatus == DeviceStatusEnum.ONLINE.intValue() || initStatus == DeviceStatusEnum.CANUSE.intValue() || initStatus == DeviceStatusEnum.SLEEP.intValue()) {
            openStream(streamIndex, true)
            setLiveStream()
        }
    }

    /**
     * 打开录像回放
     */
    fun startRecordStream(
        startTime: String,
        timeStampChangedCallback: ZJMediaRenderView.TimeStampChangedCallback?
    ) {
        ZJLog.i(TAG, "startRecordStream deviceId = $deviceId startTime = $startTime")
        // Closes any previous stream; unlike the cloud path, the codec is left for readyDecode to
        // use as cached.
        stopStream()
        startTimeOut()
        this.timeStampChangedCallback = timeStampChangedCallback
        streamType = STREAM_TYPE_RECORD
        mStreamId =
            ZJViewerSdk.getInstance().streamInstance.openRecordStream(deviceId, 0, startTime)
        val recordStreamTask = BaseTask(
            mStreamId,
            BaseTask.TASK_TYPE_STREAM,
            mediaStreamStateCallback
        )
        NativeInternal.getInstance().addCallback(mStreamId, recordStreamTask)
        AudioDevice.getInstance().addStreamId(mStreamId)
    }

    fun startTalk() {
        ZJLog.i(TAG, "startTalk")
        // Passing the state callback lets talk-stream errors such as speak-limit or full reach
        // playCB through onError.
        AudioDevice.getInstance().resumeAudioRecord(mediaStreamStateCallback)
    }

    /**
     * 结束录像
     */
    fun stopLocalRecord() {
        ZJLog.i(TAG, "stopRecord streamId:$mStreamId")
        // Unlike startLocalRecord, this checks neither the stream type nor whether a stream is
        // open.
        ZJViewerSdk.getInstance().streamInstance.stopRecordMP4(mStreamId)
    }

    fun stopMute() {
        ZJLog.i(TAG, "stopMute")
        AudioDevice.getInstance().resumeAudioPlay()
    }

    /**
     * 关闭取流
     */
    fun stopStream() {
        // Does nothing when no stream is held. Timers are cancelled before the stream closes so no
        // tick reads a closed stream.
        if (mStreamId > 0) {
            ZJLog.i(TAG, "stopStream mStreamId = $mStreamId start")
            decodeTimer?.cancel()
            openStreamTimeOut?.cancel()
            NativeInternal.getInstance().removeCallback(mStreamId)
            NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener)
            AudioDevice.getInstance().removeStreamId(mStreamId)
            AudioDevice.getInstance().releaseAudio()
            ZJViewerSdk.getInstance().streamInstance.closeStream(mStreamId)
            // Zero marks no stream held, which lets openStream open again and makes the start
            // methods skip a second stop.
            mStreamId = 0
            // The decoder is flushed asynchronously but kept, so the next stream with the same
            // codec reuses it.
            CoroutineScope(Dispatchers.Default).launch {
                hardDecoder?.flush()
            }
            ZJLog.i(TAG, "stopStream mStreamId = $mStreamId end")
        }
    }

    fun stopTalk() {
        ZJLog.i(TAG, "stopTalk")
        AudioDevice.getInstance().pauseAudioRecord()
    }

    /**
     * Live streams only; the stream is closed and reopened at the new index, keeping the talk
     * volume callback.
     */
    fun switchStream(streamIndex: Int) {
        ZJLog.i(TAG, "switchStream streamIndex:$streamIndex")
        if (streamType != STREAM_TYPE_REALTIME) {
            ZJLog.e(TAG, "switchStream only support realtime streaming")
            return
        }

        stopStream()
        startRealTimeStream(streamIndex, talkVolumeCB)
    }

    /**
     * Values stored in streamType to tell the live, recorded-playback and cloud paths apart.
     */
    companion object {
        const val STREAM_TYPE_REALTIME = 0
        const val STREAM_TYPE_RECORD = 1
        const val STREAM_TYPE_CLOUD = 2
    }
}
