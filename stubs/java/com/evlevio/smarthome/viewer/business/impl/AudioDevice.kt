// Stand-in: the native engine's audio device: keeps which streams play sound and whether talk runs; no sound is played or recorded.
package com.evlevio.smarthome.viewer.business.impl

import android.app.Application
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import java.util.concurrent.CopyOnWriteArraySet

class AudioDevice private constructor() {
    private val streamIds = CopyOnWriteArraySet<Int>()
    var audioParam: AudioParamBean? = null
        private set

    /** The stream the phone's voice goes to while talking, 0 when not talking. */
    @Volatile
    var revStreamId = 0
        private set

    @Volatile
    var isPlaying = true
        private set

    @Volatile
    var isRecording = false
        private set

    private var talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback? = null

    fun addStreamId(streamId: Int) {
        streamIds.add(streamId)
    }

    fun removeStreamId(streamId: Int) {
        streamIds.remove(streamId)
    }

    fun setAudioParam(param: AudioParamBean?) {
        audioParam = param
    }

    fun activateVoice(application: Application?, deviceId: String?, streamId: Int) {
        isPlaying = streamId in streamIds
    }

    fun setTalkVolumeCallback(deviceId: String?, callback: ZJMediaRenderView.TalkVolumeCallback?) {
        talkVolumeCallback = callback
    }

    fun setTalkVolumeCallbackToFiled(callback: ZJMediaRenderView.TalkVolumeCallback?) {
        talkVolumeCallback = callback
    }

    fun pauseAudioPlay() {
        isPlaying = false
    }

    fun resumeAudioPlay() {
        isPlaying = true
    }

    /** Starts talk on the last stream added; a stream that is gone reports ERR_SPEAK_LIMIT. */
    fun resumeAudioRecord(callback: IMediaStreamStateCallback?) {
        val streamId = streamIds.lastOrNull()
        val stream = streamId?.let { NativeMedia.getInstance().stream(it) }
        if (stream == null) {
            NativePlatform.post { callback?.onError(streamId ?: 0, VODTypeEnum.CREATE, ErrorEnum.ERR_SPEAK_LIMIT.intValue()) }
            return
        }
        resumeAudioRecordRevStream(stream.streamId)
    }

    fun resumeAudioRecordRevStream(streamId: Int) {
        revStreamId = streamId
        isRecording = true
        NativePlatform.post { talkVolumeCallback?.onProgressChange(0) }
    }

    fun pauseAudioRecord() {
        isRecording = false
        revStreamId = 0
    }

    fun pauseAudioRecordRevStream() {
        pauseAudioRecord()
    }

    fun releaseAudio() {
        pauseAudioRecord()
        streamIds.clear()
    }

    fun destroyAudio() {
        releaseAudio()
        talkVolumeCallback = null
    }

    companion object {
        private val shared by lazy { AudioDevice() }

        @JvmStatic
        fun getInstance(): AudioDevice = shared
    }
}
