// Stand-in: the native engine's media side: opens live, cloud and card streams and hands out plain solid frames; nothing is decoded.
package com.evlevio.smarthome.viewer.business.impl

import com.evlevio.smarthome.viewer.bean.config.MediaFileBean
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean
import com.evlevio.smarthome.viewer.constant.*
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class NativeMedia private constructor() {
    class Stream(val streamId: Int, val deviceId: String, val camId: Int, val kind: Int, val startMillis: Long) {
        @Volatile var paused = false
        @Volatile var frames = 0L
        var recordPath: String? = null
    }

    private val streams = ConcurrentHashMap<Int, Stream>()

    fun stream(streamId: Int): Stream? = streams[streamId]

    /** Opens a stream to a device: it is created at once if the device can be reached, else it fails. */
    fun open(deviceId: String?, camId: Int, kind: Int, startTime: String?): Int {
        NativePlatform.ensureLoaded()
        val id = NativePlatform.newStreamId()
        val record = NativePlatform.deviceOrNull(deviceId)
        // A live stream asked of a sleeping device that wakes remotely wakes it, as its wake-up call does.
        if (kind == KIND_LIVE && record?.status == DeviceStatusEnum.SLEEP && record.info.awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE) {
            record.status = DeviceStatusEnum.CANUSE
            NativeInternal.getInstance().deviceStatusChanged(record)
        }
        val reachable = record != null && (kind == KIND_CLOUD || (record.status != DeviceStatusEnum.OFFLINE && record.status != DeviceStatusEnum.SLEEP))
        if (reachable) {
            val start = if (startTime.isNullOrEmpty()) System.currentTimeMillis() else NativePlatform.parseTime(startTime)
            streams[id] = Stream(id, record!!.deviceId, camId, kind, start)
        }
        NativePlatform.post {
            NativeInternal.getInstance().streamState(id, VODTypeEnum.CREATE, if (reachable) ErrorEnum.SUCCESS.intValue() else ErrorEnum.TIME_OUT.intValue())
        }
        return id
    }

    fun close(streamId: Int): Int {
        val stream = streams.remove(streamId) ?: return ErrorEnum.ERR.intValue()
        NativePlatform.post { NativeInternal.getInstance().streamState(streamId, VODTypeEnum.CLOSE, 0) }
        stream.recordPath?.let { stopRecord(stream) }
        return 0
    }

    fun setPaused(streamId: Int, paused: Boolean): Int {
        val stream = streams[streamId] ?: return ErrorEnum.ERR.intValue()
        stream.paused = paused
        return 0
    }

    fun getStreamDesc(camId: Int, streamId: Int, bean: StreamDescBean): Int {
        val stream = streams[streamId] ?: return ErrorEnum.ERR.intValue()
        val camera = NativePlatform.deviceOrNull(stream.deviceId)?.cameras?.getOrNull(camId)
        camera?.streamerList?.firstOrNull()?.videoParam?.let { bean.videoParam = it }
        return 0
    }

    /**
     * Fills the planes with one solid picture, different per device, and gives its size in wh and
     * its time stamp (seconds since the stream's start point) and size in info.
     */
    fun solidFrame(streamId: Int, y: ByteArray, u: ByteArray, v: ByteArray, wh: IntArray, info: IntArray): Int {
        val stream = streams[streamId] ?: return ErrorEnum.ERR.intValue()
        if (stream.paused) return ErrorEnum.ERR.intValue()
        val width = FRAME_WIDTH
        val height = FRAME_HEIGHT
        wh[0] = width
        wh[1] = height
        if (y.size < width * height || u.size < width * height / 4 || v.size < width * height / 4) {
            return ErrorEnum.ERR.intValue()
        }
        val hash = stream.deviceId.hashCode()
        y.fill((0x50 + (hash and 0x3f)).toByte(), 0, width * height)
        u.fill((0x60 + (hash shr 6 and 0x3f)).toByte(), 0, width * height / 4)
        v.fill((0x90 + (hash shr 12 and 0x3f)).toByte(), 0, width * height / 4)
        stream.frames++
        info[0] = (stream.startMillis / 1000 + stream.frames / FPS).toInt()
        info[1] = width * height * 3 / 2
        return 0
    }

    fun startRecord(streamId: Int, path: String?): Int {
        val stream = streams[streamId] ?: return ErrorEnum.ERR.intValue()
        if (path.isNullOrEmpty()) return ErrorEnum.CHARACTER.intValue()
        stream.recordPath = path
        return 0
    }

    fun stopRecord(streamId: Int): Int = streams[streamId]?.let { stopRecord(it) } ?: ErrorEnum.ERR.intValue()

    /** Writes the recording as a small file holding the frames' count, so that the file exists. */
    private fun stopRecord(stream: Stream): Int {
        val path = stream.recordPath ?: return ErrorEnum.ERR.intValue()
        stream.recordPath = null
        return try {
            File(path).parentFile?.mkdirs()
            File(path).writeText("frames=${stream.frames}\n")
            NativeInternal.getInstance().recordMP4Done(stream.streamId, path)
            0
        } catch (e: java.io.IOException) {
            ErrorEnum.ERR.intValue()
        }
    }

    fun mergeMediaFile(fileList: List<MediaFileBean>?, fileInfo: MediaFileBean?): Int =
        if (fileList.isNullOrEmpty() || fileInfo == null) ErrorEnum.ERR.intValue() else ErrorEnum.SUCCESS.intValue()

    companion object {
        const val KIND_LIVE = 0
        const val KIND_CLOUD = 1
        const val KIND_CARD = 2
        const val KIND_PUSH = 3
        const val FRAME_WIDTH = 64
        const val FRAME_HEIGHT = 36
        const val FPS = 15

        @JvmField
        var VIDEO_265_RECORD_FLAG = false

        @JvmField
        var hasThreeStream = false

        private val shared by lazy { NativeMedia() }

        @JvmStatic
        fun getInstance(): NativeMedia = shared
    }
}
