/*
 * Polls one camera stream every 25 ms on an IO coroutine and hands Y/U/V/UV buffers to a
 * MediaRenderCallback. In hardware mode it feeds encoded frames from the SDK into a HardDecoder;
 * in software mode it takes already decoded YUV from the SDK. It starts in hardware mode and
 * switches to software mode for good after 100 consecutive failures or a -2 result. Decoding,
 * stopping and releasing all lock on the helper instance. stopStream sets streamId to 0, which
 * makes any running tick return at once.
 */
package com.evlevio.smarthome.viewer.business.impl

import android.util.Log

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.business.impl.frame.RenderData
import com.evlevio.smarthome.viewer.callback.MediaRenderCallback
import com.evlevio.smarthome.viewer.util.startTimer
import com.evlevio.smarthome.viewer.util.toUnsignedInt

import java.util.Arrays

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaRenderYUVHelper(private val isH265: Boolean, private val camId: Int, private var streamId: Int): HardDecoder.MediaFormatChangeCallback{
    private val TAG = "RenderYUVHelper"
    private var isSemiPlanarYUV = false
    private var useSoftRender = false
    private var decodeTimer: Job? = null
    private var hardDecoder: HardDecoder? = null
    /**
     * Filled by the SDK calls. A positive index 1 marks a frame as available, and index 0 becomes
     * the result of decodeData.
     */
    private var frameInfo = IntArray(4) { 0 }
    /**
     * Sized for one 1920x1080 4:2:0 frame: 1920*1080*3/2 = 3,110,400 bytes.
     */
    private var frameData = ByteArray(1920 * 1080 * 3 / 2)
    private var yLen = 0
    private var yuvLen = 0
    private var u_vLen = 0
    private var bytes_y = ByteArray(0)
    private var bytes_u = ByteArray(0)
    private var bytes_v = ByteArray(0)
    private var bytes_uv = ByteArray(0)
    private var yuvWidth: Int = 0
    private var yuvHeight: Int = 0
    /**
     * Counts consecutive hard-decode failures and resets to 0 on any success.
     */
    private var tryTime = 0
    /**
     * Width and height written by the decoder or the SDK; 0 means not yet known.
     */
    private val getWH = IntArray(2){0}

    /**
     * 宽高变化时重新分配YUV缓冲区，宽高有效且未变化时返回true
     */
    private fun checkWH(): Boolean{
        if (getWH[0] != 0 && getWH[1] != 0) {
            // Also reallocates when yLen is out of step with the stored size. For 1280x720: yLen
            // 921600, yuvLen 1382400, U and V 230400 each, UV 460800.
            if ((getWH[0] > 0 && getWH[0] != yuvWidth) || (getWH[1] > 0 && getWH[1] != yuvHeight) || yLen != yuvWidth * yuvHeight) {
                ZJLog.i(
                    TAG,
                    "hard reCheckWH getWH = ${java.util.Arrays.toString(getWH)}"
                )
                yuvWidth = getWH[0]
                yuvHeight = getWH[1]
                yLen = yuvWidth * yuvHeight
                yuvLen = yLen * 3 / 2
                u_vLen = yLen / 4
                bytes_y = ByteArray(yLen)
                bytes_u = ByteArray(u_vLen)
                bytes_v = ByteArray(u_vLen)
                bytes_uv = ByteArray(u_vLen * 2)
                // Returning false makes decodeData give -1 for this tick, discarding the frame
                // that was written with the old size.
                return false
            }
            return true
        }
        return false
    }

    private fun decodeData(): Int {
        var decodeResultSize = -1
        val frameSize = if (useSoftRender) {
            ZJViewerSdk.getInstance().streamInstance.getVideoDecodedFrame(
                camId,
                streamId,
                bytes_y,
                bytes_u,
                bytes_v,
                getWH,
                frameInfo
            )
        } else {
            ZJViewerSdk.getInstance().streamInstance.getVideoFrame(
                camId,
                streamId,
                frameData,
                frameInfo
            )
        }

        // Only a 0 return together with a positive frameInfo[1] counts as a frame; in any other
        // case the result stays -1.
        if (frameSize == 0 && frameInfo[1] > 0) {
            if(useSoftRender) {
                decodeResultSize = frameInfo[0]
                if(!checkWH()){
                    return -1
                }
            } else {
                //硬解
                val hardSize = hardDecoder?.decodeFramesToImage(
                    frameData,
                    frameInfo[1],
                    frameInfo[0],
                    bytes_y,
                    bytes_u,
                    bytes_v,
                    bytes_uv,
                    getWH
                ) ?: -1
                // The size check comes after decoding because the decoder writes the new size into
                // getWH.
                if(!checkWH()){
                    return -1
                }
                if (hardSize >= 0) {
                    decodeResultSize = frameInfo[0]
                    tryTime = 0
                } else {
                    // On the 100th consecutive failure, or at once on -2, frameInfo is cleared and
                    // decoding moves to the SDK software path.
                    tryTime++
                    if (tryTime == 100 || hardSize == -2) {
                        frameInfo = intArrayOf(0, 0, 0, 0)
                        //切换软解码
                        Log.e(
                            "${TAG}Error",
                            " camId = $camId hardDecoder error, switch softDecoder!"
                        )
                        switchSoftDecoder()
                    }
                }
            }
        }

        return decodeResultSize
    }

    /**
     * 硬解释放资源
     */
    private fun mediaCodeRelease() {
        // Runs from decodeData, which already holds the helper's lock.
        hardDecoder?.flush()
        hardDecoder?.release()
        hardDecoder = null
    }

    /**
     * 切换软解
     */
    private fun switchSoftDecoder() {
        useSoftRender = true
        mediaCodeRelease()
    }

    /**
     * Starts with 640x360 buffers (Y 230400 bytes, U and V 57600 each, UV 115200) and a decoder
     * set up for 1920x1080. checkWH replaces the buffers once the real size is reported.
     */
    init {
        hardDecoder = HardDecoder(isH265, true, true)
        bytes_y = ByteArray(640 * 360)
        bytes_u = ByteArray(640 * 360 / 4)
        bytes_v = ByteArray(640 * 360 / 4)
        bytes_uv = ByteArray(640 * 360 / 2)
        hardDecoder?.setMediaFormatChangeCallback(this)
        hardDecoder?.init(1920, 1080)
    }

    fun release(){
        // Polling stops first; the decoder is then torn down on an IO coroutine under the lock, so
        // the teardown waits for any decodeData already running.
        stopStream()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            synchronized(this@MediaRenderYUVHelper) {
                hardDecoder?.flush()
                hardDecoder?.release()
                hardDecoder = null
            }
        }
    }

    fun startDecodeData(mediaRenderCB: MediaRenderCallback){
        // A still-active timer is cancelled, so repeated calls leave only one polling loop.
        if(decodeTimer?.isActive == true){
            decodeTimer?.cancel()
            decodeTimer = null
        }
        val scope = CoroutineScope(Dispatchers.IO)
        decodeTimer = startTimer(scope,25){
            if (streamId == 0) {
                return@startTimer
            }
            val frameSize = synchronized(this@MediaRenderYUVHelper) { decodeData() }
                // The callback runs on every tick, even when decodeData returned -1. The value
                // reaches the callback through toUnsignedInt, and the callback receives the
                // helper's own buffers.
                val renderData = RenderData(
                    camId,
                    bytes_y,
                    bytes_u,
                    bytes_v,
                    bytes_uv,
                    frameInfo,
                    isSemiPlanarYUV,
                    frameSize.toUnsignedInt(),
                    getWH
                )
                mediaRenderCB.onGetRenderData(renderData,)
        }
    }

    fun stopStream(){
        // Acts once, because it sets streamId to 0. The decoder is only flushed here, not
        // released.
        if(streamId > 0){
            decodeTimer?.cancel()
            streamId = 0
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                synchronized(this@MediaRenderYUVHelper) {
                    hardDecoder?.flush()
                }
            }
        }
    }

    /**
     * Called by HardDecoder when its output format changes; the flag is passed along with each
     * RenderData and tells whether U and V are interleaved.
     */
    override fun onMediaFormatChanged(isSemiPlanarYUV: Boolean) {
        this.isSemiPlanarYUV = isSemiPlanarYUV
    }
}
