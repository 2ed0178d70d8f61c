/*
 * Pairs decoded frames from two camera streams so both can be rendered together. startDecodeData
 * builds one decoding helper for camera id 1 and one for camera id 2, and registers this object as
 * the callback for both. onGetRenderData keeps the newest frame per camera while the start flag is
 * set. getMergeRenderDataList hands back both frames only when their sizes match. stopStream and
 * release clear the flag and the stored frames under the lock before stopping the helpers, so
 * callbacks that arrive late are dropped.
 */
package com.evlevio.smarthome.viewer.business.impl.frame

import com.evlevio.smarthome.viewer.business.impl.MediaRenderYUVHelper
import com.evlevio.smarthome.viewer.callback.MediaRenderCallback
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MergeYUVHelper : MediaRenderCallback {

    /**
     * Guards the stored frames and the start flag, which decoder callbacks write and the merge
     * reader reads.
     */
    private val lock: ReentrantLock = ReentrantLock()

    private var firstYUVHelper: MediaRenderYUVHelper? = null
    private var secondYUVHelper: MediaRenderYUVHelper? = null
    private var firstRenderData: RenderData? = null
    private var secondRenderData: RenderData? = null

    private var isStartDecodeData: Boolean = false

    fun getMergeRenderDataList(): MutableList<RenderData>? {
        lock.withLock {
            firstRenderData.apply {
                this ?: return null
            }
            secondRenderData.apply {
                this ?: return null
            }
            val firstWH = firstRenderData!!.getWH
            val secondWH = secondRenderData!!.getWH
            // A zero width means no usable frame yet; height is only compared against the other
            // frame.
            if (firstWH[0] == 0) {
                return null
            }
            if (secondWH[0] == 0) {
                return null
            }
            // Example: 1280x720 with 1280x720 passes, while 1280x720 with 640x360 returns null, so
            // frames of different sizes are never merged.
            if (firstWH[0] != secondWH[0] || firstWH[1] != secondWH[1]) {
                return null
            }
            return mutableListOf<RenderData>().apply {
                this.add(firstRenderData!!)
                this.add(secondRenderData!!)
            }
        }
    }

    override fun onGetRenderData(data: RenderData) {
        lock.withLock {
            if (!isStartDecodeData) {
                return
            }
            // Any camId other than 1 goes to the second slot, and each new frame overwrites the
            // previous one.
            if (data.camId == 1) firstRenderData = data else secondRenderData = data
        }
    }

    fun release() {
        lock.withLock {
            isStartDecodeData = false
            firstRenderData = null
            secondRenderData = null
        }
        // The flag was already cleared, so frames the helpers deliver while shutting down are
        // ignored.
        firstYUVHelper?.release()
        secondYUVHelper?.release()
        firstYUVHelper = null
        secondYUVHelper = null
    }

    fun startDecodeData(videoType: Int, isHttpDecrypt: Boolean) {
        firstRenderData = null
        secondRenderData = null
        isStartDecodeData = true
        firstYUVHelper = MediaRenderYUVHelper(isHttpDecrypt, 1, videoType)
        secondYUVHelper = MediaRenderYUVHelper(isHttpDecrypt, 2, videoType)
        firstYUVHelper?.startDecodeData(this)
        secondYUVHelper?.startDecodeData(this)
    }

    fun stopStream() {
        lock.withLock {
            isStartDecodeData = false
            firstRenderData = null
            secondRenderData = null
        }
        firstYUVHelper?.stopStream()
        secondYUVHelper?.stopStream()
    }
}
