/*
 * Maps stream calls onto NativeMedia by stream id. Live, cloud, card and push streams are all
 * opened through media.open with a kind constant, and close, pause, resume and MP4 recording then
 * act on the id that open returned. Frames are given out only in decoded form. writePushVideoFrame
 * and resampleMp4File answer from checks on their arguments or the file alone, and
 * formatMp4MJpegToH264 copies the file.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.IZJViewerStream
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean
import com.evlevio.smarthome.viewer.business.impl.NativeMedia
import com.evlevio.smarthome.viewer.constant.AVFlagEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import java.io.File

/** Streams go to NativeMedia; open calls return the stream id at once and report its creation to the task under that id. */
class ZJViewerStreamImpl : IZJViewerStream {
    private val media get() = NativeMedia.getInstance()
    /**
     * Written by setVideoEncType and read nowhere else in this class.
     */
    private var encType = VideoEncTypeEnum.UNKNOWN

    /**
     * Only deviceId and camId reach open; type and streamIndex choose nothing, and a live stream
     * has no start time.
     */
    override fun openLiveStreamEx(deviceId: String?, type: Int, camId: Int, streamIndex: Int): Int =
        media.open(deviceId, camId, NativeMedia.KIND_LIVE, null)

    /**
     * startTime is passed on as given, null included.
     */
    override fun openCloudStream(deviceId: String?, camId: Int, startTime: String?): Int =
        media.open(deviceId, camId, NativeMedia.KIND_CLOUD, startTime)

    override fun openRecordStream(deviceId: String?, camId: Int, startTime: String?): Int =
        media.open(deviceId, camId, NativeMedia.KIND_CARD, startTime)

    override fun closeStream(streamId: Int): Int = media.close(streamId)
    override fun pauseStream(streamId: Int): Int = media.setPaused(streamId, true)
    /**
     * The flag is not passed on, so these overloads behave like their one-argument forms.
     */
    override fun pauseStream(streamId: Int, flag: AVFlagEnum?): Int = media.setPaused(streamId, true)
    override fun resumeStream(streamId: Int): Int = media.setPaused(streamId, false)
    override fun resumeStream(streamId: Int, flag: AVFlagEnum?): Int = media.setPaused(streamId, false)

    /**
     * A fresh bean is filled by NativeMedia; any nonzero code gives null rather than a partly
     * filled bean. getStreamDesc takes camId before streamId, the reverse of this method's order.
     */
    override fun getStreamDesc(streamId: Int, camId: Int): StreamDescBean? {
        val bean = StreamDescBean()
        return if (media.getStreamDesc(camId, streamId, bean) == 0) bean else null
    }

    override fun setVideoEncType(encType: VideoEncTypeEnum?) {
        // A null type resets the stored one to UNKNOWN.
        this.encType = encType ?: VideoEncTypeEnum.UNKNOWN
    }

    /** No encoded video is handed out: only decoded (solid) frames are. */
    override fun getVideoFrame(camId: Int, streamId: Int, data: ByteArray?, info: IntArray?): Int = ErrorEnum.ERR.intValue()

    /**
     * solidFrame writes into the caller's y, u, v, wh and info arrays, and its code is returned
     * unchanged.
     */
    override fun getVideoDecodedFrame(camId: Int, streamId: Int, y: ByteArray, u: ByteArray, v: ByteArray, wh: IntArray, info: IntArray): Int =
        media.solidFrame(streamId, y, u, v, wh, info)

    override fun startRecordMP4(streamId: Int, filePath: String?): Int = media.startRecord(streamId, filePath)
    override fun stopRecordMP4(streamId: Int): Int = media.stopRecord(streamId)

    /**
     * A push stream gets a new id from open; the streamId argument is not passed on.
     */
    override fun startPushStream(deviceId: String?, camId: Int, streamId: Int): Int =
        media.open(deviceId, camId, NativeMedia.KIND_PUSH, null)

    /**
     * Closes whatever stream the id names, since close doesn't tell push streams from others.
     */
    override fun stopPushAudioStream(streamId: Int): Int = media.close(streamId)
    override fun setPushVideoParam(width: Int, height: Int, encType: VideoEncTypeEnum?): Int = 0
    /**
     * Null data or a length of zero or less gives ERR; any other frame is answered SUCCESS without
     * being passed to NativeMedia.
     */
    override fun writePushVideoFrame(data: ByteArray?, length: Int, keyFrame: Int): Int = if (data == null || length <= 0) ErrorEnum.ERR.intValue() else ErrorEnum.SUCCESS.intValue()

    /**
     * True only when the source exists and copying it to destPath succeeds.
     */
    override fun formatMp4MJpegToH264(srcPath: String?, destPath: String?): Boolean = copy(srcPath, destPath) == 0

    /**
     * Only the existence of the file is checked; width and height are not used.
     */
    override fun resampleMp4File(filePath: String?, width: Int, height: Int): Int =
        if (filePath != null && File(filePath).exists()) ErrorEnum.SUCCESS.intValue() else ErrorEnum.ERR.intValue()

    private fun copy(src: String?, dest: String?): Int {
        if (src == null || dest == null || !File(src).exists()) return ErrorEnum.ERR.intValue()
        // copyTo replaces an existing dest; a failing copy throws rather than returning ERR.
        File(src).copyTo(File(dest), overwrite = true)
        return 0
    }
}
