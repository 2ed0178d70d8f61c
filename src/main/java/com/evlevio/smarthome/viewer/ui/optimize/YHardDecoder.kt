/*
 * Wraps a MediaCodec H.264 or H.265 decoder that renders straight to a Surface. Construction picks
 * a codec by a fixed name when the device has it and the companion flag allows, otherwise any
 * decoder for the MIME type; startDecode then configures it with the given size and surface and
 * starts it. decodeFrameX feeds one frame and renders at most one output, while flush and release
 * act on the same codec. Every one of these locks on the instance, and the two success flags block
 * decoding until creation and configuration have both worked.
 */
package com.evlevio.smarthome.viewer.ui.optimize

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Surface
import androidx.annotation.RequiresApi
import com.evlevio.smarthome.viewer.api.ZJLog
import java.util.Arrays
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class YHardDecoder(val isH265: Boolean, val videoWidth: Int, val videoHeight: Int) {
    private val TAG = "YPStream"
    private var videoDecoder: MediaCodec? = null
    private var bindSurface: Surface? = null
    private var videoDecoderInitSuccess = false
    private var videoDecoderConfigureSuccess = false
    /**
     * Reused for every dequeueOutputBuffer call; access is guarded by the instance lock.
     */
    private val bufferInfo = MediaCodec.BufferInfo()
    private val INPUT_DEFAULT_TIMEOUT_US = 5000000L // 5 秒
    private val OUTPUT_DEFAULT_TIMEOUT_US = 1000L // 1 毫秒
    private val mimeType = if (isH265) "video/hevc" else "video/avc"

    /**
     * Matches case-insensitively against every codec name from MediaCodecList, so it reports only
     * that the codec exists, not that it supports a given MIME type or size.
     */
    private fun isSupportDecoder(decoderFullName: String): Boolean {
        val decoderFullNameLowerCase = decoderFullName.lowercase(Locale.getDefault())
        for (i in 0 until MediaCodecList.getCodecCount()) {
            val codecInfo = MediaCodecList.getCodecInfoAt(i)
            val name = codecInfo.name
            if (name.lowercase(Locale.getDefault()) == decoderFullNameLowerCase) {
                return true
            }
        }
        return false
    }

    /**
     * 硬解解码
     * param videoFrame 音视頻帧數據
     * param length 音视頻帧大小
     */
    fun decodeFrameX(videoFrame: ByteArray, length: Int): Int {
        // Returns 0 when a frame was queued and one output rendered, -2 when the decoder is not
        // ready or no input slot freed up within five seconds, and -1 on a null input buffer, no
        // usable output within 1 ms, or any exception.
        synchronized(this) {
            if (!videoDecoderInitSuccess || !videoDecoderConfigureSuccess || videoDecoder == null
            ) {
                Log.e(
                        TAG,
                        "decodeFrameX cannot decode init = $videoDecoderInitSuccess configure = $videoDecoderConfigureSuccess decoder == null = ${videoDecoder == null}"
                )
                return -2
            }
            try {
                val inputBufferIndex =
                        if (videoDecoder != null) videoDecoder!!.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US) else -1
                if (inputBufferIndex < 0) {
                    Log.e(TAG, "dequeueInputBuffer error")
                    return -2
                }
                val inputBuffer = videoDecoder?.getInputBuffer(inputBufferIndex)
                if (inputBuffer == null) {
                    Log.e(TAG, "decodeFramesToImage: inputBuffer is null")
                    return -1
                }
                inputBuffer.clear()
                // The presentation time is the monotonic System.nanoTime in microseconds, not a
                // time taken from the stream.
                if (length >= 0) inputBuffer.put(videoFrame, 0, length)
                if (length < 0) {
                    //长度为负时标记为流结束
                    videoDecoder?.queueInputBuffer(inputBufferIndex, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                } else {
                    //普通帧
                    videoDecoder?.queueInputBuffer(inputBufferIndex, 0, length, System.nanoTime() / 1000, 0)
                }
                // Any negative index, including the try-again and format-change codes, returns -1
                // even though the frame was already queued; passing true renders the buffer to the
                // bound surface.
                val outputBufferIndex: Int = videoDecoder!!.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US)
                if (outputBufferIndex >= 0 && bufferInfo.size >= 0) {
                    videoDecoder?.releaseOutputBuffer(outputBufferIndex, true)
                } else {
                    return -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "decode frame error length = $length init = $videoDecoderInitSuccess configure = $videoDecoderConfigureSuccess catch e = ${e.message}")
                return -1
            }
        }
        return 0
    }

    /**
     * 清空硬解码缓冲区
     */
    fun flush() {
        synchronized(this) {
            try {
                ZJLog.i(TAG, ("flush MediaCodeC --- init = " + videoDecoderInitSuccess + " configure = " + videoDecoderConfigureSuccess + " Thread = " + Thread.currentThread()))
                // Skips flushing a codec that was never created or never started.
                if (!videoDecoderInitSuccess || !videoDecoderConfigureSuccess) return
                videoDecoder?.flush()
                ZJLog.i(TAG, ("flush MediaCodeC finish Thread = " + Thread.currentThread()))
            } catch (e: Exception) {
                ZJLog.i(TAG, "flush MediaCodeC --- e = " + e.message + " Thread = " + Thread.currentThread())
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否支持硬编解码功能
     * @param mineType 具体编解码类型
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isCodeCAvailable(mineType: String) {
        // Only logs decoders whose supported types contain the given string and returns nothing;
        // getCapabilitiesForType acts as a probe whose exception is logged.
        val codecLists = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        for (info in codecLists) {
            if (info.isEncoder) {
                continue
            }
            val types = info.supportedTypes
            for (type in types) {
                if (type.contains(mineType)) {
                    try {
                        val capabilitiesForType = info.getCapabilitiesForType(type)
                        ZJLog.i(
                                "xxxxxx",
                                "support codecInfo = " + info.name + " SupportTypes = " + Arrays.toString(info.supportedTypes)
                        )
                    } catch (e: Exception) {
                        ZJLog.i(
                                "xxxxxx",
                                "Exception support codecInfo = " + info.name + " SupportTypes = " + Arrays.toString(info.supportedTypes) + " e = " + e
                        )
                    }
                }
            }
        }
    }

    /**
     * Stops, then releases the codec and the surface passed to startDecode; stop errors are
     * swallowed so that release still runs.
     */
    fun release() {
        synchronized(this) {
            try {
                ZJLog.i(TAG, "release MediaCodeC Thread = " + Thread.currentThread())
                try {
                    videoDecoder?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                videoDecoder?.release()
                bindSurface?.release()
                ZJLog.i(TAG, "release MediaCodeC finish Thread = " + Thread.currentThread())
            } catch (e: Exception) {
                ZJLog.i(TAG, "release MediaCodeC --- e = " + e.message + " Thread = " + Thread.currentThread())
                e.printStackTrace()
            }
        }
    }

    /**
     * 配置输出 Surface 并启动解码器
     * @param surface
     */
    fun startDecode(surface: Surface) {
        synchronized(this) {
            try {
                ZJLog.i(TAG, "startDecode -- configure surface Thread = " + Thread.currentThread())
                // Stored before configure, so release frees the surface even if configuring fails.
                bindSurface = surface
                val mediaFormat = MediaFormat.createVideoFormat(mimeType, videoWidth, videoHeight)
                // Flags 0 configures the codec for decoding, not encoding; if configure or start
                // throws, the configure flag stays false and decodeFrameX keeps returning -2.
                videoDecoder?.configure(mediaFormat, surface, null, 0)
                videoDecoder?.start()
                videoDecoderConfigureSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                ZJLog.i(TAG, "videoDecoder.configure Error e = $e")
            }
        }
    }

    companion object {
        /**
         * Read at construction; when false, the fixed-name codec is skipped and the platform's
         * default decoder for the type is used.
         */
        var Force_Amlogic_Decoder: Boolean = true
    }

    /**
     * 初始化硬解码器
     */
    init {
        synchronized(this) {
            try {
                val decoderName =
                        if ("video/hevc" == mimeType) {
                            "OMX.amlogic.hevc.decoder.awesome2"
                        } else {
                            "OMX.amlogic.avc.decoder.awesome2"
                        }
                // The name is checked first, since createByCodecName throws for a codec the device
                // lacks.
                videoDecoder =
                        if (isSupportDecoder(decoderName) && Force_Amlogic_Decoder) {
                            MediaCodec.createByCodecName(decoderName)
                        } else {
                            MediaCodec.createDecoderByType(mimeType)
                        }
                val codecInfo: MediaCodecInfo? = videoDecoder?.codecInfo
                ZJLog.i(
                        TAG,
                        ("codecInfo = " +
                                codecInfo?.name +
                                " SupportTypes = " +
                                Arrays.toString(codecInfo?.supportedTypes) +
                                " Thread = " +
                                Thread.currentThread())
                )
                // Set only once a codec was created; if creation throws, this stays false and
                // every later decode returns -2.
                videoDecoderInitSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                ZJLog.i(TAG, "initHardDecoder Error e = $e")
            }
        }
    }
}
