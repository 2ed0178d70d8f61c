/*
 * Feeds raw frames to an X265Encoder whose output callback sends each encoded unit to the SDK
 * stream. When the record flag in NativeMedia is on, construction prepares two empty files under
 * the app's files directory, and the helper copies input frames into one and encoded output into
 * the other. initEncoderConfig must be called before encoder265, which otherwise drops frames, and
 * release destroys the encoder and closes both streams.
 */
package com.evlevio.smarthome.viewer.ui.cameraview.encoder

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.business.impl.NativeMedia
import com.xm.x256forandroid.X265Encoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class X265EncoderHelper {
    /**
     * Set only by initEncoderConfig; until then encoder265 ignores every frame.
     */
    private var initSuccess: Boolean = false
    private val x265Encoder: X265Encoder
    private var BYTE_PATH: String? = null
    private var YUV_BYTE_PATH: String? = null
    private var videoOutPutStream: FileOutputStream? = null
    private var YUV_videoOutPutStream: FileOutputStream? = null

    /**
     * Writes only when recording is on; a null stream, left when file setup failed, makes the
     * write a no-op.
     */
    private fun writeFile(bs: ByteArray?) {
        if (NativeMedia.VIDEO_265_RECORD_FLAG) {
            try {
                videoOutPutStream?.write(bs)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    init {
        if (NativeMedia.VIDEO_265_RECORD_FLAG) {
            BYTE_PATH = ApplicationProxy.getApplication().filesDir.absolutePath + "/Care/video.h265"
            YUV_BYTE_PATH = ApplicationProxy.getApplication().filesDir.absolutePath + "/Care/video.yuv"
            var bytePath: String = ""
            bytePath += "bytePath = $BYTE_PATH"
            var byteFile: File? = null
            try {
                byteFile = File(BYTE_PATH)
                // A non-empty old file is deleted so that createNewFile makes a fresh one; the
                // FileOutputStream opened next starts the file empty either way.
                if (byteFile.exists()) {
                    if (byteFile.length() > 0) {
                        byteFile.delete()
                    }
                }
                byteFile.createNewFile()
                videoOutPutStream = FileOutputStream(byteFile)

                val yuvFile = File(YUV_BYTE_PATH)
                if (yuvFile.exists()) {
                    if (yuvFile.length() > 0) {
                        yuvFile.delete()
                    }
                }
                yuvFile.createNewFile()
                YUV_videoOutPutStream = FileOutputStream(yuvFile)
            } catch (e: IOException) {
                bytePath += "exception = ${e.message}"
                e.printStackTrace()
            }
        }
        // Runs once per encoded unit with a key-frame flag: the unit goes to the record file, then
        // to writePushVideoFrame with its full size and 1 for a key frame or 0 otherwise.
        x265Encoder = X265Encoder { bs, isI ->
            writeFile(bs)
            val writePushVideoFrame = ZJViewerSdk.getInstance().streamInstance.writePushVideoFrame(bs, bs.size, if (isI) 1 else 0)
            var msg = ""
            msg += "writePushVideoFrame ret = $writePushVideoFrame"
            msg += " length = ${bs.size} isI = $isI t = ${Thread.currentThread()}"
        }
    }

    fun encoder265(byteArray: ByteArray) {
        if (!initSuccess) return
        if (NativeMedia.VIDEO_265_RECORD_FLAG) {
            try {
                YUV_videoOutPutStream?.write(byteArray)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        x265Encoder.encode265(byteArray)
    }

    fun initEncoderConfig(width: Int, height: Int) {
        x265Encoder.initEncoder(width, height, 50, 25)
        initSuccess = true
    }

    fun release() {
        // Destroys the encoder whether or not recording is on; close errors are ignored, and each
        // stream is nulled only after its close succeeds.
        x265Encoder.destoryEncoder()
        if (NativeMedia.VIDEO_265_RECORD_FLAG) {
            try {
                if (videoOutPutStream != null) {
                    videoOutPutStream!!.close()
                    videoOutPutStream = null
                }
            } catch (e: IOException) {
                // ignore
            }

            try {
                if (YUV_videoOutPutStream != null) {
                    YUV_videoOutPutStream!!.close()
                    YUV_videoOutPutStream = null
                }
            } catch (e: IOException) {
                // ignore
            }
        }
    }

}
